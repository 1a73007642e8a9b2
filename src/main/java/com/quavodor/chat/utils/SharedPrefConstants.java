/*
 * Holds only string constants naming preference stores and the keys inside them. There is no
 * logic, and the values themselves are what gets written to and read from storage.
 */
package com.quavodor.chat.utils;

public class SharedPrefConstants {

    /**
     * Renaming a constant is harmless, but changing any value here makes later reads look under a
     * new name and miss data saved under the old one.
     */
    public static final String MN_INSTALLATION = "quavodorInstallation";
    /**
     * The doubled dot is part of the stored name, as in the other "..quavodor-" values.
     * Normalising it would point at a different store.
     */
    public static final String MN_USER = "com.quavodor.school..quavodor-user";
    public static final String MN_PROFILE_CHECKSUM = "mn_profilechecksum";
    public static final String MN_CONTENT_CHECKSUM = "mn_contentchecksum";
    public static final String MN_INSTALLATION_RATED_CANCELED = "installation_rated";
    public static final String MN_APP_STATE = "com.quavodor.school..quavodor-app-state";
    public static final String MN_CONTENT = "content";
    public static final String ERROR_MESSAGE="errorMessage";
    public static final String CURRENT_TIME="current_time";
    /**
     * Values starting with "com.quavodor.school." equal APP_SCOPE plus a suffix but are written
     * out in full, so changing APP_SCOPE does not change them.
     */
    public static final String COURSE_PURCHASE_STATUS="com.quavodor.school.coursePurchaseStatus";
    public static final String HASCOURSE_PURCHASE="coursepurchase";
    public static final String GCM_PROPERTY_REG_ID = "registration_id";
    public static final String GCM_PROPERTY_APP_VERSION = "appVersion";
    public static final String IS_APP_VERSION_UPDATED = "is_app_version_updated";
    public static final String GROUP_UPDATE_TIME = "group_update_time";

    /**
     * Several entries come in pairs whose values differ by a "_data" suffix, such as
     * "user_pref_dialog" and "user_pref_dialog_data". The suffix is written out in each value
     * rather than added at run time.
     */
    public static final String USER_PREF_DIALOG = "user_pref_dialog";
    public static final String APP_VERSION = "save_app_version";
    public static final String MN_USER_Demo_SCREEN_SHOWN = "demo_screen";
    public static final String USER_PREF_DIALOG_DATA = "user_pref_dialog_data";
    public static final String APP_VERSION_DATA = "appVersion_data";

    public static final String IS_APP_VERSION_UPDATED_VALUE = "app_version_updated_value";
    /**
     * Constant names and values need not match: CACHE_UPATION holds "cache_update" and
     * PUSHSUpported holds "push_supported", so search by value when tracing stored data.
     */
    public static final String CACHE_UPATION = "cache_update";
    public static final String PUSHSUpported = "push_supported";
    public static final String MN_SUBJECT_ISUPDATED = "issubjectupdated";

    public static final String IS_TEACHER = "is_teacher";
    public static final String MN_SUBJECT_UPDATED_PREF = "com.quavodor.school..quavodor-isSubjectUpdated";
    public static final String MN_USER_TYPE = "com.quavodor.school..quavodor-user_type";

    public static final String THEME_PREFS_NAME = "user_profile_theme_color";
    public static final String THEME_PREFS_KEY= "user_profile_theme_color_key";

    public static final String MN_USER_CHECKSUM = "com.quavodor.school..quavodor-checksum";
    public static final String MN_MERITNATIONCONTENT = "meritnationcontent";
    public static final String MN_LOGIN_TYPE = "mnLoginType";
    public static final String SHOW_SUBSCRIPTION_ALERT = "show_subscription_alert";

    /**
     * MN_USER_ID ("mnUserId") is a different string from MN_USER, the doubled-dot store name
     * above, and the two are not interchangeable.
     */
    public static final String MN_USER_ID = "mnUserId";
    public static final String FACEBOOK_SESSION = "session";
    public static final String SHOW_LIVE_CLASS = "showLiveClass";

    public static final String MN_PAGE_TYPE = "mnPageType";

    public static final String MN_RATING = "rating";



   public static final String MN_USER_OLD = "isOlduser";

    public static final String PACKAGE_ID = "packageId";

    public static final String MN_CONTENT_TYPE = "mnContentType";

    public static final String FEED_TIMESTAMP = "feed_time";
    public static final String FEED_TIME_DATA = "com.quavodor.school.feed_timestamp";
    public static final String SUBSCRIPTION_ALERT = "subscription_alert";
    public static final String ISPUSH_SUPPORTED = "com.quavodor.school.isPushSupported";
    /**
     * Size and order keys share the suffixes Ncert, RN and SM in their values, and all six are
     * distinct strings.
     */
    public static final String CACHE_SIZE_NCERT = "cacheSizeNcert";
    public static final String CACHE_SIZE_REV_NOTE = "cacheSizeRN";
    public static final String CACHE_SIZE_STUDY_MATERIAL = "cacheSizeSM";
    public static final String CACHE_ORDER_NCERT = "cacheOrderNcert";
    public static final String CACHE_ORDER_REV_NOTE = "cacheOrderRN";
    public static final String CACHE_ORDER_STUDY_MATERIAL = "cacheOrderSM";

    public static final String LESSIONS_PROGRESS_DATA = "com.quavodor.school.lession_data";
    public static final String LESSION_DATA_RECIEVED = "received";

    public static final String MN_USER_INFO_CALL = "userinfo_call";

    public static final String APP_DASHBOARD_CHOICE = "app_dashboard_choice"; // name of shared preference to save dashboard choice
    public static final String APP_DASHBOARD_CHOICE_DATA = "app_dashboard_choice_data";
    public static final String PUSH_NOTIFICATION_CHOICE = "push_notification";

    /**
     * The trailing dot is part of the value, so appending a name gives
     * "com.quavodor.school.<name>" with no separator added.
     */
    public static final String APP_SCOPE="com.quavodor.school.";
    public static final String APP_UPGRADED="app_upgraded";
    public static final String APP_UPGRADED_DATA="app_upgraded_data";

    public static final String APP_SHARED_PREF_FILE="app_shared_pref_file";

    public static final String DEEP_LINK_PREFIX="deepLinkPrefix";

    public static final String LIVE_CLASS_CONTROL="live_class_control";
    /**
     * USER_CURRENT_TIME_PFEF, SESSION_CURRENT_TIME and CURRENT_TIME hold three different values,
     * "com.quavodor.school.currentTime", "session_currenttime" and "current_time", so none of them
     * can stand in for another.
     */
    public static final String USER_CURRENT_TIME_PFEF = "com.quavodor.school.currentTime";
    public static final String SESSION_CURRENT_TIME = "session_currenttime";


    public static final String LOCATION_LATITUDE = "location_latitude";
    public static final String LOCATION_LONGITUDE = "location_longitude";
    public static final String LOCATION_REMINDER = "location_reminder";
    public static final String LOCATION_UPDATED_TIME = "location_updated_time";

    /**
     * The three deep-link values share the "deepLink" prefix followed by a lower-case suffix.
     * DEEP_LINK_PREFIX holds "deepLinkPrefix" itself, a different string.
     */
    public static final String DEEP_LINK_WIZIQ = "deepLinkwiziq";
    public static final String DEEP_LINK_CRYSTAL = "deepLinkcrystal";
    public static final String DEEP_LINK_LEARNTRON="deepLinklearntron";



}
