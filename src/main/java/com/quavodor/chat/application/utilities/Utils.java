package com.quavodor.chat.application.utilities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.os.StatFs;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.text.TextUtils;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.facebook.login.LoginManager;
import com.quavodor.chat.application.analytics.WEB_ENGAGE;
import com.quavodor.chat.application.model.data.AppData;
import com.quavodor.chat.modules.account.model.data.CountryDetails;
import com.quavodor.chat.modules.user.model.data.ProductInfo;
import com.quavodor.chat.utils.CommonUtils;
import com.quavodor.chat.utils.FileUtils;
import com.quavodor.chat.utils.NetworkUtils;
import com.quavodor.chat.utils.SharedPrefConstants;
import com.webengage.sdk.android.WebEngage;

import org.json.JSONObject;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static helpers for parsing, device and app information, keyboard handling and tracking.
 */
public final class Utils {

    private static final String COUNTRY_LIST_ASSET = "countries.txt";
    private static final String VERSION_UPDATE_AD_ID_KEY = "version_update_ad_id";
    /** The first run of 4 to 8 digits standing on its own is taken as the code. */
    private static final Pattern OTP_PATTERN = Pattern.compile("(?<!\\d)(\\d{4,8})(?!\\d)");

    private Utils() {
    }

    /**
     * Null, blank and the JSON text "null" give null.
     */
    public static String parseString(String value) {
        return parseString(value, null);
    }

    /**
     * Null, blank and the JSON text "null" (CommonUtils.isEmpty) give the default.
     */
    public static String parseString(String value, String defaultValue) {
        return CommonUtils.isEmpty(value) ? defaultValue : value;
    }

