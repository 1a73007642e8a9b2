/*
 * Sends the two phone OTP requests, one asking the server to text a code to a mobile number and
 * one checking a code, by building form parameters and handing them to the inherited postData with
 * a caller-chosen requestType.
 */
package com.quavodor.chat.modules.account.model.manager;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.quavodor.chat.application.model.listener.OnAPIResponseListener;
import com.quavodor.chat.application.model.manager.Manager;
import com.quavodor.chat.application.model.parser.ApiParser;
import com.quavodor.chat.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public class OTPManager extends Manager {

    public OTPManager() {

    }

    public OTPManager(ApiParser mApiParser, OnAPIResponseListener mOnAPIResponseListener) {
        super(mApiParser, mOnAPIResponseListener);
    }

    public OTPManager(Dao dao) {
        super(dao);
    }

    public static final String API_SEND_OTP_TO_MOBILE = "https://www.studyportal.example/userapi/verify/phone?op_code=send_otp&version=2";

    public static final String OTP_FILE_NAME = "OtpFile";

    /**
     * requestType passes through untouched; if the parser in use is OTPParser, only
     * SEND_OTP_SMS_FOR_AUTH selects the send-reply parse.
     */
    public void sendOtp(String requestType, String mobileNumber) {
        final Map<String, String> postParams = new HashMap<String, String>();
        postParams.put("mobile", mobileNumber);
        postData(API_SEND_OTP_TO_MOBILE, null, postParams, requestType);
    }

    /**
     * userId is concatenated into the URL path as given, and the device id is sent alongside the
     * mobile number and code; with OTPParser, VERIFY_OTP selects the matching parse.
     */
    public void verifyOtp(String requestType, String userId, String otp, String mobile, Context context) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        params.put("otp", otp);
        params.put("device_id", CommonUtils.getUniqueDeviceId(context));
        postData("https://www.studyportal.example/userapi/users/" + userId + "/verify/phone?mode=3&version=2", null, params, requestType);
    }

}
