/*
 * Builds a bracketed tag such as "[XX-A3-u-b-g]". The tag joins a code for the device's Android
 * release, a code for the app version, and the user, board and grade ids from the current profile.
 * Both codes come from lookup tables that are rebuilt on every call. The release code falls back
 * to a three-character prefix match and then to "XX", and the app code falls back to the plain
 * version name. The two fields keep the results of the latest call.
 */
package com.quavodor.chat.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.application.utilities.MLog;
import com.quavodor.chat.application.utilities.Utils;

import java.util.HashMap;
import java.util.Map;

public class FeedbackMailEncoding {

    private String versionCode;
    private String appVersion;
    private static final String TAG = "DEBUG123-FeedbackMailEncoding";

    public String feedbackMailEncodingdecoding(Context context) {
        Map<String, String> map = new HashMap<>();
        map.put("2.3", "AA");
        map.put("2.3.2", "AB");
        map.put("2.3.3", "AC");
        map.put("2.3.7", "AD");
        map.put("3.0", "AE");
        map.put("3.1", "AF");
        map.put("3.2", "AG");
        map.put("4.0", "AH");
        map.put("4.0.2", "AI");
        map.put("4.0.3", "AJ");
        map.put("4.0.4", "AK");
        map.put("4.1", "AL");
        map.put("4.1.2", "AM");
        map.put("4.2", "AN");
        map.put("4.2.2", "AO");
        map.put("4.3", "AP");
        map.put("4.4", "AQ");
        map.put("4.4.2", "AR");
        map.put("4.4.3", "AS");
        map.put("4.4.4", "AT");
        map.put("5.0", "AU");
        map.put("5.0.1", "AV");
        map.put("5.0.2", "AW");
        map.put("5.1.1", "AX");
        map.put("5.1", "AY");
        map.put("L", "AZ");
        map.put("6.0", "AAA");
        map.put("6.0.1", "AAB");
        map.put("6.0.2", "AAC");

        Map<String, String> schoolVersionMap = new HashMap<>();
        schoolVersionMap.put("1.4", "A1");
        schoolVersionMap.put("1.5", "A2");
        schoolVersionMap.put("1.6", "A3");
        schoolVersionMap.put("1.6.1", "A4");
        schoolVersionMap.put("1.6.2", "A5");
        schoolVersionMap.put("2.0", "A6");
        schoolVersionMap.put("2.0.1", "A7");
        schoolVersionMap.put("2.1", "A8");
        schoolVersionMap.put("2.2", "A9");
        schoolVersionMap.put("3.0", "A10");
        schoolVersionMap.put("4.0", "A11");


        Map<String, String> otherVersionMap = new HashMap<>();
        otherVersionMap.put("1.0", "A1");
        otherVersionMap.put("1.1", "A2");
        otherVersionMap.put("1.2", "A3");

        // Build.VERSION.RELEASE is the user-visible release string, so the lookups match it as
        // text, not as a number.
        String release = Build.VERSION.RELEASE;
        MLog.e(TAG, "build release" + release);

        if (map.containsKey(release)) {
            versionCode = map.get(release);
        } else {
            // Second try, on the first three characters. A release "4.4.5" has no entry, becomes
            // "4.4" and yields that code plus " X". A three-character release such as "7.0" stays
            // unchanged, misses again and ends as "XX".
            release = release.length() > 3 ? release.substring(0, 3) : release;
            if (map.containsKey(release)) {
                versionCode = map.get(release) + " X";
            } else {
                versionCode = "XX";
            }
        }

        PackageInfo pInfo = null;
        // Package info is read through the application singleton; the context parameter is used
        // only for the version-name fallback below.
        Context appContext = QuavodorApplication.getInstance().getApplicationContext();
        try {
            pInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The two app tables reuse codes such as A1 for different versions, so the package name
        // decides which table a code came from.
        if (appContext.getPackageName().equals("com.quavodor.school")) {
            appVersion = schoolVersionMap.get(pInfo.versionName);
        } else {
            appVersion = otherVersionMap.get(pInfo.versionName);
        }
        if (TextUtils.isEmpty(appVersion)) {
            appVersion = Utils.getAppVersionName(context);
        }
        return "[" + versionCode + "-" + appVersion + "-" + QuavodorApplication.getInstance().getNewProfileData().getUserId() + "-" + QuavodorApplication.getInstance().getNewProfileData().getBoardId() + "-" + QuavodorApplication.getInstance().getNewProfileData().getGradeId() + "]";
    }

}
