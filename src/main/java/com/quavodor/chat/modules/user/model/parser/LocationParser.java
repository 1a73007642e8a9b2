/*
 * Parses a location response string into AppData. When the JSON has a "status" key, it fills an
 * APIResponseData with status, message and, if present, the error code and message; otherwise the
 * raw response string is stored. The tag is ignored, and text that is not valid JSON throws
 * JSONException.
 */
package com.quavodor.chat.modules.user.model.parser;

import com.quavodor.chat.application.model.data.AppData;
import com.quavodor.chat.application.model.parser.ApiParser;
import com.quavodor.chat.modules.user.model.data.APIResponseData;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationParser implements ApiParser {

	@Override
	public AppData parseApiResponse(String response, String tag) throws JSONException {

		return parseLocationRequestResponse(response);
	}

	public AppData parseLocationRequestResponse(String response)
			throws JSONException {

		AppData mAppData = new AppData();
		APIResponseData mResponseData = new APIResponseData();
		JSONObject jsonObject = new JSONObject(response);

		if (jsonObject.has("status")) {
			
			// "error" must be a JSON object or getJSONObject throws. A missing code yields 0
			// through optInt.
			if (jsonObject.has("error")) {

				JSONObject tempError = jsonObject.getJSONObject("error");
				mResponseData.setErrorCode(tempError.optInt("code"));
				mResponseData.setErrorMessage(tempError.optString("message"));
			}
			mResponseData.setStatus(jsonObject.optString("status"));
			mResponseData.setMessage(jsonObject.optString("message"));
			mAppData.setData(mResponseData);
		} else {
			mAppData.setData(response);
		}

		return mAppData;
	}

}
