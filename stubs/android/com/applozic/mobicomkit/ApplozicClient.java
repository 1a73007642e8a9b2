// Stands in for the Applozic SDK class ApplozicClient.
package com.applozic.mobicomkit;

import android.content.Context;
import android.content.SharedPreferences;

/** Chat settings of the app, kept in the SDK's preferences. */
public class ApplozicClient {

    private final SharedPreferences preferences;

    private ApplozicClient(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("chat_sdk_settings", Context.MODE_PRIVATE);
    }

    public static ApplozicClient getInstance(Context context) {
        return new ApplozicClient(context);
    }

    public ApplozicClient setContextBasedChat(boolean enable) {
        preferences.edit().putBoolean("context_based_chat", enable).apply();
        return this;
    }

    public ApplozicClient setHandleDial(boolean enable) {
        preferences.edit().putBoolean("handle_dial", enable).apply();
        return this;
    }
}
