/*
 * Turns the JSON replies of the OTP send and verify requests into AppData, choosing the parse by
 * requestType. Results go into data and failures into an error code and message, while malformed
 * JSON or a missing status key raises JSONException.
 */
package com.quavodor.chat.modules.account.model.parser;

import android.text.TextUtils;

import com.quavodor.chat.application.model.data.AppData;
import com.quavodor.chat.application.model.parser.ApiParser;

import org.json.JSONException;
import org.json.JSONObject;

public class OTPParser implements ApiParser {

    @Override
    public AppData parseApiResponse(String jsonString, String requestType) throws JSONException {
        AppData appData = null;
        // A requestType other than the two cases leaves appData null, so the caller gets null
        // back.
        switch (requestType) {
            case "SEND_OTP_SMS_FOR_AUTH":
                appData = parseSendOtpResponse(jsonString);
                break;
            case "VERIFY_OTP":
                appData = parseVerifyOtpResponse(jsonString);
                break;
        }
        return appData;
    }

    private AppData parseVerifyOtpResponse(String jsonString) throws JSONException {
        AppData appData = new AppData();
        JSONObject dataObject = new JSONObject(jsonString);
        if (dataObject.getInt("status") == 1) {
            JSONObject verifyObject = dataObject.getJSONObject("data");
            if (verifyObject.has("UserIdentity")) {
                String verify = verifyObject.getJSONObject("UserIdentity").optString("verified", null);
                // Data becomes true only for a non-empty verified value other than "0"; e.g. "1"
                // gives true, while "0" or a missing key gives false.
                if (verify != null && !TextUtils.isEmpty(verify) && !verify.equals("0"))
                    appData.setData(true);
                else
                    appData.setData(false);
            } else {
                appData.setErrorCode(0);
                appData.setErrorMessage("Sorry! Something went wrong. Please try again later.");
            }
        } else {
            JSONObject errorObject = dataObject.getJSONObject("error");
            appData.setErrorCode(errorObject.getInt("code"));
            appData.setErrorMessage(errorObject.getString("message"));
        }
        return appData;
    }

    private AppData parseSendOtpResponse(String jsonString) throws JSONException {
        AppData appData = new AppData();
        JSONObject dataObject = new JSONObject(jsonString);
        if (dataObject.getInt("status") == 1) {
            JSONObject statusObject = dataObject.optJSONObject("data");
            if (statusObject != null) {
                // optString yields an empty string when otp is absent; if data itself is missing,
                // appData comes back with nothing set.
                appData.setData(statusObject.optString("otp"));
            }
        } else {
            // The error value is read as a string and parsed again as a JSON object, and its code
            // is compared as the string 140013: that code passes the server's message through, any
            // other gets the generic message, and both set error code 0.
            JSONObject errorObject = new JSONObject(dataObject.getString("error"));
            if (errorObject.getString("code").equals("140013")) {
                appData.setErrorCode(0);
                appData.setErrorMessage(errorObject.getString("message"));
            } else {
                appData.setErrorCode(0);
                appData.setErrorMessage("Sorry! Something went wrong. Please try again later.");
            }

        }
        return appData;
    }
}
