/*
 * Keeps small pieces of app and user state (flags, timestamps, ids, checksums, ordered subject
 * lists) and three serialized objects (cookie bytes, a profile theme map and an activity feed).
 * Each value has a getter and a setter, and both must name the same preferences file and key. The
 * getter returns a fixed default when nothing is stored, and many checks rely on that default. The
 * time-gate methods compare the current clock with a stored stamp, and their update methods write
 * that stamp. removeSharedPref wipes a fixed set of these files in one pass, and every file it
 * leaves out keeps its values across that reset.
 */
package com.quavodor.chat.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.quavodor.chat.R;
import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.application.constants.CommonConstants;
import com.quavodor.chat.application.utilities.MLog;
import com.quavodor.chat.application.utilities.Utils;
import com.quavodor.chat.modules.user.model.data.Feed;
import com.quavodor.chat.modules.user.model.data.Theme;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Static accessors over many separate SharedPreferences files and a few serialized files in
 * private app directories. Most methods reach the application context through
 * QuavodorApplication.getInstance(), so they assume the application object already exists.
 * Every write uses apply(): the in-memory value changes at once and the disk write happens later,
 * so a process kill right after a put can lose it.
 */
public class SharedPrefUtils {
    /**
     * Key for the referrer string, stored in the file named by REFERRER_FILE_NAME and read back by
     * getReferrerString.
     */
    public static final String REFERRER_KEY = "install_referrer_key";
    /**
     * Name of the preferences file used by setSwitchMode and getSwitchMode. The boolean inside it
     * lives under OFFLINE_SWITCH_MODE_PREFS_KEY.
     */
    public static final String OFFLINE_SWITCH_MODE = "OFFLINE_SWITCH_MODE";
    public static final String OFFLINE_SWITCH_MODE_PREFS_KEY = "NORMAL_PAINT_MODE_PREFS_KEY";
    /**
     * File and key pair for the product-activation flag. setSimultaenousActivated also uses the
     * same key text, but in another file, so the two flags never overwrite each other.
     */
    public static final String OFFLINE_PRODUCT_ACTIVATION_PREFS = "OFFLINE_PRODUCT_ACTIVATION_PREFS";
    public static final String OFFLINE_PRODUCT_ACTIVATION_PREFS_KEY = "OFFLINE_PRODUCT_ACTIVATION_PREFS_KEY";
    /**
     * File and key pair for the onboarding-completed flag used by isUserOnBoarded and
     * setOnBoardingStatus.
     */
    public static final String ONBOARDING = "ONBOARDING";
    public static final String ONBOARDING_KEY = "ONBOARDING_KEY";
    /**
     * Shared file that holds the remote-config stale flag.
     */
    public static final String GLOBAL_PREF = "GlobalPref";
    public static final String USER_PREF = "UserPref";
    /**
     * Package-visible file name for the user-insight ping interval and the last sync date, both
     * read by shouldSendUserInsight.
     */
    static final String USER_INSIGHT_CONFIG = "user_insight_config";
    /**
     * Holds null, so MLog.e(TAG, ...) receives a null tag, and string concatenation such as
     * "DEBUG123-" + TAG yields the text "DEBUG123-null".
     */
    private static final String TAG = null;
    /**
     * File and key pair for a one-way flag that only putBoardGradeDataFetched sets.
     */
    private static final String BOARD_GRADE_DATA = "board_grade_data";
    private static final String IS_BOARD_DATA_FETCHED = "board_data_fetched";
    /**
     * File and key pair for the chapter unlock count used by getChapterUnlockCount and
     * setChapterUnlockCount.
     */
    private static final String PREFS_NAME_CHPATER_UNLOCK_COUNT = "PREFS_NAME_CHPATER_UNLOCK_COUNT";
    private static final String PREFS_KEY_CHPATER_UNLOCK_COUNT = "PREFS_KEY_CHPATER_UNLOCK_COUNT";
    /**
     * File for the OTP-sent flag. The key "otp_status_key" is written inline in otpSentOnce and
     * isOtpSent.
     */
    private static final String OTP_STATUS = "OTP_STATUS";
    /**
     * File name paired with REFERRER_KEY.
     */
    public static final String REFERRER_FILE_NAME = "install_referrer";
    /**
     * File for the simultaneous or multi-grade flag. Its key constant below holds the same text as
     * OFFLINE_PRODUCT_ACTIVATION_PREFS_KEY. The accessors pass that other constant, which resolves
     * to the same key inside this file.
     */
    public static final String OFFLINE_MUTII_GRADE_ACTIVATION_PREFS = "OFFLINE_MUTII_GRADE_ACTIVATION_PREFS";
    public static final String OFFLINE_MUTII_GRADE_ACTIVATION_PREFS_KEY = "OFFLINE_PRODUCT_ACTIVATION_PREFS_KEY";


