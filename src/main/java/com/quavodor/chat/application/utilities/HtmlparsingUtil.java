/*
 * Rewrites HTML content to fit the device screen. manipulateHtml parses it with jsoup and clears
 * inline styles on tables, rows and cells. It then sizes divs, images and video thumbnails against
 * a pixel width derived from screen width and density. Finally it serializes the document and
 * strips a fixed set of double-bracket markers as plain text. The width lookup goes through the
 * QuavodorApplication singleton, so that instance must exist first. Images also get an onclick
 * that calls Android.imageClick with their escaped src.
 */
package com.quavodor.chat.application.utilities;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.quavodor.chat.application.QuavodorApplication;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.util.Locale;

public class HtmlparsingUtil {

	private static final String TAG = "HtmlparsingUtil";

	public static String manipulateHtml(String htmlData) {
		int sizeRatio = getScreenResizeRatio();
		Document document =  getTableManipulation(htmlData);
		manipulateImageSize(document,sizeRatio);
		// jsoup serializes the whole document, including the html, head and body wrappers it adds
		// when parsing a fragment.
		String unParsedHtml = document.toString();
		String parsedHtml = removeUnusedTags(unParsedHtml);
		return parsedHtml;
	}

	/**
	 * Returns a pixel width, not a ratio. For example, a 720 px wide screen at DENSITY_HIGH gives
	 * round(720 × 0.6) = 432. Densities not listed, such as xxhigh, keep the 0.95 default.
	 */
	public static int getScreenResizeRatio() {
		Context appContext = QuavodorApplication.getInstance().getApplicationContext();
		long deviceWidth = appContext.getResources().getDisplayMetrics().widthPixels;
		float sizeRatio = 0.95f;

		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metrics);		
		switch(metrics.densityDpi) {
		case DisplayMetrics.DENSITY_LOW:
			sizeRatio = 1.0f;
			break;
		case DisplayMetrics.DENSITY_MEDIUM:
			sizeRatio = 0.95f;
			break;				
		case DisplayMetrics.DENSITY_HIGH:
			sizeRatio = 0.6f;
			break;
		case DisplayMetrics.DENSITY_XHIGH:
			sizeRatio = 0.45f;
			break;				
		}

		return Math.round(deviceWidth * sizeRatio);
	}

	/**
	 * Each replace removes every occurrence of its marker, working on the serialized text rather
	 * than on parsed elements.
	 */
	public static String removeUnusedTags(String htmlData){
		htmlData = htmlData.replace("[[mn:glossary]]", "");
		htmlData = htmlData.replace("[[/mn:solvedExampleHigh]]", "");
		htmlData = htmlData.replace("[[/mn:solvedExampleLow]]", "");
		htmlData = htmlData.replace("[[/mn:solvedExample]]", "");
		htmlData = htmlData.replace("[[mn:pagebreak]]", "");
		htmlData = htmlData.replace("[[mn:hint]]", "");
		htmlData = htmlData.replace("[[/mn:hint]]", "");
		htmlData = htmlData.replace("[[/mn:glossary]]", "");		
		return htmlData;
	}

	/**
	 * Styles are set to an empty string rather than removed. Images inside cells get
	 * height="auto", and select also reaches nested tables, rows and cells.
	 */
	public static Document getTableManipulation(String htmlData) {
		Document document = Jsoup.parse(htmlData);
		//Get all tables from the document
		Elements tables = document.select("table");
		for (Element table : tables) {
			table.attr("style", "");
			Elements trs = table.select("tr");
			for (Element tr : trs) {					
				tr.attr("style", "");
			}
			Elements tds = table.select("td");
			for (Element td : tds) {
				Elements imgs = td.select("img");
				for (Element img : imgs) {
					img.attr("height", "auto");
				}
				td.attr("style", "");
			}
		}						
		return document;
	}

	private static void manipulateImageSize(Document document, int deviceSize) {

		// Divs with a fixed pixel width wider than the screen are set to 100%
		try {
			// For example, with deviceSize 432, the fragment "width: 800px" yields "800". Since
			// 800 > 432, every "800px" in that style becomes "100% ". "max-width" also matches
			// "width".
			Elements elementsOfdivTag = document.select("div");
			for (Element divElements : elementsOfdivTag) {
				String style = divElements.attr("style");
				String tagFragments[] = style.split(";");
				for (int index = 0; index < tagFragments.length; index++){	
					if(tagFragments[index].contains("width")){
						String divSize[] = tagFragments[index].split(":");
						if(divSize[1].trim().contains("px")){
							String sizeOfDiv = divSize[1].trim().substring(0, divSize[1].trim().length()-2);
							if(Integer.parseInt(sizeOfDiv) > deviceSize){
								divElements.attr("style", style.replace(sizeOfDiv+"px", "100% "));
							}											
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Elements elements = document.select("font");
		MLog.e(TAG, "font size" +elements.size());
		// Images are processed only when the document contains no font elements.
		if(elements.size() == 0){
			Elements elementsOfImgTag = document.select("img");
			for (Element imgElements : elementsOfImgTag) {

				try {
					// The onclick is added only to images with no class and no existing onclick.
					if (imgElements.className().length() == 0 && !imgElements.hasAttr("onclick")) {
						imgElements.attr("onclick",
								"Android.imageClick('" + escapeJsString(imgElements.attr("src"))+ "')");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				boolean isMathML = false;
				int width = 0, height = 0;
				if (imgElements.hasAttr("mathml")) {
					isMathML = true;
				}
				boolean isWidth = false;
				try {
					width = Integer.parseInt(imgElements.attr("width").trim());
					isWidth = true;
				} catch (NumberFormatException e) {
				}
				try {
					height = Integer.parseInt(imgElements.attr("height").trim());

				} catch (NumberFormatException e) {
				}
				// Images whose width is missing, non-numeric or wider than deviceSize are left
				// untouched, unless they carry a mathml attribute.
				if ((width > deviceSize || (!isWidth)) && !isMathML) {
					continue;
				}
				// Reached by images with a parsed width of at most deviceSize, and by any mathml
				// image. These are stretched to full width with proportional height.
				if ((width <= deviceSize && isWidth) || isMathML) {	
					MLog.e(TAG, "mathml image");
					if(imgElements.hasAttr("font")) {
						MLog.e(TAG, "font image");
							imgElements
							.attr("style", "width:100% ; height:auto");
					}
					else{
						imgElements.attr("style", "width:100% ; height:auto");
					}
				}
			}
		}

		Elements videoTags = document.select(".video-image");
		for (Element videoElement : videoTags) {
			// Integer half of the width: 432 gives "width:216px".
			videoElement.attr("style", "width:"+deviceSize/2+"px ; height: auto");			
		}
	}

	private static String escapeJsString(String value) {
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '\'' || c == '"' || c == '\\' || c == '<' || c == '>' || c == '&'
					|| c < 0x20 || c == 0x7f || c == '\u2028' || c == '\u2029') {
				sb.append(String.format(Locale.US, "\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