    /**
     * Surrounding spaces are ignored. Null or anything that is not an int gives the default.
     */
    public static int parseInt(String value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static int convertDpToPixel(int dp, Context context) {
        return CommonUtils.convertDpToPixel(dp, context);
    }

    /**
     * Sets the failure of a response without status 1 on the result: the server's error code and
     * message when it sent an "error" object, a generic message otherwise.
     */
    public static void handleFailure(JSONObject jsonObject, AppData appData) {
        JSONObject errorObject = jsonObject.optJSONObject("error");
        if (errorObject != null) {
            appData.setErrorCode(errorObject.optInt("code", 0));
            String message = errorObject.optString("message");
            appData.setErrorMessage(!TextUtils.isEmpty(message) ? message : "Something went wrong");
        } else {
            appData.setErrorCode(0);
            appData.setErrorMessage("Something went wrong");
        }
    }

    public static void trackWebEngageEvent(String eventName, Map<String, Object> attributes) {
        WebEngage.get().analytics().track(eventName, attributes);
    }

    /**
     * The ids of the purchased products go to the WebEngage user as one comma-separated attribute.
     */
    public static void sendProductsWebEngageTracking(List<ProductInfo> productInfos) {
        List<String> productIds = new ArrayList<>();
        for (ProductInfo productInfo : productInfos) {
            productIds.add("" + productInfo.getProductId());
        }
        WebEngage.get().user().setAttribute(WEB_ENGAGE.PRODUCTS_PURCHASED, TextUtils.join(",", productIds));
    }

    public static void hideKeyboardOnLoadingScreen(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public static void hideKeyboardOnLeavingScreen(Activity activity, EditText editText) {
        CommonUtils.hideKeyBoard(editText, activity);
    }

    public static void hideKeyboardOnLeavingScreen(Activity activity, IBinder windowToken) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(windowToken, 0);
    }

    /**
     * Reads the asset countries.txt, one country a line as "Name;+ISD;CC", for example
     * "India;+91;IN". Blank or incomplete lines are skipped; a missing file gives an empty list.
     */
    public static List<CountryDetails> getCountryDetails(Context context) {
        List<CountryDetails> countries = new ArrayList<>();
        String content = FileUtils.getAssetFileAsString(context, COUNTRY_LIST_ASSET);
        if (content == null) {
            return countries;
        }
        for (String line : content.split("\n")) {
            String[] parts = line.split(";");
            if (parts.length == 3) {
                countries.add(new CountryDetails(parts[0].trim(), parts[1].trim(), parts[2].trim()));
            }
        }
        return countries;
    }

    /**
     * "WIFI" on Wi-Fi, the radio generation ("2g", "3g", "4g" or "Notfound") on mobile data, and
     * "NA" otherwise or when the radio type can't be read.
     */
    public static String getAvailableNetworkType(Context context) {
        int connectionType = NetworkUtils.getConnectionType(context);
        if (connectionType == NetworkUtils.CONNECTION_TYPE.WIFI) {
            return "WIFI";
        }
        if (connectionType == NetworkUtils.CONNECTION_TYPE.MOBILE) {
            String networkType = NetworkUtils.getNetworkType(context);
            if (networkType != null) {
                return networkType;
            }
        }
        return "NA";
    }

    public static boolean isInternetConnected(Context context) {
        return NetworkUtils.isConnected(context);
    }

    public static void setVersionUpdateAdId(Context context, String adId) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SharedPrefConstants.APP_VERSION, Context.MODE_PRIVATE).edit();
        editor.putString(VERSION_UPDATE_AD_ID_KEY, adId);
        editor.apply();
    }

    /**
     * The id of the last version-update notice the user acted on, or null if none.
     */
    public static String getVersionUpdateAdId(Context context) {
        return context.getSharedPreferences(SharedPrefConstants.APP_VERSION, Context.MODE_PRIVATE)
                .getString(VERSION_UPDATE_AD_ID_KEY, null);
    }

    /**
     * The OTP in a received SMS_RECEIVED broadcast, or null when the message holds no code.
     */
    public static String parseSMS(Intent intent) {
        StringBuilder body = new StringBuilder();
        try {
            SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
            if (messages == null) {
                return null;
            }
            for (SmsMessage message : messages) {
                if (message != null && message.getMessageBody() != null) {
                    body.append(message.getMessageBody());
                }
            }
        } catch (Exception e) {
            return null;
        }
        Matcher matcher = OTP_PATTERN.matcher(body);
        return matcher.find() ? matcher.group(1) : null;
    }

    /**
     * Local midnight at the start of today, in epoch milliseconds.
     */
    public static long getTodayMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static void facebookSdkLogout() {
        LoginManager.getInstance().logOut();
    }

    /**
     * For example 1536 gives "1.5 KB" and 500 gives "500 B".
     */
    public static String convertBytesToHumanReadable(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String units = "KMGTPE";
        double value = bytes;
        int unit = -1;
        while (value >= 1024 && unit < units.length() - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %cB", value, units.charAt(unit));
    }

    public static void showInMarket(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static void openPlayStore(Activity activity, String packageName) {
        showInMarket(activity, packageName);
    }

    public static String makeFirstCharCapital(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    /**
     * The com.google accounts on the device; empty when there are none.
     */
    public static ArrayList<String> getGoogleAccountEmails(Activity activity) {
        String emails = CommonUtils.getAllEmailID(activity);
        if (TextUtils.isEmpty(emails)) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(emails.split(",")));
    }

    /**
     * 0 when the package lookup fails.
     */
    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getAppVersionName(Context context) {
        return CommonUtils.getVersion(context);
    }

    public static long getFreeInternalMemory() {
        return getAvailableBytes(Environment.getDataDirectory());
    }

    /**
     * 0 when no external storage is mounted.
     */
    public static long getFreeExternalMemory() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return 0;
        }
        return getAvailableBytes(Environment.getExternalStorageDirectory());
    }

    public static long getFreeSystemMemory() {
        return getAvailableBytes(Environment.getRootDirectory());
    }

    private static long getAvailableBytes(File directory) {
        try {
            return new StatFs(directory.getPath()).getAvailableBytes();
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    public static String getDeviceId(Context context) {
        return CommonUtils.getUniqueDeviceId(context);
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the device's time zone. Null or another format gives null.
     */
    public static Date convertyyyyMMdd_HHMMSSintoDate(String dateTime) {
        if (dateTime == null) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(dateTime);
        } catch (ParseException e) {
            return null;
        }
    }
}
