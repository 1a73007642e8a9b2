/*
 * Static helpers for the app: HTML preparation for web views, choice of the current content type
 * and of the textbooks and chapters it shows, board and grade lists read from asset JSON,
 * relative-time labels, bitmap decoding and shaping, and small view, keyboard and intent helpers.
 * HTML goes through manipulateHtml, which prepends an image style, parses with Jsoup via
 * getTableManipulation, resizes wide divs and images against the width from getScreenResizeRatio,
 * and then strips markers with removeUnusedTags. The content type is kept in SharedPrefUtils:
 * alignFeaturePriority may rewrite it, and getFeatureChapters filters chapters by whatever value
 * it holds. Board data lives on the application singleton, so getBoardList must run before
 * parseGradesData or getModifiedGradeList fills in grades, and isGradeExists and getAppGradeId
 * read that result. Methods that need a context internally overwrite the static context field with
 * the application context before using it.
 */
package com.quavodor.chat.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.media.ExifInterface;
import android.net.Uri;
import android.net.http.AndroidHttpClient;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.quavodor.chat.R;
import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.application.constants.CommonConstants;
import com.quavodor.chat.application.constants.CommonConstants.CONTENT_TYPE;
import com.quavodor.chat.application.constants.CommonConstants.LOGIN_API_TYPE;
import com.quavodor.chat.application.utilities.MLog;
import com.quavodor.chat.modules.account.model.data.Board;
import com.quavodor.chat.modules.account.model.data.ChapterData;
import com.quavodor.chat.modules.account.model.data.Grade;
import com.quavodor.chat.modules.account.model.data.TextbookData;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class CommonUtils {
	private static final String TAG = "CommonUtils";
	static Context gcmContext;
	/**
	 * Holds whatever generateSalt, getScreenResizeRatio or getScreenType last assigned, which is
	 * always the application context.
	 */
	static Context context;
	static Scale scale;
	/**
	 * Literal markers that removeUnusedTags deletes with plain string replacement rather than a
	 * regex, so a marker is only removed when it matches one of these spellings exactly.
	 */
	private static String unusedTags[] = { "[[mn:nomobilestart]]",
			"[[mn:nomobileend]]", "[[mn:mobilestart]]", "[[mn:mobileend]]",
			"[[mn:solvedExample]]", "[[mn:solvedExampleLow]]",
			"[[mn:solvedExampleMedium]]", "[[mn:solvedExampleHigh]]",
			"[[/mn:solvedExample]]", "[[/mn:solvedExampleLow]]",
			"[[/mn:solvedExampleMedium]]", "[[/mn:solvedExampleHigh]]",
			"[[mn:glossary]]", "[[/mn:glossary]]", "[[mn:pagebreak]]",
			"[[/mn:pagebreak]]", "[[mn:conceptbuilder]]",
			"[[/mn:conceptbuilder]]", "[[mn:whizkid]]", "[[/mn:whizkid]]",
			"[[mn:ideas]]", "[[/mn:ideas]]", "[[mn:know]]", "[[/mn:know]]",
			"[[mn:scientist]]", "[[/mn:scientist]]", "[[mn:more]]",
			"[[/mn:more]]", };
	private static int sBottomTabSelectedPos;

	/**
	 * The argument is not stored, and every helper is static, so an instance carries no state.
	 */
	public CommonUtils(Context context) {
	}

	/**
	 * Concatenating with an empty string turns the numeric id into its text form.
	 */
	public static String getUserId() {
		String userId = "" + QuavodorApplication.getInstance().getLoggedInUserId();

		return userId;
	}

	/**
	 * Null, whitespace-only text and the word "null" in any letter case after trimming all count
	 * as empty; for example " NULL " returns true and " a " returns false.
	 */
	public static boolean isEmpty(String str) {
		if (str == null || str.trim().equals("")
				|| str.trim().equalsIgnoreCase("null")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Highlights a spinner row only when defaultSelectedPos is 0 and the row is the spinner's
	 * current selection: the row takes the selector colour and the text view turns transparent so
	 * that colour shows through. Every other case paints both views white, which resets rows that
	 * adapters reuse.
	 */
	public static void setSpinnerBAckgroundSelection(Context context,
			int defaultSelectedPos, int currentClickedPos, TextView customTv,
			View view, Spinner parentSp) {
		if (defaultSelectedPos == 0
				&& currentClickedPos == parentSp.getSelectedItemPosition()) {
			customTv.setBackgroundColor(Color.TRANSPARENT);
			view.setBackgroundColor(context.getResources().getColor(
					R.color.category_selector_spinner_background));
		} else {
			view.setBackgroundColor(context.getResources().getColor(
					R.color.white));
			customTv.setBackgroundColor(context.getResources().getColor(
					R.color.white));
		}

	}

	/**
	 * Builds a 20-character string from characters picked at random out of the device id that
	 * getUniqueDeviceId returns, using the fixed character set only when that id is null. It also
	 * overwrites the static context field.
	 */
	@SuppressLint("HardwareIds")
	public static String generateSalt() {
		context = QuavodorApplication.getInstance()
				.getApplicationContext();
		String uuid = getUniqueDeviceId(context);
		char[] chars = "NO2013DEVICE2013IDNATIONMERIT".toCharArray();
		StringBuilder sb = new StringBuilder();

		if (uuid != null) {
			chars = uuid.toCharArray();
		}

		Random random = new Random();
		for (int i = 0; i < 20; i++) {
			int index = random.nextInt(chars.length);
			// A random index of 0 takes chars[5] instead, so index 0 is never read directly.
			if (index <= 0)
				sb.append(chars[5]);
			else
				sb.append(chars[index]);
		}
		String saltStr = sb.toString();
		return saltStr;

	}

	/**
	 * Returns 32 lowercase hex digits of the MD5 digest, or null when the algorithm is not
	 * available. getBytes uses the platform default charset, so the same non-ASCII text can hash
	 * differently under different defaults.
	 */
	public static String MD5(String message) {
		MessageDigest digest;
		try {
			digest = MessageDigest.getInstance("MD5");
			digest.update(message.getBytes());
			byte messageDigest[] = digest.digest();

			StringBuffer MD5Hash = new StringBuffer();
			for (int i = 0; i < messageDigest.length; i++) {
				// 0x100 keeps a leading zero so every byte gives two hex digits
				String h = Integer
						.toHexString((0xFF & messageDigest[i]) | 0x100);
				// Drops the leading '1' that the 0x100 adds; for example byte 0x0A becomes 0x10A,
				// then "10a", then "0a".
				MD5Hash.append(h.substring(1, 3));
			}
			return MD5Hash.toString();

		} catch (NoSuchAlgorithmException e) {
			return null;
		}

	}

	/**
	 * Walks the tree depth first, clearing each background's drawable callback, and then removes a
	 * group's children only after they have been handled. AdapterView is skipped for removal
	 * because its removeAllViews throws UnsupportedOperationException, and its children are not
	 * visited.
	 */
	public static void unbindDrawables(View view) {
		if (view == null)
			return;
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
			ViewGroup vg = (ViewGroup) view;
			for (int i = 0; i < vg.getChildCount(); i++) {
				unbindDrawables(vg.getChildAt(i));
			}
			vg.removeAllViews();
		}

	}

	/**
	 * Joins ANDROID_ID and the Wi-Fi MAC as text, where an absent value becomes "null" through the
	 * "" prefix. It hashes the result with MD5 and returns the digest as 32 uppercase hex digits.
	 */
	@SuppressLint("HardwareIds")
	public static String getUniqueDeviceId(Context context) {

		String deviceId = "" + Settings.Secure.getString(
				context.getContentResolver(), Settings.Secure.ANDROID_ID);
		String mac = "" + ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();

		String str = deviceId+mac;
		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		md.update(str.getBytes(), 0, str.length());
		byte[] md5 = md.digest();
		StringBuilder hexString = new StringBuilder();
		for (int i = 0; i < md5.length; i++) {
			// Bytes below 0x10 get a leading zero; for example 0x07 becomes "07", so every byte
			// contributes two digits.
			if ((md5[i] & 0xFF) < 0x10)
				hexString.append("0" + Integer.toHexString((0xFF & md5[i])));
			else
				hexString.append(Integer.toHexString(0xFF & md5[i]));
		}
		deviceId = hexString.toString();
		deviceId = deviceId.toUpperCase();
		return deviceId;
	}

	public static boolean isTablet(Context context) {
		// Large and xlarge screens both count.
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
		boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		return (xlarge || large);
	}

	/**
	 * Returns an empty string when the package lookup fails.
	 */
	public static String getVersion(Context context) {
		String versionName = "";

		try {
			versionName = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionName;
	}

	/**
	 * Returns false whatever context is passed.
	 */
	public static boolean getSound(Context context) {

		return false;
	}

	/**
	 * Does nothing for a null activity. When no view has focus, getCurrentFocus returns null and
	 * the resulting exception is swallowed, so the call has no effect.
	 */
	public static void hideSoftKeyboard(Activity context) {
		try {
			if (context != null) {
				InputMethodManager inputManager = (InputMethodManager) context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.hideSoftInputFromWindow(context.getCurrentFocus()
						.getWindowToken(), 0);
			}
		} catch (Exception E) {

		}
	}

	/**
	 * The order matters: style first, then an early return that skips Jsoup for base64 image data,
	 * then table clean-up, then resizing, and marker stripping last on the serialised document.
	 */
	public static String manipulateHtml(String htmlString,
			CommonConstants.CONTENT_TYPE type) {

		htmlString = "<style>img{max-width:100% !important; height:auto !important;}</style>"
				+ htmlString;

		// if html string is base 64 image data then no need for manipulation
		// else do manipulation
		if (htmlString.contains("data:image")) {
			return htmlString;
		}

		// Despite its name, this value is a width in pixels, the screen width scaled by a density
		// factor, and it is passed on as the screenWidth limit.
		int screenResizeRatio = getScreenResizeRatio();
		Document doc = getTableManipulation(htmlString);
		manipulateImageSize(doc, type, screenResizeRatio);
		htmlString = removeUnusedTags(doc.toString());
		return htmlString;
	}

	/**
	 * Does no parsing. It wraps the HTML with the same image style and a script that attaches
	 * imageClick(src) to each img that has no onclick attribute, so the hosting page must provide
	 * imageClick.
	 */
	public static String manipulateHtmlLite(String htmlString) {
		htmlString = "<style>img{max-width:100% !important; height:auto !important;}</style>"
				+ htmlString;
		htmlString = htmlString
				+ "<script>var imgs = document.getElementsByTagName('img'); for(var i=0; i<imgs.length; i++){if(imgs[i].getAttribute('onclick')==null){imgs[i].onclick=function(event){imageClick(event.target.src)}}}</script>";
		return htmlString;
	}

	public static String removeUnusedTags(String htmlString) {
		for (int i = 0; i < unusedTags.length; i++) {
			if (htmlString.contains(unusedTags[i])) {
				htmlString = htmlString.replace(unusedTags[i], "");
			}
		}
		/* strip [[POSITION:...]] and [[3DVIDEO:...]] markers */
		htmlString = htmlString.replaceAll("\\[\\[POSITION:([0-9,]+)\\]\\]", "");
		htmlString = htmlString.replaceAll("\\[\\[3DVIDEO:([0-9,]+)\\]\\]", "");
		return htmlString;
	}

	/**
	 * Returns the distinct first-group captures in the order they were first seen; for example
	 * regex "id=(\\d+)" on "id=1 id=2 id=1" gives [1, 2]. The regex needs at least one capture
	 * group, otherwise group(1) throws.
	 */
	public static ArrayList<String> pregMatch(String regex, String source) {

		Pattern pt = Pattern.compile(regex);
		Matcher checkRegExp = pt.matcher(source);
		ArrayList<String> matches = new ArrayList<>();
		while (checkRegExp.find()) {
			if (!matches.contains(checkRegExp.group(1)))
				matches.add(checkRegExp.group(1));
		}
		return matches;
	}

	/**
	 * Makes two passes: divs whose px width exceeds screenWidth, then images, but the image pass
	 * runs only when the document has no font elements.
	 */
	private static void manipulateImageSize(Document doc,
			CommonConstants.CONTENT_TYPE webviewUsedToCall, int screenWidth) {

// Handle width in div style
		try {
			Elements divs = doc.select("div");
			for (Element div : divs) {
				String divStyle = div.attr("style");
				String[] styles = divStyle.split(";");
				for (int j = 0; j < styles.length; j++) {
					// Any declaration containing "width" matches, including max-width and
					// min-width. For example, with screenWidth 360, "width:500px" becomes
					// "width:100% ".
					if (styles[j].contains("width")) {
						String[] style = styles[j].split(":");
						if (style[1].trim().contains("px")) {
							String width = style[1].trim().substring(0, style[1].trim().length() - 2);
							if (Integer.parseInt(width) > screenWidth) {
								// replace acts on the whole style string, so every occurrence of
								// that px text in the div's style changes, not only the matched
								// declaration.
								div.attr("style", divStyle.replace(width+"px","100% "));
							}

						}
					}
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}

		Elements fonts = doc.select("font");
		MLog.e(TAG, "font size" + fonts.size());
		if (fonts.size() == 0) {
			Elements images = doc.select("img");
			for (Element img : images) {
				// Images with the asset class get neither a click handler nor resizing.
				if (img.hasClass("asset")) {
					continue;
				}
				try{
					// The click handler is added only to images with no class at all.
					if(img.className().length()==0)
					img.attr("onclick",
							"imageClick('" + img.attr("src") + "')");
				}catch (Exception e) {
					e.printStackTrace();
				}
				boolean isMathML = false;
				if (img.hasAttr("mathml")) {
					isMathML = true;
				}
				// A missing or non-numeric width attribute leaves width at 0 and marks
				// hasWidthProperty false.
				int width = 0;
				boolean hasWidthProperty = true;
                try {
                    width = Integer.parseInt(img.attr("width").trim());
                } catch (NumberFormatException e) {
                    hasWidthProperty = false;
                }
                // The same test applies to the three listed content types, and any other type
                // leaves images unchanged. Because width stays 0 when the attribute is missing,
                // only a numeric width above screenWidth triggers the change; for example width
                // 800 against 360 in STUDY_MATERIAL gets width 100%, while a MathML image does
                // not.
                if (webviewUsedToCall == CommonConstants.CONTENT_TYPE.REVISION_NOTES
                        && width != 0
                        && (width > screenWidth || !hasWidthProperty)
                        && !isMathML ||
						webviewUsedToCall == CommonConstants.CONTENT_TYPE.STUDY_MATERIAL
						&& width != 0
						&& (width > screenWidth || !hasWidthProperty)
						&& !isMathML ||
						webviewUsedToCall == CommonConstants.CONTENT_TYPE.QUESTION__DETAIL_PAGE
						&& width != 0
						&& (width > screenWidth || !hasWidthProperty)
						&& !isMathML) {

					MLog.e("DEBUG123-", "mathml image");
					img.attr("style", "width:100% ; height:auto");
				}
			}
		}
	}

	/**
	 * Scales the screen width in pixels by a factor that falls as density rises. For example, 1080
	 * px at xxhdpi gives round(1080 * 0.33333334) = 360, 720 px at xhdpi gives 360, and a density
	 * not listed, such as 420 dpi, uses 0.95. The width comes from resources and the density from
	 * the default display, and the static context is overwritten.
	 */
	public static int getScreenResizeRatio() {
		context = QuavodorApplication.getInstance()
				.getApplicationContext();
		long width = context.getResources().getDisplayMetrics().widthPixels;
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metrics);

		int density = metrics.densityDpi;
		float sizeRatio = 0.95f;
		switch (density) {
		case DisplayMetrics.DENSITY_LOW:
			sizeRatio = 1.3333334f;
			break;

		case DisplayMetrics.DENSITY_MEDIUM:
			sizeRatio = 1f;
			break;

		case DisplayMetrics.DENSITY_HIGH:
			sizeRatio = 0.6666667f;
			break;

		case DisplayMetrics.DENSITY_XHIGH:
			sizeRatio = 0.5f;
			break;

		case DisplayMetrics.DENSITY_XXHIGH:
			sizeRatio = 0.33333334f;
			break;

		case DisplayMetrics.DENSITY_XXXHIGH:
			sizeRatio = 0.25f;
			break;
		}
		long newPixel = Math.round(width * sizeRatio);
		return (int) newPixel;
	}

	/**
	 * Works the same way as getScreenResizeRatio but with its own table of four densities, and
	 * every other density uses 0.95; for example 720 px at xhdpi gives round(720 * 0.45) = 324.
	 */
	public static int getScreenType() {
		context = QuavodorApplication.getInstance()
				.getApplicationContext();
		long width = context.getResources().getDisplayMetrics().widthPixels;
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(metrics);

		int density = metrics.densityDpi;
		float sizeRatio = 0.95f;
		switch (density) {
		case DisplayMetrics.DENSITY_MEDIUM:
			sizeRatio = 0.95f;
			break;

		case DisplayMetrics.DENSITY_LOW:
			sizeRatio = 1f;
			break;

		case DisplayMetrics.DENSITY_HIGH:
			sizeRatio = 0.6f;
			break;

		case DisplayMetrics.DENSITY_XHIGH:
			sizeRatio = 0.45f;
			break;
		}
		long newPixel = Math.round(width * sizeRatio);
		return (int) newPixel;
	}

	/**
	 * Parses the string into a full Jsoup document, clears inline styles on every table and on the
	 * rows and cells inside it, and sets height "auto" on images in cells. The caller keeps
	 * modifying the returned document.
	 */
	public static Document getTableManipulation(String htmlString) {
		Document doc = Jsoup.parse(htmlString);

		Elements tables = doc.select("table");
		for (Element table : tables) {
			// A nested table is also matched by its outer table's selects, so its rows and cells
			// are cleared more than once, which gives the same result.
			table.attr("style", "");
			Elements trs = table.select("tr");

			for (Element tr : trs) {
				tr.attr("style", "");
			}

			Elements tds = table.select("td");
			for (Element td : tds) {
				Elements img = td.select("img");
				for (Element image : img) {
					image.attr("height", "auto");
				}
				td.attr("style", "");
			}
		}
		return doc;
	}

	/**
	 * The cursor must already sit on a row from a DownloadManager query. Only STATUS_SUCCESSFUL
	 * gives true; failed, paused, pending, running and any other status give false.
	 */
	public static boolean checkStatus(Cursor c) {
		int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
		int reason = c
				.getInt(c.getColumnIndex(DownloadManager.COLUMN_REASON));

		switch (status) {
		case DownloadManager.STATUS_FAILED:

			return false;

		case DownloadManager.STATUS_PAUSED:

			return false;
		case DownloadManager.STATUS_PENDING:

			return false;
		case DownloadManager.STATUS_RUNNING:

			return false;
		case DownloadManager.STATUS_SUCCESSFUL:

			return true;
		}

		return false;
	}

	/**
	 * get list of textbooks(subjects) which have at least one of the
	 * curriculum, learning-program or revision-notes flags set
	 */
	public static List<TextbookData> getSanitizedTextbooks(
			List<TextbookData> textbooks) {
		List<TextbookData> sanitizedTextbooks = new ArrayList<TextbookData>();
		for (TextbookData t : textbooks) {
			// Any non-zero flag counts here, whereas alignFeaturePriority and getFeatureChapters
			// require a flag to equal exactly 1.
			if (t.getHasCurr() != 0 || t.getHasLp() != 0
					|| t.getHasRevisionNotes() != 0) {
				sanitizedTextbooks.add(t);
			}
		}
		return sanitizedTextbooks;
	}

	/**
	 * Keeps the textbooks whose revision-notes flag is non-zero, in input order, and returns an
	 * empty list for empty input.
	 */
	public static List<TextbookData> getSanitizedRevisionNotes(
			List<TextbookData> textbooks) {
		List<TextbookData> sanitizedTextbooks = new ArrayList<TextbookData>();
		for (TextbookData textbookData : textbooks) {
			if (textbookData.getHasRevisionNotes() != 0) {
				sanitizedTextbooks.add(textbookData);
			}
		}
		return sanitizedTextbooks;
	}

	/**
	 * Reads the stored content type and may replace it based on which features the subject has; a
	 * flag counts only when it equals 1. A stored type with no case below is left unchanged.
	 */
	public static void alignFeaturePriority(int hasCurr, int hasLp,
			int hasRevisionNotes, boolean isSwitchToPriority) {
		boolean HAS_CURR = hasCurr == 1;
		boolean HAS_LP = hasLp == 1;
		boolean HAS_REVISION_NOTES = hasRevisionNotes == 1;

		CONTENT_TYPE priority = SharedPrefUtils.getCurrentContentType();
		switch (priority) {
		// The stored type stays unless there is no curriculum content; in that case it moves to
		// study material if available, else to revision notes if available, else it stays.
		case NCERT_SOLUTIONS:
			if (!HAS_CURR) {
				if (HAS_LP) {
					setFeature(CONTENT_TYPE.STUDY_MATERIAL);
				} else if (HAS_REVISION_NOTES) {
					setFeature(CONTENT_TYPE.REVISION_NOTES);
				}
			}
			break;
		// For example, with hasCurr=0, hasLp=0 and isSwitchToPriority false, the type becomes
		// REVISION_NOTES even when that flag is 0; with hasCurr=1 and a forced switch, it becomes
		// NCERT_SOLUTIONS.
		case STUDY_MATERIAL:
			if (isSwitchToPriority || !HAS_LP) {
				if (HAS_CURR) {
					setFeature(CONTENT_TYPE.NCERT_SOLUTIONS);
				} else {
					if (!HAS_LP) {
						setFeature(CONTENT_TYPE.REVISION_NOTES);
					}
				}
			}
			break;
		// For example, with hasCurr=0, hasLp=1 and hasRevisionNotes=0, the type becomes
		// STUDY_MATERIAL; with hasRevisionNotes=1 and no forced switch, it stays.
		case REVISION_NOTES:
			if (isSwitchToPriority || !HAS_REVISION_NOTES) {
				if (HAS_CURR) {
					setFeature(CONTENT_TYPE.NCERT_SOLUTIONS);
				} else {
					if (!HAS_REVISION_NOTES) {
						setFeature(CONTENT_TYPE.STUDY_MATERIAL);
					}
				}
			}
			break;
		}
	}

	/**
	 * The only place here that writes the content type back to preferences.
	 */
	private static void setFeature(CONTENT_TYPE contentType) {
		SharedPrefUtils.putCurrentContentType(contentType);
	}

	/**
	 * Filters by the stored content type: curriculum and revision-notes chapters need their flag
	 * equal to 1, and study-material chapters also need at least one lesson. Any other stored type
	 * returns an empty list.
	 */
	public static List<ChapterData> getFeatureChapters(
			List<ChapterData> chapters) {
		List<ChapterData> sanitizedChapters = new ArrayList<ChapterData>();
		CommonConstants.CONTENT_TYPE currentContentType = SharedPrefUtils.getCurrentContentType();
		if (currentContentType == CommonConstants.CONTENT_TYPE.NCERT_SOLUTIONS) {
			for (int i = 0; i < chapters.size(); i++) {
				if (chapters.get(i).getHasCurr() == 1) {
					sanitizedChapters.add(chapters.get(i));	
				}
			}
		} else if (currentContentType == CommonConstants.CONTENT_TYPE.REVISION_NOTES) {
			for (int i = 0; i < chapters.size(); i++) {
				if (chapters.get(i).getHasRevisionNotes() == 1) {
					sanitizedChapters.add(chapters.get(i));	
				}
			}
		} else if (currentContentType == CommonConstants.CONTENT_TYPE.STUDY_MATERIAL) {
			for (int i = 0; i < chapters.size(); i++) {
				if (chapters.get(i).getHasLp() == 1 && chapters.get(i).getNoOfLessons() > 0 ) {
					sanitizedChapters.add(chapters.get(i));	
				}
			}
		}
		return sanitizedChapters;
	}
	/**
	 * A detached view is placed in a temporary FrameLayout so it has WRAP_CONTENT layout params
	 * while measuring, then removed so it can be attached elsewhere. forceLayout clears cached
	 * measurements, and the raw 1000 has no mode bits, so it is an UNSPECIFIED MeasureSpec and the
	 * view reports its natural width.
	 */
	public static int measureCellWidth(Context context, View cellView) {
		if (cellView.getParent() == null) {
			FrameLayout frameLayout = new FrameLayout(context);
			ViewGroup.LayoutParams lp = new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			frameLayout.addView(cellView, lp);
			cellView.forceLayout();
			cellView.measure(1000, 1000);
			int cellWidth = cellView.getMeasuredWidth();
			frameLayout.removeAllViews();
			return cellWidth;
		} else {
			cellView.forceLayout();
			cellView.measure(1000, 1000);
			int cellWidth = cellView.getMeasuredWidth();
			return cellWidth;
		}

	}
	/**
	 * Mirrors measureCellWidth but returns the measured height; the same temporary parent and
	 * UNSPECIFIED spec of 1000 apply.
	 */
	public static int measureCellHeight(Context context, View cellView) {
		if (cellView.getParent() == null) {
			FrameLayout frameLayout = new FrameLayout(context);
			ViewGroup.LayoutParams lp = new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			frameLayout.addView(cellView, lp);
			cellView.forceLayout();
			cellView.measure(1000, 1000);
			int cellHeight = cellView.getMeasuredHeight();
			frameLayout.removeAllViews();
			return cellHeight;
		} else {
			cellView.forceLayout();
			cellView.measure(1000, 1000);
			int cellHeight = cellView.getMeasuredHeight();
			return cellHeight;
		}

	}
    /**
     * Returns a bitmap the same size as the source, transparent outside a centred circle whose
     * diameter is the shorter side, with a 3 px white ring inset by 2. For example, 200x100 gives
     * centre (100, 50), radius 50 and ring radius 48. A null input returns null.
     */
    public static Bitmap cirCularBitMap(Bitmap myBitmap) {
        if (myBitmap == null)
            return null;
        int size = myBitmap.getHeight() > myBitmap.getWidth() ? myBitmap.getWidth() : myBitmap.getHeight();
        Bitmap output = Bitmap.createBitmap(myBitmap.getWidth(), myBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        BitmapShader shader = new BitmapShader(myBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Paint paint = new Paint();
        paint.setShader(shader);
        Paint paintBorder = new Paint();
        paintBorder.setColor(Color.WHITE);
        paintBorder.setStrokeWidth(3);
        paintBorder.setStyle(Paint.Style.STROKE);
        paintBorder.setDither(true);
        paintBorder.setAntiAlias(true);
        paint.setDither(true);
        paint.setAntiAlias(true);
        Canvas c = new Canvas(output);
        c.drawCircle(myBitmap.getWidth() / 2, myBitmap.getHeight() / 2, size / 2, paint);
        c.drawCircle(myBitmap.getWidth() / 2, myBitmap.getHeight() / 2, size / 2 - 2, paintBorder);
        return output;
    }
	/**
	 * Holds an x and a y scale factor, both 0 when built with the no-argument constructor.
	 */
	public static class Scale {
		private float scaleX;
		private float scaleY;

		public Scale() {
		}

		public Scale(float scaleX, float scaleY) {
			this.setScaleX(scaleX);
			this.setScaleY(scaleY);
		}

		public float getScaleX() {
			return scaleX;
		}

		public void setScaleX(float scaleX) {
			this.scaleX = scaleX;
		}

		public float getScaleY() {
			return scaleY;
		}

		public void setScaleY(float scaleY) {
			this.scaleY = scaleY;
		}
	}
	/**
	 * Sets the enabled state on every descendant, recursing into nested groups, but not on
	 * viewGroup itself.
	 */
	public static void enableDisableViewGroup(ViewGroup viewGroup, boolean enabled) {
		int childCount = viewGroup.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View view = viewGroup.getChildAt(i);
			view.setEnabled(enabled);
			if (view instanceof ViewGroup) {
				enableDisableViewGroup((ViewGroup) view, enabled);
			}
		}
	}
   /**
    * Maps the stored login type to the enum. The first case counts as logged in with no further
    * check, EMAIL needs a stored user id other than -1, and every other type gives false.
    */
   public static  boolean isUserLoggedIn(){
      int loginType=SharedPrefUtils.getLoginType();
       LOGIN_API_TYPE type =CommonConstants.LOGIN_API_TYPE.getValue(loginType);
       MLog.i("DEBUG123-","login type"+type.toString());
       switch (type){
           case FACEBOOK:
               return true;
           case EMAIL:
               if(SharedPrefUtils.getLoggedInUser()!=-1)
                   return  true;
       }

       return  false;
   }
	/**
	 * px = dp * dpi / 160, truncated by the int cast; for example 10 dp at 480 dpi gives 30, and
	 * 1.5 dp at 240 dpi gives 2.25, which becomes 2.
	 */
	public static int convertDpToPixel(float dp, Context context) {
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		int px = (int)(dp * (metrics.densityDpi / 160f));
		return px;
	}

	/**
	 * This method converts device specific pixels to dp equivalent based on the screen density.
	 *
	 * @param px      A value in px (pixels) unit. Which we need to convert into dp
	 * @param context Context to get resources and device specific display metrics
	 * @return A float value to represent dp equivalent to px value
	 */
	public static float convertPixelsToDp(float px, Context context) {
		// A null context falls back to the application context.
		if (context == null) {
			context = QuavodorApplication.getInstance()
					.getApplicationContext();
		}
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// For example, 90 px at 480 dpi gives 90 / 3 = 30 dp, with no rounding.
		float dp = px / (metrics.densityDpi / 160f);
		return dp;

	}
	/**
	 * Points at Android/data/<package name> under the external storage root; mkdir creates only
	 * the last path segment when it is missing.
	 */
	public static File getImageDirectory(Context con) {
		File storageDir = new File(Environment
				.getExternalStorageDirectory()
				.getAbsolutePath(), "Android/data/" + con.getPackageName());
		if (!storageDir.exists())
			storageDir.mkdir();
		return storageDir;
	}
  public static Bitmap decodeSampledBitmapFromFile(String imageFile, int reqWidth, int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPurgeable=true;
        // With inJustDecodeBounds set, this call fills only outWidth and outHeight and returns no
        // pixels.
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(imageFile, options);
        // Stays 0 when the EXIF read fails, and 0 matches no rotation case, so the bitmap is
        // returned as decoded.
        int orientation = 0;
        try {//handle camera pic to rotate in case of portrait taken pic
            ExifInterface exif = new ExifInterface(imageFile);
             orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);

        } catch (IOException e) {
            e.printStackTrace();
        }
        MLog.e("ExifInteface .........", "rotation =" + orientation);
        MLog.e("orientation", "" + orientation);
        Matrix matrix = new Matrix();
        // Each rotated orientation is turned upright with the matching rotation, and any other
        // value leaves the bitmap as decoded.
        if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            matrix.postRotate(180);
            MLog.e("in orientation", "" + orientation);
            // createBitmap with the matrix returns a new bitmap, and for 90 and 270 its width and
            // height are swapped relative to the source.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            matrix.postRotate(90);
            MLog.e("in orientation", "" + orientation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }else if(orientation == ExifInterface.ORIENTATION_ROTATE_270){
            matrix.postRotate(270);
            MLog.e("in orientation", "" + orientation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

    /**
     * Picks a single ratio from the shorter side: height / reqHeight for landscape, width /
     * reqWidth otherwise. It then raises the ratio until the sampled pixel count is at most twice
     * the requested area. A ratio of 1 is kept when the image already fits.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            // Calculate ratios of height and width to requested height and width
            final int heightRatio;
            final int widthRatio;
            if (width > height) {
                heightRatio = Math.round((float) height / (float) reqHeight);
                widthRatio = heightRatio;
            } else {
                widthRatio = Math.round((float) width / (float) reqWidth);
                heightRatio = widthRatio;
            }
            // Both ratios were set equal above, so this is just that ratio. For example, 4000x3000
            // with request 800x600 gives round(3000 / 600) = 5, and 12,000,000 / 25 = 480,000,
            // which is at most 960,000, so the result is 5.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;

            final float totalPixels = width * height;

            // Anything more than 2x the requested pixels we'll sample down further
            float maxPixels = reqWidth * reqHeight * 2;
            // Also recovers a ratio that rounded to 0: for 1000x500 with request 800x2000 the
            // ratio is round(0.25) = 0, the float division by 0 gives Infinity, and the loop stops
            // at 1 with 500,000 at most 3,200,000.
            while (totalPixels / (inSampleSize * inSampleSize) > maxPixels) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }
	/**
	 * Checks domain substrings in order, and the first match wins. The first domain opens the
	 * device email app only when the address equals, ignoring case, the first matching account
	 * from getEmailID and a launch intent exists; otherwise it opens a sign-in page. Each other
	 * domain opens its own page, and an address matching none does nothing. FLAG_ACTIVITY_NEW_TASK
	 * is needed because appContext may not be an activity.
	 */
	public static  void openMailBrowser(Context appContext, String emailId) {
		if (emailId.contains("@gmail")) {
			if (getEmailID(appContext) != null && getEmailID(appContext).equalsIgnoreCase(emailId)) {
				Intent intent = appContext.getPackageManager().getLaunchIntentForPackage("com.android.email");

				if (intent != null) {
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					appContext.startActivity(intent);
				} else {
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://accounts.google.com/"));
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					appContext.startActivity(i);
				}
			} else {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://accounts.google.com/"));
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				appContext.startActivity(i);
			}
		} else if (emailId.contains("@yahoo")) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://login.yahoo.com/"));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			appContext.startActivity(intent);

		} else if (emailId.contains("@rediff")) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.rediff.com/"));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			appContext.startActivity(intent);

		} else if (emailId.contains("@hotmail")) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://login.live.com/"));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			appContext.startActivity(intent);

		} else if (emailId.contains("@sify")) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.sify.com/"));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			appContext.startActivity(intent);

		} else if (emailId.contains("@aol")) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.aol.com/"));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			appContext.startActivity(intent);

		}
	}

	/**
	 * Returns the name of the first account whose type equals the checked type, ignoring case, or
	 * null when there is none.
	 */
	public static String getEmailID(Context context) {
		AccountManager manager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
		Account[] list = manager.getAccounts();

		for (Account account : list) {
			if (account.type.equalsIgnoreCase("com.google")) {
				return account.name;
			}
		}
		return null;
	}

	/**
	 * Joins matching account names with commas and no spaces; for example two accounts a and b
	 * give "a,b", and no accounts give "".
	 */
	public static String getAllEmailID(Context context) {
		AccountManager manager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
		Account[] list = manager.getAccounts();
		String gmailAccountList = "";
		for (Account account : list) {
			if (account.type.equalsIgnoreCase("com.google")) {
				String gmailString = account.name;
				if (gmailAccountList.length() == 0) gmailAccountList = gmailString;
				else gmailAccountList = gmailAccountList + "," + gmailString;
			}
		}
		return gmailAccountList;
	}
	 /**
	  * Runs a blocking GET, so it belongs off the main thread. A status other than 200, a missing
	  * entity, a decode failure or any exception gives null, and an exception aborts the request.
	  * The stream is closed and the entity consumed before the decoded bitmap is returned, and the
	  * client is closed on every path.
	  */
	 public static Bitmap downloadBitmap(String url) {
		AndroidHttpClient client = AndroidHttpClient.newInstance("Android");
		HttpGet getRequest = new HttpGet(url);
		try {
			HttpResponse response = client.execute(getRequest);
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode != 200) {
				MLog.e("ImageDownloader", "Error " + statusCode + " while retrieving bitmap from " + url);
				return null;
			}
			HttpEntity entity = response.getEntity();
			if (entity != null) {
				InputStream inputStream = null;
				try {
					inputStream = entity.getContent();
					return BitmapFactory.decodeStream(inputStream);
				} finally {
					if (inputStream != null) {
						inputStream.close();
					}
					entity.consumeContent();
				}
			}
		} catch (Exception e) {
			getRequest.abort();
			MLog.e("ImageDownloader", "Error while retrieving bitmap from " + url);
		} finally {
			if (client != null) {
				client.close();
			}
		}
		return null;
	}
	 /**
	  * Parses "yyyy-MM-dd HH:mm:ss" in the default time zone and passes a null default, so text
	  * that cannot be parsed and future times both give null.
	  */
	 public static String getAskedQuestionTimeInteval(
				String givenDate) {

			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date todaysDate = new Date();

			Date givenDateFormat;
			try {

				givenDateFormat = dateFormat.parse(givenDate);

				long diff = todaysDate.getTime() - givenDateFormat.getTime();
				String askedTime = getTime(diff, givenDateFormat, null, false);
				return askedTime;
			} catch (ParseException e) {

			}

		return null;
	}
	 /**
	  * Takes epoch milliseconds as text; non-numeric input throws NumberFormatException from
	  * parseLong. The Calendar step only turns the timestamp into a Date for the long-form label.
	  */
	 public static String getFeedAskedTime(String feedTimeStamp) {
			
			
		  long feedtime = Long.parseLong(feedTimeStamp);
		  System.out.println("feed__time__stampp=="+feedtime);
		  
		  long todaysDate = System.currentTimeMillis() ;
	        
	        long diff = todaysDate - feedtime;
	      
	        
	        Calendar cl = Calendar.getInstance();
	        cl.setTimeInMillis(feedtime);
	        Date date = cl.getTime();
		return getTime(diff, date, null, true);
		 
		
		}
	 /**
	  * Converts an elapsed time in milliseconds into a short label. weeks holds whole weeks and days
	  * holds the leftover days (0 to 6). For example, 10 days gives weeks=1 and days=3, and 1 day
	  * 1 h 1 min 1 s (90,061,000 ms) gives days=1, which reads "1 day ago".
	  * A negative diff returns defaultValue, 1 to 4 weeks reads "N weeks ago", and more than 4
	  * weeks prints the date as dd/MM/yy.
	  */
	 public static String getTime(long diff, Date date, String defaultValue, boolean isFeed) {
			long timeDifferenceMilliseconds = diff;
			long second = (timeDifferenceMilliseconds / 1000) % 60;
			long minute = (timeDifferenceMilliseconds / (1000 * 60)) % 60;
			long hour = (timeDifferenceMilliseconds / (1000 * 60 * 60)) % 24;
			int days = (int) ((timeDifferenceMilliseconds / (1000 * 60 * 60 * 24)) % 7);
			int weeks = (int) (timeDifferenceMilliseconds / (1000 * 60 * 60 * 24) / 7);
			
			System.out.println("feed__time__weekss=="+weeks+"dayss=="+days+"hours=="+hour+"minn=="+minute+"seconds=="+second);
			
			if (timeDifferenceMilliseconds < 0) {
				return defaultValue;
			} else if (weeks > 0 && weeks <= 4) {
				return getFormatedTimeInterval(weeks + " weeks ago");

			} else if (weeks > 4) {

				SimpleDateFormat sd = new SimpleDateFormat("dd/MM/yy");
				return sd.format(date);
			} else if (weeks == 0) {
				if (days > 0) {
					return getFormatedTimeInterval(days + " days ago");

				} else if (hour > 0) {

					return getFormatedTimeInterval(hour + " hrs ago");

				} else if (minute > 0) {
					
					return getFormatedTimeInterval(minute + " mins ago");
				} else if (second > 0) {
					return getFormatedTimeInterval(second + " secs ago");

				} else {
					return "just now";
				}
			}

			return defaultValue;
		}
		 /**
		  * Takes epoch milliseconds as text. Up to 30 minutes, including future times, gives "
		  * Just now" with a leading space and no "ago". After that it shows minutes, hours or days
		  * until seven days, then a date that omits the year when it matches the current year.
		  */
		 public static String getActionAge(String createdAt) {
			    boolean agoText = true;
			    long now = System.currentTimeMillis();
			    long createdAtTime = Long.parseLong(createdAt);
			    long diffInSeconds = (now - createdAtTime) / 1000;
			    long diffInMinutes;
			    long diffInHours;
			    long diffInDays;
			    String ageUnit = null;
			    Date date = new Date(createdAtTime);
			    if (diffInSeconds <= 60 * 30) {
			        agoText = false;
			        ageUnit = " Just now";

			    } else if (diffInSeconds < 60 * 60) {
			        // For example, 45 minutes is 2700 s, giving 45 and finally "45 minutes ago";
			        // this branch only ever sees counts of 30 to 59.
			        diffInMinutes = Math.round(Math.abs(diffInSeconds / 60));
			        ageUnit = diffInMinutes + " minute";
			        // diffInSeconds is reused to hold the count so the plural check below can read
			        // it.
			        diffInSeconds = diffInMinutes;
			    } else if (diffInSeconds < 60 * 60 * 24) {
			        diffInHours = Math.round(Math.abs(diffInSeconds / (60 * 60)));
			        ageUnit = diffInHours + " hr";
			        diffInSeconds = diffInHours;
			    } else if (diffInSeconds < 60 * 60 * 24 * 7) {
			        diffInDays = Math.round(Math.abs(diffInSeconds / (60 * 60 * 24)));
			        ageUnit = diffInDays + " day";
			        diffInSeconds = diffInDays;
			    } else {
			        String pattern = "dd MMM yyyy";
			        String pattern1 = "dd MMM";
			        String pattern2 = "yyyy";
			        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
			        SimpleDateFormat dateFormat1 = new SimpleDateFormat(pattern1);
			        SimpleDateFormat dateFormat2 = new SimpleDateFormat(pattern2);
			        Calendar currentCal = Calendar.getInstance();
			        String currentCalDate = dateFormat2.format(currentCal.getTime());
			        if (currentCalDate.equals(dateFormat2.format(date))) {
			            ageUnit = dateFormat1.format(date);
			        } else {
			            ageUnit = dateFormat.format(date);
			        }

			        diffInSeconds = 0;
			        agoText = false;

			    }

			    if (agoText) {
			        // A count of exactly 1, possible for hours and days, stays singular, as in "1
			        // hr ago".
			        if (diffInSeconds > 1) {
			            ageUnit += "s";
			        }

			        ageUnit += " ago";

			    }
			    return ageUnit;
			}
		 /**
		  * Splits on spaces and, when the leading number is at most 1, drops the last character of
		  * the unit; for example "1 weeks ago" becomes "1 week ago ". Each word is followed by a
		  * space, so results end with a trailing space. The first word must parse as an int.
		  */
		 private static String getFormatedTimeInterval(String string) {

				StringBuilder str = new StringBuilder();

				String[] array = string.split(" ");
				if (Integer.parseInt(array[0]) <= 1) {
					array[1] = array[1].substring(0, array[1].length() - 1);
				}
				for (int i = 0; i < array.length; i++) {

					str.append(array[i]).append(" ");

				}

				return str.toString();
			}

		 /**
		  * Hides the keyboard for the window that holds editText.
		  */
		 public static void hideKeyBoard(EditText editText, Context context) {
				InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(editText.getWindowToken(),  0);
			}
			public static void showKeyBoard(EditText editText, Context context) {
				InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				// toggleSoftInput flips the current state, so calling it while the keyboard is
				// showing hides it; editText is not read.
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
			}

	public static void showToast(Context context,String message) {

		Toast.makeText(context, message,
				Toast.LENGTH_LONG).show();
	}
	/**
	 * A null context makes this a no-op. questionId is added only when non-null, and requestCode
	 * is always added as "filterid". Bundle extras are added last and so replace either key if
	 * present. A result is requested only when forwardResult is true, which needs context to be an
	 * activity.
	 */
	public  static void openActivity(Context context,String questionId,@SuppressWarnings("rawtypes") Class myClass,boolean forwardResult,Bundle bundle,int requestCode) {
    if(context==null)return;
	Intent intent = new Intent(context, myClass);
	if(questionId!=null)
	intent.putExtra("questionId", questionId);
	intent.putExtra("filterid", requestCode);
	if (bundle != null) intent.putExtras(bundle);
	if (!forwardResult)
		context.startActivity(intent);
	else
		((Activity)context).startActivityForResult(intent, requestCode);
}
	
	public static String removeMathTag(String strQuestion) {
		// The reluctant match replaces each span from "<math" to the next "math>"; for example
		// "a<math>x</math>b" gives "a[Equation]b". Because "." does not match newlines, a span
		// that crosses a line break is left as is.
		return strQuestion.replaceAll("(<math).*?(math>)","[Equation]");
	}
	/**
	 * Like hideSoftKeyboard but with HIDE_NOT_ALWAYS, and it has no null check on the activity;
	 * any exception, including one from a missing focus view, is swallowed.
	 */
	public static void hideMyKeyboard(Activity context) {
		try {
		InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	        inputManager.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), 
	                                       InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception E) {
			
		}
			
	}
	/**
	 * Rounds to one decimal with Math.round, so halves go toward positive infinity; for example
	 * 2.25 gives 2.3 and -1.25 gives -1.2.
	 */
	public static double round(double value) {
		value = (Math.round(value * 10)/10.0);
		return value;
	}
	/**
	 * The int widens to float for Math.round, so values up to 2^24 in magnitude come back
	 * unchanged.
	 */
	public static int round(int value) {
		value = (int) Math.round(value);
		return value;
	}
	
	
	/* To capitalise first letter of each word 
	* */
	public static String ucwords(String strInput) { 
			String strProcessedOuput="";
			String strBuffer = strInput.trim();
			// Splitting on single spaces leaves empty pieces where spaces repeat, and those are
			// skipped, so runs of spaces collapse; for example "  hello   wORLD " gives "Hello
			// WORLD". Letters after the first are kept as written.
			String[] strBufferArr = strBuffer.split(" ");
			for (String strBufferWord: strBufferArr ) {
				if(strBufferWord != null && strBufferWord.length()>0) {
					strProcessedOuput += Character.valueOf(strBufferWord.charAt(0)).toString().toUpperCase()+strBufferWord.substring(1, strBufferWord.length())+" ";
				}
			}
			return strProcessedOuput.trim();
	}
	/**
	 * A text whose length is at least max becomes exactly max characters, with the last three
	 * being "..."; for example ("abcdef", 6) gives "abc...". max must be at least 3 for the cut to
	 * be valid.
	 */
	public static String ellipsize(String text, int max) {
		if (text != null && text.length() >= max)
			  text = text.substring(0, max-3) + "...";
			return text;
	}
    /**
     * Shows a short toast and prints any exception instead of throwing it.
     */
    private static void showToastMessage(Context context,String toastBodyText) {
        try{
            Toast toast = Toast.makeText(context,toastBodyText,Toast.LENGTH_SHORT);
            toast.show();
        }catch(Exception e){
            e.printStackTrace();
        }
    }
	/**
	 * Filter to avoid emoji input
	 */
	public static InputFilter getFilter() {
		InputFilter filter = new InputFilter() {

			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				// Returning "" rejects the whole inserted text if any char is a UTF-16 surrogate,
				// which covers characters outside the Basic Multilingual Plane such as most emoji,
				// or is in the OTHER_SYMBOL category. Returning null keeps the input unchanged.
				for (int i = 0; i < end; i++) {
					int type = Character.getType(source.charAt(i));
					if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
						return "";
					}
				}
				return null;
			}
		};
		return filter;
	}
	/**
	 * Finds the first board with the given id in the application's board list, then searches that
	 * board's grades. The ints are boxed so equals compares values. A null board list or an
	 * unknown board leaves the grade list empty, so the result is false.
	 */
	public static boolean isGradeExists(int boardId,int gradeId) {
			Integer gradeIdObj = gradeId;
			Integer boardIdObj = boardId;
			boolean isexist = false;
			List<Board> boardList = QuavodorApplication.getInstance().getCurrentBoardList();
			List<Grade> gradeList =new ArrayList<>();
			if(boardList!=null){
				for (int i = 0; i < boardList.size(); i++) {
					if(boardList.get(i).getId().equals(boardIdObj)){
						gradeList =  boardList.get(i).getGradeList();
						break;
					}
				}

			}
			for (int i = 0; i < gradeList.size(); i++) {
				if(gradeList.get(i).getId().equals(gradeIdObj)){
					isexist = true;
					break;
				}
			}

		return isexist;
	}
    /**
     * To get list of boards from file : boardData.txt
     * @param ctx
     * @throws JSONException
     */
    public static void getBoardList(Context ctx) throws JSONException {
		List<Board> modifiedBoardList = null;
		String boardListData =  FileUtils.getAssetFileAsString(ctx,"boardData.txt");
		modifiedBoardList = parseBoardsData(boardListData);
		// Replaces the application's board list; each board starts with an empty grade list until
		// parseGradesData fills it in.
		QuavodorApplication.getInstance().setCurrentBoardList(modifiedBoardList);

	}

    /**
     * To parse board list json data
     * @param boardListData
     * @return list of boards
     * @throws JSONException
     */
	public  static List<Board> parseBoardsData(String boardListData) throws JSONException {
		JSONArray boardArray =null;
		// The top-level object must have a "data" array, otherwise this throws JSONException.
		// Missing id or name keys are only logged, and the Board keeps its default values.
		boardArray = new JSONObject(boardListData).getJSONArray("data");
		final List<Board> boards = new ArrayList<>();
		for (int i = 0; i < boardArray.length(); i++) {
			JSONObject boardObj = boardArray.getJSONObject(i);
			Board board = new Board();
			if (boardObj.has("id")) {
				board.setId(boardObj.optInt("id"));
			} else {
				MLog.d(TAG, "Key 'id' does not exists");
			}
			if (boardObj.has("name")) {
				board.setName(boardObj.optString("name"));
			} else {
				MLog.d(TAG, "Key 'name' does not exists");
			}
			board.setGradeList(new ArrayList<Grade>());
			boards.add(board);
		}
		return boards;

	}
	/**
	 * Reads the grade asset and delegates to parseGradesData; the returned list is the
	 * application's own board list, updated in place.
	 */
	public static List<Board> getModifiedGradeList(Context ctx) throws JSONException {
		List<Board> modifiedGradeList = null;
		String gradeListData = FileUtils.getAssetFileAsString(ctx,"gradeData.txt");
		modifiedGradeList = parseGradesData(gradeListData);
		return modifiedGradeList;
	}
	/**
	 * To parse grade list json data
	 * @param gradeListData
	 * @return list of boards with their grades
	 * @throws JSONException
	 */
	public static List<Board> parseGradesData(String gradeListData) throws JSONException {
		// Needs getBoardList to have run first, since the board list is read here.
		List<Board> boardList = QuavodorApplication.getInstance().getCurrentBoardList();
		JSONArray gradeArray = new JSONObject(gradeListData).getJSONArray("data");
		for (int i = 0; i < boardList.size(); i++) {
			List<Grade> gradeList = new ArrayList<>();
			int bid  =  boardList.get(i).getId();
			for (int j = 0; j < gradeArray.length(); j++) {
				JSONObject gradeObj = gradeArray.getJSONObject(j);
				int gid=gradeObj.optInt("id");
				// Keeps entries whose curriculumId equals the board id and whose id is above 5;
				// getInt throws if curriculumId is missing. For example, for board 2 the entries
				// {6, 2}, {4, 2} and {7, 3} as {id, curriculumId} give grades [6].
				if (bid == gradeObj.getInt("curriculumId") && gid> 5) {
					Grade grade = new Grade();
					grade.setId(gradeObj.optInt("id"));
					grade.setName(gradeObj.optString("name"));
					gradeList.add(grade);
				}
				// The list is assigned on the last entry, so an empty data array leaves each
				// board's existing grade list untouched.
				if(j==gradeArray.length()-1){
					boardList.get(i).setGradeList(gradeList);
				}
			}

		}
		return boardList;
	}
	/**
	 *
	 * @param bid
	 * @param gid
	 * @return App Grade Id
	 */
	public static int getAppGradeId(int bid,int gid){
			// A board id of 0, or a grade the board already has, returns gid unchanged.
			int grdId = gid;
			if(bid!=0) {
				//If the board has no such grade, map the grade to one the app supports
				if(!isGradeExists(bid,gid)){
					/*Processing Grade id as per board type*/
					if((gid == CommonConstants.GRADE_ID_XI_HUMANITIES) && ( (bid == CommonConstants.CURRICULLUM_ID_ICSE) || (bid == CommonConstants.CURRICULLUM_ID_MAHARASHTRA) ) ){
						grdId  = CommonConstants.GRADE_ID_XI_SCIENCE;
					}else if((gid == CommonConstants.GRADE_ID_XII_HUMANITIES) && ((bid == CommonConstants.CURRICULLUM_ID_ICSE) || (bid == CommonConstants.CURRICULLUM_ID_MAHARASHTRA))){
						grdId  = CommonConstants.GRADE_ID_XII_SCIENCE;
					}else if( (gid > CommonConstants.GRADE_ID_X) && ((bid == CommonConstants.CURRICULLUM_ID_KERELA) || (bid == CommonConstants.CURRICULLUM_ID_TAMILNADU))) {
						grdId =  CommonConstants.GRADE_ID_X;
					}else if(((gid == CommonConstants.GRADE_ID_XI_SCIENCE) || (gid == CommonConstants.GRADE_ID_XI_HUMANITIES)) && (bid == CommonConstants.CURRICULLUM_ID_KARNATKA)) {
						grdId  = CommonConstants.GRADE_ID_XI_COMMERCE;
					}else if(((gid == CommonConstants.GRADE_ID_XII_SCIENCE) || (gid == CommonConstants.GRADE_ID_XII_HUMANITIES)) && (bid == CommonConstants.CURRICULLUM_ID_KARNATKA)) {
						grdId =  CommonConstants.GRADE_ID_XII_COMMERCE;
					}
				}
			}

		return grdId;
	}
}
