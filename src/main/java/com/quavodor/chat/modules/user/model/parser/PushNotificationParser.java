/*
 * Chooses one of three parsers by exact tag match and returns null for any other tag. The get and
 * send status parsers keep the raw string when the JSON has no "status" key, and otherwise fill a
 * response object with status details or error details. The track parser reduces the response to a
 * short text result.
 */
package com.quavodor.chat.modules.user.model.parser;

import com.quavodor.chat.application.model.data.AppData;
import com.quavodor.chat.application.model.parser.ApiParser;
import com.quavodor.chat.modules.user.model.data.APIResponseData;
import com.quavodor.chat.modules.user.model.data.PushNotificationStatus;

import org.json.JSONException;
import org.json.JSONObject;

public class PushNotificationParser implements ApiParser {

	/**
	 * tag must not be null. The two push-status tags and "track_notifications" return data; every
	 * other tag yields null.
	 */
	@Override
	public AppData parseApiResponse(String response, String tag) throws JSONException {
		if(tag.equals("GET_PUSH_NOTIFICATION_STATUS"))
		{
			return parseGetPushStatus(response);
		}
		else if(tag.equals("SEND_PUSH_NOTIFICATION_STATUS"))
		{
			return parseSendPushStatus(response);
		}
		else if(tag.equals("track_notifications"))
		{
			return parseTrackNotificationResponse(response);
		}

		return null;
	}


	/**
	 * A null response returns an AppData with no data set. Otherwise the result is "success" when
	 * status equals "1", "failed" for any other status, or an explanatory message when the key is
	 * absent.
	 */
	private AppData parseTrackNotificationResponse(String response) throws JSONException {

		AppData appData = new AppData();
		JSONObject jsonObject = null;

		if(response != null){

			jsonObject = new JSONObject(response);
			if(jsonObject.has("status")){
				if(jsonObject.getString("status").equalsIgnoreCase("1"))
					appData.setData("success");
				else
					appData.setData("failed");
			}else{
				appData.setData("Json does not contain Key named status");		
			}


		}

		return appData;
	}

	/**
	 * Builds the same shape as LocationParser: status and message always, with the error code and
	 * message added only when "error" is present.
	 */
	public AppData parseSendPushStatus(String response) throws JSONException {

		AppData mAppData = new AppData();
		APIResponseData mResponseData = new APIResponseData();
		JSONObject jsonObject = new JSONObject(response);

		if (jsonObject.has("status")) {
			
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


	public AppData parseGetPushStatus(String response) throws JSONException {


		AppData mAppData = new AppData();
		PushNotificationStatus mResponseData = new PushNotificationStatus();
		JSONObject jsonObject = new JSONObject(response);
		JSONObject tempData = null;
		if (jsonObject.has("status")) {

			// An error and a push status are exclusive here. With "error", the push status stays
			// unset. Without it, "data" must be a JSON object or getJSONObject throws
			// JSONException.
			if (jsonObject.has("error")) {

				JSONObject tempError = jsonObject.getJSONObject("error");
				mResponseData.setErrorCode(tempError.optInt("code"));
				mResponseData.setErrorMessage(tempError.optString("message"));
			}else{

				tempData = jsonObject.getJSONObject("data");
				mResponseData.setPushNotificationStatus(tempData.optString("status"));
			}
			mAppData.setData(mResponseData);
		} else {
			mAppData.setData(response);
		}

		return mAppData;
	}


}