    /**
     * Stores the given long under "current_time" in the lession_data file, which also holds the
     * "received" flag. removeInstallationTime and removeSharedPref clear the whole file, so both
     * values are reset together.
     */
    public static void putInstallationtime(long currentTime) {

        Context context = QuavodorApplication.getInstance().getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences("com.quavodor.school.lession_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("current_time", currentTime);
        editor.apply();
    }

    /**
     * Session timestamp in its own file. getCurrentTime returns 0 until this is called, and again
     * after removeSharedPref clears the file.
     */
    public static void putCurrentTime(long currentTime) {

        Context context = QuavodorApplication.getInstance().getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences("com.quavodor.school.currentTime", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("session_currenttime", currentTime);
        editor.apply();
    }

    public static long getCurrentTime() {

        Context context = QuavodorApplication.getInstance().getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences("com.quavodor.school.currentTime", Context.MODE_PRIVATE);
        return prefs.getLong("session_currenttime", 0);
    }

    /**
     * Both coordinates go into one editor, so a single apply writes them together. A reader never
     * sees a new latitude paired with an old longitude from this call. Passing null for either one
     * removes that key, which follows the Editor.putString contract.
     */
    public static void putLatitudeLongitude(String latitude, String longitude) {

        Context context = QuavodorApplication.getInstance().getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences("location_reminder", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("location_latitude", latitude);
        editor.putString("location_longitude", longitude);
        editor.apply();
    }

    /**
     * Shares the location_reminder file with the coordinates, so removeSharedPref clears all three
     * values at once.
     */
    public static void putLocationUpdateTimer(String timer) {

        Context context = QuavodorApplication.getInstance().getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences("location_reminder", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("location_updated_time", timer);
        editor.apply();
    }

    /**
     * Returns an empty string, not null, when no timer has been stored.
     */
    public static String getLocationUpdateTimer() {

        Context context = QuavodorApplication.getInstance().getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences("location_reminder", Context.MODE_PRIVATE);
        return prefs.getString("location_updated_time", "");
    }


    /**
     * The parameter is a boxed Boolean, so a null argument throws NullPointerException on unboxing
     * before anything is written.
     */
    public static void putIsUpdatedLession(Boolean received) {

        Context context = QuavodorApplication.getInstance().getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences("com.quavodor.school.lession_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("received", received);
        editor.apply();
    }

    /**
     * Returns 0 when no time was stored or after removeInstallationTime has emptied the file.
     */
    public static long getInstallationtime() {

        Context context = QuavodorApplication.getInstance().getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences("com.quavodor.school.lession_data", Context.MODE_PRIVATE);
        return prefs.getLong("current_time", 0);
    }

    /**
     * Defaults to false. It shares the lession_data file with the installation time, so clearing
     * either one clears both.
     */
    public static boolean getIsUpdatedLession() {

        Context context = QuavodorApplication.getInstance().getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences("com.quavodor.school.lession_data", Context.MODE_PRIVATE);
        return prefs.getBoolean("received", false);
    }

    /**
     * CommonConstants.MYANSWERS serves as both the file name and the key. Returns false when
     * nothing is stored.
     */
    public static boolean getOpenQuestionTabstatus() {

        Context context = QuavodorApplication.getInstance().getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(CommonConstants.MYANSWERS, Context.MODE_PRIVATE);
        return prefs.getBoolean(CommonConstants.MYANSWERS, false);
    }

    public static void putOpenQuestionTabstatus(boolean myAnswers) {

        Context context = QuavodorApplication.getInstance().getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(CommonConstants.MYANSWERS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(CommonConstants.MYANSWERS, myAnswers);
        editor.apply();
    }

    /**
     * Defaults to true, so push counts as supported until a false is stored. After
     * removeSharedPref clears the file, the value is true again.
     */
    public static boolean getIsPushSupported() {
        Context context = QuavodorApplication.getInstance()
                .getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(
                "com.quavodor.school.isPushSupported", Context.MODE_PRIVATE);
        return prefs.getBoolean("push_supported", true);
    }

    /**
     * A null Boolean throws NullPointerException on unboxing inside putBoolean.
     */
    public static void putPushSupportedStatus(Boolean isPushSupported) {
        Context context = QuavodorApplication.getInstance()
                .getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(
                "com.quavodor.school.isPushSupported", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("push_supported", isPushSupported);
        editor.apply();
    }

    /**
     * Returns 0 when nothing is stored. clearPurchaseDetails and removeSharedPref both empty this
     * file, which brings the value back to 0.
     */
    public static int getIsCourseisPaid() {
        Context context = QuavodorApplication.getInstance()
                .getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(
                "com.quavodor.school.coursePurchaseStatus", Context.MODE_PRIVATE);
        return prefs.getInt("coursepurchase", 0);
    }

    public static void putCoursePurchaseStatus(int coursePurchaseStatus) {
        Context context = QuavodorApplication.getInstance()
                .getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(
                "com.quavodor.school.coursePurchaseStatus", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("coursepurchase", coursePurchaseStatus);
        editor.apply();
    }

    /**
     * Returns -1 when no user id is stored. This file also holds the login type and the three
     * cache-order lists, and removeSharedPref wipes all of them together.
     */
    public static int getLoggedInUser() {
        Context context = QuavodorApplication.getInstance()
                .getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(
                "com.quavodor.school..quavodor-user", Context.MODE_PRIVATE);
        return prefs.getInt("mnUserId", -1);
    }

    /**
     * Falls back to the EMAIL login code when no login type is stored.
     */
    public static int getLoginType() {
        Context context = QuavodorApplication.getInstance()
                .getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(
                "com.quavodor.school..quavodor-user", Context.MODE_PRIVATE);
        return prefs.getInt("mnLoginType", CommonConstants.LOGIN_API_TYPE.EMAIL.getCode());
    }

    /**
     * Falls back to the string "0" rather than null, so callers can compare it with equals without
     * a null check. The content checksum below lives in the same file.
     */
    public static String getProfileChecksum() {
        Context context = QuavodorApplication.getInstance()
                .getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(
                "com.quavodor.school..quavodor-checksum", Context.MODE_PRIVATE);
        return prefs.getString("mn_profilechecksum", "0");
    }

    public static String getContentChecksum() {
        Context context = QuavodorApplication.getInstance()
                .getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(
                "com.quavodor.school..quavodor-checksum", Context.MODE_PRIVATE);
        return prefs.getString("mn_contentchecksum", "0");
    }

    /**
     * Persists the enum's integer code rather than its name. A null contentType throws
     * NullPointerException at getCode before the editor is touched.
     */
    public static void putCurrentContentType(CommonConstants.CONTENT_TYPE contentType) {
        Context context = QuavodorApplication.getInstance()
                .getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(
                "com.quavodor.school..quavodor-app-state", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("mnContentType", contentType.getCode());
        editor.apply();
    }

    /**
     * Writes to the app_upgraded file, which removeSharedPref does not clear, so the flag survives
     * that reset.
     */
    public static void putAppupdated(boolean appUpdated) {
        Context context = QuavodorApplication.getInstance()
                .getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(
                "app_upgraded", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("app_upgraded_data", appUpdated);
        editor.apply();
    }

    /**
     * Maps the stored integer back through CONTENT_TYPE.getValue. When no value is stored, the
     * NCERT_SOLUTIONS code is used as the input.
     */
    public static CommonConstants.CONTENT_TYPE getCurrentContentType() {
        Context context = QuavodorApplication.getInstance()
                .getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(
                "com.quavodor.school..quavodor-app-state", Context.MODE_PRIVATE);
        return CommonConstants.CONTENT_TYPE.getValue(prefs.getInt("mnContentType",
                CommonConstants.CONTENT_TYPE.NCERT_SOLUTIONS.getCode()));

    }

    /**
     * Same app-state file as the content type, under its own key "mnPageType". The two values are
     * stored independently.
     */
    public static void putCurrentPageType(CommonConstants.CURRENT_PAGE_CATEGORY pageType) {
        Context context = QuavodorApplication.getInstance()
                .getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(
                "com.quavodor.school..quavodor-app-state", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("mnPageType", pageType.getCode());
        editor.apply();
    }

    /**
     * When no value is stored, the fallback code comes from CONTENT_TYPE.STUDY_MATERIAL and is
     * then mapped through CURRENT_PAGE_CATEGORY.getValue.
     */
    public static CommonConstants.CURRENT_PAGE_CATEGORY getCurrentPageType() {
        Context context = QuavodorApplication.getInstance()
                .getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(
                "com.quavodor.school..quavodor-app-state", Context.MODE_PRIVATE);
        return CommonConstants.CURRENT_PAGE_CATEGORY.getValue(prefs.getInt("mnPageType",
                CommonConstants.CONTENT_TYPE.STUDY_MATERIAL.getCode()));
    }


    /**
     * Rebuilds the list from a size key plus indexed keys. For example, cacheSizeSM = 2 with
     * cacheOrderSM0 = "Math" and cacheOrderSM1 = "Physics" yields ["Math", "Physics"]. A missing
     * size gives an empty list.
     */
    public static List<String> getStudyMaterialCacheOrder() {

        Context context = QuavodorApplication.getInstance()
                .getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(
                "com.quavodor.school..quavodor-user", Context.MODE_PRIVATE);
        int size = prefs.getInt("cacheSizeSM", 0);
        List<String> subjects = new ArrayList<String>();
        // The stored size bounds the loop, not the number of keys present. An index whose key is
        // missing comes back as an empty string.
        for (int i = 0; i < size; i++) {
            subjects.add(prefs.getString("cacheOrderSM" + i, ""));
        }
        return subjects;

    }

    /**
     * Same indexed-key layout as the study-material list, with the "RN" suffix. The three lists
     * share one file but never share keys.
     */
    public static List<String> getRevNoteCacheOrder() {

        Context context = QuavodorApplication.getInstance()
                .getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(
                "com.quavodor.school..quavodor-user", Context.MODE_PRIVATE);
        int size = prefs.getInt("cacheSizeRN", 0);
        List<String> subjects = new ArrayList<String>();
        for (int i = 0; i < size; i++) {
            subjects.add(prefs.getString("cacheOrderRN" + i, ""));
        }
        return subjects;

    }

    /**
     * NCERT variant of the indexed-list read. It reads only indices below cacheSizeNcert.
     */
    public static List<String> getNcertCacheOrder() {

        Context context = QuavodorApplication.getInstance()
                .getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(
                "com.quavodor.school..quavodor-user", Context.MODE_PRIVATE);
        int size = prefs.getInt("cacheSizeNcert", 0);
        List<String> subjects = new ArrayList<String>();
        for (int i = 0; i < size; i++) {
            subjects.add(prefs.getString("cacheOrderNcert" + i, ""));
        }
        return subjects;

    }

    /**
     * Writes each element under its index, then the size. Keys from an earlier, longer list are
     * left in the file, but the readers stop at the new size. For example, writing [a, b, c] then
     * [x] leaves cacheOrderNcert1 and cacheOrderNcert2 stored, while reads return just [x].
     */
    public static void putNcertCacheOrder(List<String> subjects) {
        Context context = QuavodorApplication.getInstance()
                .getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(
                "com.quavodor.school..quavodor-user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // A null list throws NullPointerException here. A null element removes that indexed key,
        // so the reader returns an empty string in its place.
        for (int i = 0; i < subjects.size(); i++) {
            editor.putString("cacheOrderNcert" + i, subjects.get(i));
        }
        // The size goes into the same editor as the elements, so one apply persists entries and
        // count together.
        editor.putInt("cacheSizeNcert", subjects.size());
        editor.apply();
    }

    /**
     * Same write scheme as putNcertCacheOrder, with the "SM" keys. It is read back by
     * getStudyMaterialCacheOrder.
     */
    public static void putStudyMaterialCacheOrder(List<String> subjects) {
        Context context = QuavodorApplication.getInstance()
                .getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(
                "com.quavodor.school..quavodor-user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        for (int i = 0; i < subjects.size(); i++) {
            editor.putString("cacheOrderSM" + i, subjects.get(i));
        }
        editor.putInt("cacheSizeSM", subjects.size());
        editor.apply();
    }

    /**
     * Same write scheme, with the "RN" keys. It is read back by getRevNoteCacheOrder.
     */
    public static void putRevNoteCacheOrder(List<String> subjects) {
        Context context = QuavodorApplication.getInstance()
                .getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(
                "com.quavodor.school..quavodor-user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        for (int i = 0; i < subjects.size(); i++) {
            editor.putString("cacheOrderRN" + i, subjects.get(i));
        }
        editor.putInt("cacheSizeRN", subjects.size());
        editor.apply();
    }


    /**
     * Flag in the quavodorInstallation file, read by getInstallationNumber. It defaults to false,
     * and removeSharedPref resets it.
     */
    public static void putInstallationNumber(boolean value) {

        Context context = QuavodorApplication.getInstance().getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences("quavodorInstallation", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("userinfo_call", value);
        editor.apply();
    }

    /**
     * Clears the entire lession_data file, so getIsUpdatedLession also returns false afterwards,
     * not only getInstallationtime returning 0.
     */
    public static void removeInstallationTime() {

        Context context = QuavodorApplication.getInstance().getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences("com.quavodor.school.lession_data", Context.MODE_PRIVATE);
        prefs.edit().clear().apply();
    }

    /**
     * Stored in its own user_type file and defaults to false. removeSharedPref clears it.
     */
    public static boolean getIsOldUser() {

        Context context = QuavodorApplication.getInstance().getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences("com.quavodor.school..quavodor-user_type", Context.MODE_PRIVATE);
        return prefs.getBoolean("isOlduser", false);
    }

    public static void putIsUserOld(boolean isOldUser) {


        Context context = QuavodorApplication.getInstance().getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences("com.quavodor.school..quavodor-user_type", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isOlduser", isOldUser);
        editor.apply();

    }

    /**
     * Empties the whole purchase-status file, after which getIsCourseisPaid returns 0.
     */
    public static void clearPurchaseDetails() {

        Context context = QuavodorApplication.getInstance().getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences("com.quavodor.school.coursePurchaseStatus", Context.MODE_PRIVATE);
        prefs.edit().clear().apply();

    }

    /**
     * Bulk reset across a fixed list of files. Files not named here keep their values:
     * app_upgraded, save_app_version, is_app_version_updated, CourseId, ONBOARDING, OTP_STATUS,
     * board_grade_data, the per-user theme and onboarding files, and the cookie, color and
     * activity object files.
     */
    public static void removeSharedPref() {

        Context context = QuavodorApplication.getInstance().getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences("com.quavodor.school.lession_data", Context.MODE_PRIVATE);
        SharedPreferences pushSupported = context.getSharedPreferences("com.quavodor.school.isPushSupported", Context.MODE_PRIVATE);
        SharedPreferences received = context.getSharedPreferences("received", Context.MODE_PRIVATE);
        SharedPreferences notificationPrefs = context.getSharedPreferences("com.quavodor.school..quavodor-user", Context.MODE_PRIVATE);
        SharedPreferences checksum = context.getSharedPreferences("com.quavodor.school..quavodor-checksum", Context.MODE_PRIVATE);
        SharedPreferences code = context.getSharedPreferences("user_profile_theme_color_key", Context.MODE_PRIVATE);
        SharedPreferences colorPrefs = context.getSharedPreferences("user_profile_theme_color", Context.MODE_PRIVATE);
        SharedPreferences timeStamp = context.getSharedPreferences("quavodorInstallation", Context.MODE_PRIVATE);
        SharedPreferences choice = context.getSharedPreferences("app_dashboard_choice", Context.MODE_PRIVATE);
        SharedPreferences feedTimestamp = context.getSharedPreferences("com.quavodor.school.feed_timestamp", Context.MODE_PRIVATE);
        SharedPreferences locationReminder = context.getSharedPreferences("location_reminder", Context.MODE_PRIVATE);
        SharedPreferences learn = context.getSharedPreferences("com.quavodor.school..quavodor-user_type", Context.MODE_PRIVATE);
        SharedPreferences currentTime = context.getSharedPreferences("com.quavodor.school.currentTime", Context.MODE_PRIVATE);
        SharedPreferences currentWeekTitme = context.getSharedPreferences("com.quavodor.school.coursePurchaseStatus", Context.MODE_PRIVATE);
        SharedPreferences testLastAlert = context.getSharedPreferences("subscription_alert", Context.MODE_PRIVATE);

        // Each file gets its own editor and apply, so the order of these calls does not change the
        // result. Clearing quavodor-user makes getLoggedInUser return -1 and empties all three
        // cache-order lists.
        testLastAlert.edit().clear().apply();
        learn.edit().clear().apply();
        feedTimestamp.edit().clear().apply();
        prefs.edit().clear().apply();
        pushSupported.edit().clear().apply();
        received.edit().clear().apply();
        notificationPrefs.edit().clear().apply();
        checksum.edit().clear().apply();
        colorPrefs.edit().clear().apply();
        timeStamp.edit().clear().apply();
        locationReminder.edit().clear().apply();
        currentTime.edit().clear().apply();
        choice.edit().clear().apply();
        // The theme-code file is not cleared. Instead its key is set to the fixed string
        // "#CDCDCD", so a later read of that key finds this value rather than nothing.
        code.edit().putString("user_profile_theme_color_key", "#CDCDCD").apply();
        code.edit().apply();
        currentWeekTitme.edit().clear().apply();
        // Clears the stamp written by putCacheUpdationtime. It lives in a separate file from the
        // lession_data "current_time" key.
        SharedPreferences cacheTime = context.getSharedPreferences("cache_update", Context.MODE_PRIVATE);
        cacheTime.edit().clear().apply();
    }

    public static boolean getInstallationNumber() {

        Context context = QuavodorApplication.getInstance().getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences("quavodorInstallation", Context.MODE_PRIVATE);
        return prefs.getBoolean("userinfo_call", false);
    }

    /**
     * Reads the installed versionCode from the package manager. If the lookup throws
     * NameNotFoundException, 0 is stored instead and the error is only printed.
     */
    public static void putAppVersionData() {

        Context context = QuavodorApplication.getInstance().getApplicationContext();
        SharedPreferences.Editor editor = context.getSharedPreferences("save_app_version", Context.MODE_PRIVATE).edit();
        int version = 0;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        MLog.e(TAG, "version code" + version);
        editor.putInt("appVersion_data", version);
        editor.apply();
        // Runs after the version is staged, even when the version fell back to 0, so
        // isAppVersionUpdated turns true on every call.
        putAppVersionUpdated();
    }

    private static void putAppVersionUpdated() {

        Context context = QuavodorApplication.getInstance().getApplicationContext();
        SharedPreferences.Editor editor = context.getSharedPreferences("is_app_version_updated", Context.MODE_PRIVATE).edit();
        editor.putBoolean("app_version_updated_value", true);
        editor.apply();
    }

    /**
     * False until putAppVersionData has run once. Nothing in this class sets it back to false.
     */
    public static boolean isAppVersionUpdated() {

        Context context = QuavodorApplication.getInstance().getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences("is_app_version_updated", Context.MODE_PRIVATE);
        return prefs.getBoolean("app_version_updated_value", false);
    }

    /**
     * Dashboard choice flag, cleared by removeSharedPref. After that, isFeedBoardDashboard returns
     * its default of true.
     */
    public static void putFeedDashboardChoice(boolean feedDashboardChoice) {

        Context context = QuavodorApplication.getInstance().getApplicationContext();
        SharedPreferences.Editor editor = context.getSharedPreferences("app_dashboard_choice", Context.MODE_PRIVATE).edit();
        editor.putBoolean("app_dashboard_choice_data", feedDashboardChoice);
        editor.apply();
    }

    /**
     * Defaults to true when no choice is stored.
     */
    public static boolean isFeedBoardDashboard() {

        Context context = QuavodorApplication.getInstance().getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences("app_dashboard_choice", Context.MODE_PRIVATE);
        return prefs.getBoolean("app_dashboard_choice_data", true);
    }

    /**
     * Integer.MIN_VALUE marks "never stored", which keeps it distinct from a stored fallback
     * version of 0.
     */
    public static int getAppVersion() {
        Context context = QuavodorApplication.getInstance().getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences("save_app_version", Context.MODE_PRIVATE);
        return prefs.getInt("appVersion_data", Integer.MIN_VALUE);
    }

    public static void writeCookieObject(byte[] cookie, Context context) {

        // The file actually written is cookieedir/cookie/cookiefile.
        File cookieDir = context.getDir("cookieedir", Context.MODE_PRIVATE);
        File cookiefile = new File(cookieDir, "cookie");
        MLog.e("DEBUG123-" + TAG, "check file exists" + cookiefile.exists());
        // Deletes only the direct children of an existing cookie directory. A child directory that
        // still has contents is not removed, because File.delete fails on non-empty directories,
        // and that failure is ignored.
        if (cookiefile.exists() && cookiefile.isDirectory()) {
            //empty all files in the directory
            String[] files = cookiefile.list();
            for (String file : files) {
                new File(cookiefile, file).delete();
            }
        }
        // mkdir returns false when the directory already exists, the usual case after the clear
        // above, and that result is not checked. If "cookie" exists as a plain file, the stream
        // below fails instead.
        cookiefile.mkdir();
        try {
            File outfile = new File(cookiefile, "cookiefile");
            FileOutputStream out = new FileOutputStream(outfile);
            ObjectOutputStream ous = new ObjectOutputStream(out);
            // The array is written as a serialized Java object, not as raw bytes, so it must be
            // read back with ObjectInputStream as getCookieObject does.
            ous.writeObject(cookie);
            ous.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the directory path if needed, then deserializes the array. It returns null when the
     * file is missing (FileNotFoundException) or when the stored object is not a byte array
     * (ClassCastException).
     */
    public static byte[] getCookieObject(Context context) {
        File cookieDir = context.getDir("cookieedir", Context.MODE_PRIVATE);
        File parentDirectory = new File(cookieDir, "cookie");
        parentDirectory.mkdir();
        File file = new File(parentDirectory, "cookiefile");
        try {
            FileInputStream fis;
            fis = new FileInputStream(file);
            ObjectInputStream in = new ObjectInputStream(fis);
            byte[] array = (byte[]) in.readObject();
            in.close();
            return array;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same clear-then-write pattern as the cookie, under colordir/color/ProfileColorList. Every
     * Theme value must be Serializable; otherwise writeObject throws, and that exception is only
     * printed.
     */
    public static void writeProfileColorList(HashMap<Integer, Theme> list, Context context) {

        File colorDir = context.getDir("colordir", Context.MODE_PRIVATE);
        File colorFile = new File(colorDir, "color");
        MLog.e("DEBUG123-" + TAG, "check file exists" + colorFile.exists());
        if (colorFile.exists() && colorFile.isDirectory()) {
            //empty all files in the directory
            String[] files = colorFile.list();
            for (String file : files) {
                new File(colorFile, file).delete();
            }
        }
        colorFile.mkdir();
        try {
            File outfile = new File(colorFile, "ProfileColorList");
            FileOutputStream out = new FileOutputStream(outfile);
            ObjectOutputStream ous = new ObjectOutputStream(out);
            ous.writeObject(list);
            ous.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The cast to HashMap<Integer, Theme> is unchecked. Generic types are not verified at runtime,
     * so a map holding other types only fails later, where its entries are used.
     */
    public static HashMap<Integer, Theme> getProfileColorListCachedObject(Context context) {
        File colorDir = context.getDir("colordir", Context.MODE_PRIVATE);
        File parentDirectory = new File(colorDir, "color");
        parentDirectory.mkdir();
        File file = new File(parentDirectory, "ProfileColorList");
        // try-with-resources closes the file stream on every path. Any exception is swallowed
        // without logging, and the method falls through to return null.
        try (FileInputStream fis = new FileInputStream(file)) {
            ObjectInputStream in = new ObjectInputStream(fis);
            HashMap<Integer, Theme> list = (HashMap<Integer, Theme>) in.readObject();
            in.close();
            return list;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Uses the key name "current_time" like putInstallationtime, but in the cache_update file, so
     * the two values never collide.
     */
    public static void putCacheUpdationtime(long currentTime) {

        Context context = QuavodorApplication.getInstance().getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences("cache_update", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("current_time", currentTime);
        editor.apply();
    }

    /**
     * Uses the caller's context instead of the application instance. It writes the
     * "user_profile_theme_color" file, which removeSharedPref clears.
     */
    public static void putUserProfileThemeColor(Context context, String colorCode) {

        SharedPreferences prefs = context.getSharedPreferences("user_profile_theme_color", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_profile_theme_color_key", colorCode);
        editor.apply();
    }

    /**
     * The result is built from the color_primary resource as "#" plus Integer.toHexString. For
     * example, 0xFF2196F3 gives "#ff2196f3" (lowercase, alpha included). A color with zero alpha
     * loses its leading zeros: 0x00ABCDEF gives "#abcdef".
     */
    public static String getUserProfileThemeColor(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("user_profile_theme_color", Context.MODE_PRIVATE);
        return "#" + Integer.toHexString(ContextCompat.getColor(context, R.color.color_primary));
    }

    /**
     * The file name and key both embed the current profile's user id. For user 42 that is
     * "isProfileThemeSelected_42", so each user keeps a separate flag that removeSharedPref does
     * not touch.
     */
    public static void putIsProfileThemeSelected(Context context, boolean isProfileThemeSelected) {
        int userID = QuavodorApplication.getInstance().getNewProfileData().getUserId();
        SharedPreferences prefs = context.getSharedPreferences("isProfileThemeSelected_" + userID, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isProfileThemeSelected_" + userID, isProfileThemeSelected);
        editor.apply();
    }

    /**
     * Serializes one Feed to activitydir/activity/UserActivity after emptying that directory. Feed
     * must be Serializable, or the write fails and the failure is only printed.
     */
    public static void writeActivityObject(Feed activity, Context context) {
        File activityDir = context.getDir("activitydir", Context.MODE_PRIVATE);
        File activityFile = new File(activityDir, "activity");
        MLog.e("DEBUG123-" + TAG, "check file exists" + activityFile.exists());
        if (activityFile.exists() && activityFile.isDirectory()) {
            //empty all files in the directory
            String[] files = activityFile.list();
            for (String file : files) {
                new File(activityFile, file).delete();
            }
        }
        activityFile.mkdir();
        try {
            File outfile = new File(activityFile, "UserActivity");
            FileOutputStream out = new FileOutputStream(outfile);
            ObjectOutputStream ous = new ObjectOutputStream(out);
            ous.writeObject(activity);
            ous.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the stored Feed, or null when the file is missing, unreadable, or holds a different
     * type. All exceptions are swallowed silently.
     */
    public static Feed getUserActivityObject(Context context) {
        File activityDir = context.getDir("activitydir", Context.MODE_PRIVATE);
        File parentDirectory = new File(activityDir, "activity");
        parentDirectory.mkdir();
        File file = new File(parentDirectory, "UserActivity");
        try (FileInputStream fis = new FileInputStream(file)) {
            ObjectInputStream in = new ObjectInputStream(fis);
            Feed activity = (Feed) in.readObject();
            in.close();
            return activity;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Per-user flag named "isOnboardingSkipped_" plus the user id, for example
     * "isOnboardingSkipped_42" for user 42. A different user therefore starts with no stored
     * value.
     */
    public static void putIsOnboardingSkipped(Context context, boolean isOnboardingSkipped) {
        int userID = QuavodorApplication.getInstance().getNewProfileData().getUserId();
        SharedPreferences prefs = context.getSharedPreferences("isOnboardingSkipped_" + userID, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isOnboardingSkipped_" + userID, isOnboardingSkipped);
        editor.apply();
    }

    /**
     * Uses the caller's context. The value stays in REFERRER_FILE_NAME, which removeSharedPref
     * does not clear.
     */
    public static void setReferrerString(Context context, String referrer) {
        SharedPreferences sharedPref = context.getSharedPreferences(REFERRER_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(REFERRER_KEY, referrer);
        editor.apply();
    }

    /**
     * Returns null when no referrer has been stored.
     */
    public static String getReferrerString(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(REFERRER_FILE_NAME, Context.MODE_PRIVATE);
        String referrer = sharedPref.getString(REFERRER_KEY, null);
        return referrer;
    }

    /**
     * One-way flag. It stays false until putBoardGradeDataFetched runs, and no method in this
     * class resets it.
     */
    public static boolean isBoardGradeDataFetched() {
        Context context = QuavodorApplication.getInstance().getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(BOARD_GRADE_DATA, Context.MODE_PRIVATE);
        return prefs.getBoolean(IS_BOARD_DATA_FETCHED, false);
    }

    /**
     * Always stores true, so this call cannot be used to clear the flag.
     */
    public static void putBoardGradeDataFetched() {

        Context context = QuavodorApplication.getInstance().getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(BOARD_GRADE_DATA, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(IS_BOARD_DATA_FETCHED, true);
        editor.apply();
    }

    public static void setSwitchMode(boolean setSwitchMode) {
        Context context = QuavodorApplication.getInstance().getApplicationContext();
        SharedPreferences sharedPref = context.getSharedPreferences(OFFLINE_SWITCH_MODE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(OFFLINE_SWITCH_MODE_PREFS_KEY, setSwitchMode);
        editor.apply();
    }

    /**
     * Defaults to false when the switch mode was never set.
     */
    public static boolean getSwitchMode() {
        Context context = QuavodorApplication.getInstance().getApplicationContext();
        SharedPreferences sharedPref = context.getSharedPreferences(OFFLINE_SWITCH_MODE, Context.MODE_PRIVATE);
        boolean status = sharedPref.getBoolean(OFFLINE_SWITCH_MODE_PREFS_KEY, false);
        return status;
    }

    public static void setProductActivated(boolean setSwitchMode) {
        Context context = QuavodorApplication.getInstance().getApplicationContext();
        SharedPreferences sharedPref = context.getSharedPreferences(OFFLINE_PRODUCT_ACTIVATION_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(OFFLINE_PRODUCT_ACTIVATION_PREFS_KEY, setSwitchMode);
        editor.apply();
    }

    /**
     * Defaults to false until setProductActivated stores a value.
     */
    public static boolean isProductActivated() {
        Context context = QuavodorApplication.getInstance().getApplicationContext();
        SharedPreferences sharedPref = context.getSharedPreferences(OFFLINE_PRODUCT_ACTIVATION_PREFS, Context.MODE_PRIVATE);
        boolean status = sharedPref.getBoolean(OFFLINE_PRODUCT_ACTIVATION_PREFS_KEY, false);
        return status;
    }


    /**
     * Uses the caller's context. The file and the key are both named "isTgShown", and the flag
     * defaults to false.
     */
    public static void putIsTgShown(Context context, boolean isTgShown) {

        SharedPreferences prefs = context.getSharedPreferences("isTgShown", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isTgShown", isTgShown);
        editor.apply();
    }

    public static boolean getIsTgShown(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("isTgShown", Context.MODE_PRIVATE);
        return prefs.getBoolean("isTgShown", false);

    }

    /**
     * The "CourseId" file holds both the "Selected" and "Default" ids as strings. Each falls back
     * to "0" when absent.
     */
    public static String getSelectedCourseId() {
        Context context = QuavodorApplication.getInstance()
                .getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(
                "CourseId", Context.MODE_PRIVATE);
        return prefs.getString("Selected", "0");
    }

    public static void setSelectedCourseId(String courseId) {
        Context context = QuavodorApplication.getInstance()
                .getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(
                "CourseId", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("Selected", courseId);
        editor.apply();
    }

    public static String getDefaultCourseId() {
        Context context = QuavodorApplication.getInstance()
                .getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(
                "CourseId", Context.MODE_PRIVATE);
        return prefs.getString("Default", "0");
    }

    public static void setDefaultCourseId(String courseId) {
        Context context = QuavodorApplication.getInstance()
                .getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(
                "CourseId", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("Default", courseId);
        editor.apply();
    }

    /**
     * Stores the interval as whole days. shouldSendUserInsight converts it to milliseconds.
     */
    public static void setUserDataPingInterval(int intervalInDAys) {
        Context context = QuavodorApplication.getInstance()
                .getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(
                USER_INSIGHT_CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("intervalInDays", intervalInDAys);
        editor.apply();
    }

    /**
     * Defaults to 1 day when no interval has been set.
     */
    public static int getUserDataPingInterval() {
        Context context = QuavodorApplication.getInstance()
                .getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(
                USER_INSIGHT_CONFIG, Context.MODE_PRIVATE);
        int interval = prefs.getInt("intervalInDays", 1);
        return interval;
    }

    /**
     * Decides whether the user-insight sync is due by comparing the gap since "lastSyncDate" with
     * the configured interval. reSetLastSyncDate records the stamp after a send.
     */
    public static boolean shouldSendUserInsight() {
        Context context = QuavodorApplication.getInstance()
                .getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(
                USER_INSIGHT_CONFIG, Context.MODE_PRIVATE);
        long lastSyncDate = prefs.getLong("lastSyncDate", 0L);
        // No stored sync date means a sync has never happened, so the answer is yes.
        if (lastSyncDate == 0l) {
            return true;
        }
        // interval*24*60*60 is computed in int before the multiplication by 1000L. For example,
        // interval 3 gives 259200 then 259200000 ms, and the check is due once that much time has
        // passed. An interval above 24855 days overflows the int part.
        if (Utils.getTodayMillis() - lastSyncDate >= (getUserDataPingInterval() * 24 * 60 * 60 * 1000L)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Records today's value from Utils.getTodayMillis, the same clock used by the comparison in
     * shouldSendUserInsight.
     */
    public static void reSetLastSyncDate() {
        Context context = QuavodorApplication.getInstance()
                .getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(
                USER_INSIGHT_CONFIG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("lastSyncDate", Utils.getTodayMillis());
        editor.apply();
    }

    /**
     * Defaults to false until setOnBoardingStatus stores true. removeSharedPref leaves this file
     * alone.
     */
    public static boolean isUserOnBoarded() {
        Context context = QuavodorApplication.getInstance().getApplicationContext();
        SharedPreferences sharedPref = context.getSharedPreferences(ONBOARDING, Context.MODE_PRIVATE);
        boolean status = sharedPref.getBoolean(ONBOARDING_KEY, false);
        return status;
    }

    public static void setOnBoardingStatus(boolean isOnBoarded) {
        Context context = QuavodorApplication.getInstance().getApplicationContext();
        SharedPreferences sharedPref = context.getSharedPreferences(ONBOARDING, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(ONBOARDING_KEY, isOnBoarded);
        editor.apply();
    }


    /**
     * Stores the OTP-sent flag under "otp_status_key". isOtpSent defaults to false.
     */
    public static void otpSentOnce(boolean status) {
        Context context = QuavodorApplication.getInstance().getApplicationContext();
        SharedPreferences sharedPref = context.getSharedPreferences(OTP_STATUS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("otp_status_key", status);
        editor.apply();
    }

    public static boolean isOtpSent() {
        Context context = QuavodorApplication.getInstance().getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(OTP_STATUS, Context.MODE_PRIVATE);
        return prefs.getBoolean("otp_status_key", false);
    }

    /**
     * Defaults to 0 when no count has been stored.
     */
    public static int getChapterUnlockCount() {
        Context context = QuavodorApplication.getInstance().getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME_CHPATER_UNLOCK_COUNT, Context.MODE_PRIVATE);
        return prefs.getInt(PREFS_KEY_CHPATER_UNLOCK_COUNT, 0);
    }

    public static void setChapterUnlockCount(int size) {
        Context context = QuavodorApplication.getInstance().getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME_CHPATER_UNLOCK_COUNT, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(PREFS_KEY_CHPATER_UNLOCK_COUNT, size);
        editor.apply();
    }

    /**
     * Sync is due when more than one hour (3600 * 1000 = 3,600,000 ms) has passed since
     * updateProfileSyncTime. With no stored time, the stamp is 0 and the check is always true.
     */
    public static boolean shouldSyncProfileDetail() {
        long cacheInMilliSecond = 3600 * 1000;
        // The comparison is strict, so exactly 3,600,000 ms after the last sync still returns
        // false.
        return System.currentTimeMillis() - getLastProfileSyncTime() > cacheInMilliSecond ? true : false;
    }

    public static void updateProfileSyncTime() {
        Context context = QuavodorApplication.getInstance().getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences("profileSync", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("profileSyncTime", System.currentTimeMillis());
        editor.apply();
    }

    /**
     * Returns 0 until updateProfileSyncTime has run, which makes the first check report that a
     * sync is due.
     */
    private static long getLastProfileSyncTime() {
        Context context = QuavodorApplication.getInstance().getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences("profileSync", Context.MODE_PRIVATE);
        return prefs.getLong("profileSyncTime", 0);
    }

    /**
     * Returns true when the given token differs from the one stored for the logged-in user. For
     * example, after updateFCMAccessToken("t1"), passing "t1" returns false and passing "t2"
     * returns true. A null argument also returns true.
     */
    public static boolean isFCMTokenValid(String fcmAccessToken) {
        boolean valid = false;
        Context context = QuavodorApplication.getInstance().getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences("FCMAccessToken", Context.MODE_PRIVATE);
        // The fallback is the literal text "null". Only the exact string "null" matches when no
        // token has been stored.
        if (!prefs.getString("TId" + QuavodorApplication.getInstance().getLoggedInUserId(), "null").equals(fcmAccessToken)) {
            valid = true;
        }
        return valid;
    }

    /**
     * The key is "TId" plus the logged-in user id, so each user's last token is stored separately
     * in the FCMAccessToken file.
     */
    public static void updateFCMAccessToken(String fcmAccessToken) {
        Context context = QuavodorApplication.getInstance().getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences("FCMAccessToken", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("TId" + QuavodorApplication.getInstance().getLoggedInUserId(), fcmAccessToken);
        editor.apply();
    }

    /**
     * The window is 4 * 24 * 3600 * 1000 = 345,600,000 ms, four days. That still fits in an int. A
     * missing stamp reads as 0, so the first check is true.
     */
    public static boolean shouldSyncWESubscribeEvent() {
        long cacheInMilliSecond = 4 * 24 * 3600 * 1000;
        return System.currentTimeMillis() - getLastWESubscribeEventSyncTime() > cacheInMilliSecond;
    }

    /**
     * Stamps the current wall-clock time, which shouldSyncWESubscribeEvent compares against.
     */
    public static void updateWESubscribeEventSyncTime() {
        Context context = QuavodorApplication.getInstance().getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences("WESubscribeEventConfig", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("eventSyncTime", System.currentTimeMillis());
        editor.apply();
    }

    private static long getLastWESubscribeEventSyncTime() {
        Context context = QuavodorApplication.getInstance().getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences("WESubscribeEventConfig", Context.MODE_PRIVATE);
        return prefs.getLong("eventSyncTime", 0);
    }

    /**
     * Writes to the multi-grade file under the same key text as the product-activation flag.
     * Because the files differ, the two flags stay independent.
     */
    public static void setSimultaenousActivated(boolean data) {
        Context context = QuavodorApplication.getInstance().getApplicationContext();
        SharedPreferences sharedPref = context.getSharedPreferences(OFFLINE_MUTII_GRADE_ACTIVATION_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(OFFLINE_PRODUCT_ACTIVATION_PREFS_KEY, data);
        editor.apply();
    }

    /**
     * Defaults to false until setSimultaenousActivated stores a value.
     */
    public static boolean getIsSimultaenous() {
        Context context = QuavodorApplication.getInstance().getApplicationContext();
        SharedPreferences sharedPref = context.getSharedPreferences(OFFLINE_MUTII_GRADE_ACTIVATION_PREFS, Context.MODE_PRIVATE);
        boolean status = sharedPref.getBoolean(OFFLINE_PRODUCT_ACTIVATION_PREFS_KEY, false);
        return status;
    }

    /**
     * Defaults to false, so the hint counts as not shown until setHintForNavigationDrawerShown
     * stores true.
     */
    public static boolean isHintForNavigationDrawerShown() {
        Context context = QuavodorApplication.getInstance().getApplicationContext();
        SharedPreferences sharedPref = context.getSharedPreferences("navigationDrawerHint", Context.MODE_PRIVATE);
        boolean status = sharedPref.getBoolean("isShown", false);
        return status;
    }

    public static void setHintForNavigationDrawerShown(boolean isShown) {
        Context context = QuavodorApplication.getInstance().getApplicationContext();
        SharedPreferences sharedPref = context.getSharedPreferences("navigationDrawerHint", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("isShown", isShown);
        editor.apply();
    }

    /**
     * The sync time is stored as a string, not a number, so the caller chooses its format.
     */
    public static void setLastSyncTime(String lastSyncTime) {
        Context context = QuavodorApplication.getInstance().getApplicationContext();
        SharedPreferences sharedPref = context.getSharedPreferences("BatchSync", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("time", lastSyncTime);
        editor.apply();

    }

    /**
     * Returns the fixed string "10000" when no sync time has been stored.
     */
    public static String getLastSyncTime() {
        Context context = QuavodorApplication.getInstance().getApplicationContext();
        SharedPreferences sharedPref = context.getSharedPreferences("BatchSync", Context.MODE_PRIVATE);
        return sharedPref.getString("time", "10000");
    }

    /**
     * Defaults to true, so the cached remote config counts as stale until
     * changeRemoteConfigCacheState(false) has run.
     */
    public static boolean isRemoteConfigCacheStale() {
        Context context = QuavodorApplication.getInstance().getApplicationContext();
        SharedPreferences sharedPref = context.getSharedPreferences(GLOBAL_PREF, Context.MODE_PRIVATE);
        return sharedPref.getBoolean("TC_APP_config_stale", true);
    }

    /**
     * Writes the stale flag in GLOBAL_PREF. Passing true marks the cached config as out of date
     * again.
     */
    public static void changeRemoteConfigCacheState(boolean isOutDated) {
        Context context = QuavodorApplication.getInstance().getApplicationContext();
        SharedPreferences sharedPref = context.getSharedPreferences(GLOBAL_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("TC_APP_config_stale", isOutDated);
        editor.apply();
    }
}
