/*
 * Turns the JSON body of a version-check response into an AppVersionStatusData, and returns null
 * for any tag other than "TAG_APP_VERSION_UPDATE". A success needs a top-level status of 1 and a
 * "data" object. Its fields are copied with optString, so a missing key becomes an empty string,
 * and an optional "images" array becomes a list of strings. Any other response records error code
 * 0 and the top-level message.
 */
package com.quavodor.chat.application.upgrade.model.parser;

import com.quavodor.chat.application.model.data.AppData;
import com.quavodor.chat.application.model.parser.ApiParser;
import com.quavodor.chat.application.upgrade.model.data.AppVersionStatusData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VersionUpgradeParser implements ApiParser {

	@Override
	public AppData parseApiResponse(String response, String tag) throws JSONException {
		AppData appData;
		// A switch on a String calls hashCode, so a null tag throws NullPointerException here
		// instead of returning null.
		switch (tag) {
		case "TAG_APP_VERSION_UPDATE":
			appData = parseVersionUpdateResponse(response);
			return appData;
		default:
			return null;
		}
	}	

	private AppData parseVersionUpdateResponse(String response) throws JSONException {
		AppVersionStatusData mAppVersionStatusData = new AppVersionStatusData();
		// A body that is not a JSON object, or a missing or non-numeric "status" on the next line,
		// throws JSONException to the caller.
		JSONObject dataObj = new JSONObject(response);
		int res = dataObj.getInt("status");
		if (res == 1 && dataObj.has("data")) {
			JSONObject jsonObject = dataObj.getJSONObject("data");
			mAppVersionStatusData.setId(jsonObject.optString("id"));
			mAppVersionStatusData.setStatus(jsonObject.optString("status"));
			mAppVersionStatusData.setMessage(jsonObject.optString("message"));
			mAppVersionStatusData.setText(jsonObject.optString("text"));
			mAppVersionStatusData.setUrl(jsonObject.optString("url"));
			mAppVersionStatusData.setStart_date(jsonObject.optString("start_date"));
			mAppVersionStatusData.setEnd_date(jsonObject.optString("end_date"));
			if (jsonObject.has("images")) {
				ArrayList<String> imageUrls = new ArrayList<String>();
				JSONArray oJsonArray = jsonObject.getJSONArray("images");
				for (int i = 0; i < oJsonArray.length(); i++){
					String imageUrl = oJsonArray.optString(i);
					imageUrls.add(imageUrl);
				}
				// setData runs only when "images" is present, so without it the data keeps the
				// object's default value.
				mAppVersionStatusData.setData(imageUrls);
			}
		} else {
			// This branch also covers status 1 without "data". For example,
			// {"status":0,"message":"x"} gives error code 0 and error message "x".
			mAppVersionStatusData.setErrorCode(0);
			mAppVersionStatusData.setErrorMessage(dataObj.optString("message"));
		}
		return mAppVersionStatusData;
	}
}
