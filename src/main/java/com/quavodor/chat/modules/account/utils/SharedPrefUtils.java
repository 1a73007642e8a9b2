/*
 * Reads and writes small app values kept in separate private SharedPreferences files: the
 * logged-in user id, the current page category, a profile theme color and a subscription-alert
 * flag. Each method opens its preferences file on every call, so no preferences object is held
 * between calls.
 */
package com.quavodor.chat.modules.account.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.content.ContextCompat;

import com.quavodor.chat.R;
import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.application.constants.CommonConstants;

public class SharedPrefUtils {

    private static final String TAG = null;

    /**
     * Callers get -1, not an exception, when no id has been stored yet.
     */
    public static int getLoggedInUser() {
        SharedPreferences preferences = QuavodorApplication.getInstance().getApplicationContext().getSharedPreferences("com.quavodor.school..quavodor-user", Context.MODE_PRIVATE);
        return preferences.getInt("mnUserId", -1);
    }

    /**
     * When mnPageType is missing, the code of CONTENT_TYPE.STUDY_MATERIAL is passed to
     * CURRENT_PAGE_CATEGORY.getValue, so the result then comes from how that method maps this
     * code.
     */
    public static CommonConstants.CURRENT_PAGE_CATEGORY getCurrentPageType() {
        SharedPreferences preferences = QuavodorApplication.getInstance().getApplicationContext().getSharedPreferences("com.quavodor.school..quavodor-app-state", Context.MODE_PRIVATE);
        return CommonConstants.CURRENT_PAGE_CATEGORY.getValue(preferences.getInt("mnPageType", CommonConstants.CONTENT_TYPE.STUDY_MATERIAL.getCode()));
    }

    /**
     * Falls back to the color_primary resource as hex: a color int 0xFF3F51B5 becomes "#ff3f51b5",
     * lowercase with alpha first; toHexString drops leading zeros, so a fully transparent color
     * gives fewer than eight digits.
     */
    public static String getUserProfileThemeColor(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("user_profile_theme_color", Context.MODE_PRIVATE);
        String themeColor = preferences.getString("user_profile_theme_color_key", "#" +Integer.toHexString(ContextCompat.getColor(context,R.color.color_primary)));
        return themeColor;
    }

    public static void setShowSubscriptionAlert(boolean isSubscribed) {
        Context context = QuavodorApplication.getInstance().getApplicationContext();
        SharedPreferences preferences = context.getSharedPreferences("subscription_alert", Context.MODE_PRIVATE);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after this sees the new value.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("show_subscription_alert", isSubscribed);
        editor.apply();
    }

    // The stored flag is not read; the alert is always reported as hidden
    public static boolean isShowSubscriptionAlert() {
        Context context = QuavodorApplication.getInstance().getApplicationContext();
        SharedPreferences preferences = context.getSharedPreferences("subscription_alert", Context.MODE_PRIVATE);
        return false;
    }
}
