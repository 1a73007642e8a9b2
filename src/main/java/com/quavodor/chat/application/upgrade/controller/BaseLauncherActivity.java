/*
 * Asks the version-upgrade service, as soon as a launcher screen is created, whether the installed
 * build is still supported. The request body is a JSON object built from user profile details and
 * device details. The reply comes back through the OnAPIResponseListener callbacks. A successful
 * reply under the version-update tag is mapped from its status string to a code. Notices that must
 * be shown are stored as a Bundle on the application object, unless their id matches the one saved
 * after an earlier dismissal. A supported status clears that Bundle.
 */
package com.quavodor.chat.application.upgrade.controller;

import android.os.Build;
import android.os.Bundle;

import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.application.controller.BaseActivity;
import com.quavodor.chat.application.model.data.AppData;
import com.quavodor.chat.application.model.listener.OnAPIResponseListener;
import com.quavodor.chat.application.upgrade.model.data.AppVersionStatusData;
import com.quavodor.chat.application.upgrade.model.manager.VersionUpgradeManager;
import com.quavodor.chat.application.upgrade.model.parser.VersionUpgradeParser;
import com.quavodor.chat.application.utilities.Utils;
import com.quavodor.chat.modules.app_init_auth.model.data.NewProfileData;
import com.quavodor.chat.utils.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseLauncherActivity extends BaseActivity implements OnAPIResponseListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getVersionUpgradeData();
    }

    /**
     * Call for the update app data API call.
     */
    private void getVersionUpgradeData() {
        // A new manager is built for each request with this activity as listener, so results
        // return through onAPIResponse below.
        VersionUpgradeManager mVersionUpgradeManager = new VersionUpgradeManager(new VersionUpgradeParser(), this);

        // The tag here must match the case label in onAPIResponse. The nested maps serialize as
        // {"userInfo":{...},"deviceInfo":{...}}.
        mVersionUpgradeManager.getVersionUpgradeData("TAG_APP_VERSION_UPDATE", new JSONObject(getMetaData()).toString());
    }

    /**
     * Process the data based upon the response and it's tag.
     *
     * @param appData App data instance
     * @param tag     Unique tag for the API call
     */
    @Override
    public void onAPIResponse(AppData appData, String tag) {
        // A null response is ignored. A failed response goes to the shared error handler.
        // Successful responses under any other tag match no case and do nothing.
        if (appData != null) {
            if (appData.isSucceeded()) {
                switch (tag) {
                    case "TAG_APP_VERSION_UPDATE":
                        handleAdStatus((AppVersionStatusData) appData);
                        break;
                }
            } else {
                handleCommonErrors(appData);
            }
        }
    }

    /**
     * Get the data based on the status, if ok to continue go ahead.
     *
     * @param data Version upgrade status data instance
     */
    private void handleAdStatus(AppVersionStatusData data) {
        String status = data.getStatus();
        int statusCode = -1;
        // The status must not be null, because a switch on a null String throws
        // NullPointerException. An unknown status keeps code -1, which no case below matches, so
        // nothing is stored or cleared.
        switch (status) {
            case UpgradeVersionPagerActivity.VersionUpdateStatus.NOT_SUPPORTED:
                statusCode = 0;
                break;
            case UpgradeVersionPagerActivity.VersionUpdateStatus.COMMING_SOON:
                statusCode = 1;
                break;
            case UpgradeVersionPagerActivity.VersionUpdateStatus.PARTIALLY_SUPPORTED:
                statusCode = 2;
                break;
            case UpgradeVersionPagerActivity.VersionUpdateStatus.ADVERTISEMENT:
                statusCode = 3;
                break;

            case UpgradeVersionPagerActivity.VersionUpdateStatus.SUPPORTED:
                statusCode = 4;
                break;
            default:
                break;

        }

        switch (statusCode) {
            case 0:
            case 1:
            case 2:
                // Not-supported, coming-soon and partially-supported notices are stored without a
                // time check.
                launchActivity(data);
                break;
            case 3:
                String startTime = data.getStart_date();
                String endTime = data.getEnd_date();
                long time = System.currentTimeMillis() / 1000;
                if (startTime != null && endTime != null) {
                    // The start and end dates are Unix-second strings, and both bounds are
                    // inclusive. With start 100 and end 200, a current time of 150 stores the
                    // notice, while 201 does not. A non-numeric date makes Long.parseLong throw
                    // NumberFormatException.
                    if (time >= Long.parseLong(startTime) && time <= Long.parseLong(endTime)) {
                        launchActivity(data);
                    }

                }
                break;
            case 4:
                // A supported build drops any notice stored earlier on the application object.
                QuavodorApplication.getInstance().setAdBundle(null);
                break;
        }
    }

    /**
     * Stores the data as the ad bundle unless this ad was already shown.
     *
     * @param data Version upgrade status data instance
     */

    private void launchActivity(AppVersionStatusData data) {
        // UpgradeVersionPagerActivity saves a notice id when the user dismisses it, so a notice
        // with the same id is not stored again. A notice with a new id replaces that check.
        if (Utils.getVersionUpdateAdId(this) == null || !Utils.getVersionUpdateAdId(this).equals(data.getId())) {
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("data", data);
            QuavodorApplication.getInstance().setAdBundle(mBundle);
        }
    }

    /**
     * Show message in case of error regarding internal server error.
     *
     * @param message Message in case of error should be shown
     * @param tag     Unique tag for the caller API call
     */
    @Override
    public void onInternalServerError(String message, String tag) {
        // The server message is shown as it is; the tag is not used.
        showShortToast(message);
    }

    /**
     * Show message in case of error regarding parsing exception.
     *
     * @param exception JSON Exception instance
     * @param tag       Unique tag for the caller API call
     */
    @Override
    public void onAPIParsingException(final JSONException exception, String tag) {
        // The toast is posted to the UI thread and shows the exception's toString text.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showShortToast(exception.toString());
            }
        });
    }

    private Map<String, HashMap<String, String>> getMetaData() {
        Map<String, HashMap<String, String>> logDetail = new HashMap<>();

        HashMap<String, String> userInfo = getUserDetail();
        HashMap<String, String> deviceInfo = getDeviceDetail();

        logDetail.put("userInfo", userInfo);
        logDetail.put("deviceInfo", deviceInfo);

        return logDetail;
    }

    private HashMap<String, String> getUserDetail() {
        HashMap<String, String> userInfo = new HashMap<>();

        // With no profile loaded, the profile-derived entries are left out and the map can end up
        // empty.
        NewProfileData newProfileData = QuavodorApplication.getInstance().getNewProfileData();

        if (newProfileData != null) {

            // Concatenating with an empty literal turns a null field into the text "null" instead
            // of leaving the entry out.
            userInfo.put("userId", newProfileData.getUserId() + "");
            userInfo.put("boardId", newProfileData.getBoardId() + "");

            userInfo.put("gradeId", newProfileData.getGradeId() + "");
            userInfo.put("courseId", QuavodorApplication.getInstance().getCourseId());
        }

        // The same profile getter is read again; with a non-null profile, the contact fields are
        // added to the same map.
        NewProfileData contactInfo = QuavodorApplication.getInstance().getNewProfileData();

        if (contactInfo != null) {

            userInfo.put("email", contactInfo.getEmail() + "");
            userInfo.put("mobileNumber", contactInfo.getMobileNumber() + "");
            userInfo.put("userFirstName", contactInfo.getFirstName() + "");
            userInfo.put("userLastName", contactInfo.getLastName() + "");
        }

        return userInfo;
    }

    private HashMap<String, String> getDeviceDetail() {
        HashMap<String, String> deviceInfo = new HashMap<>();

        String manufacturer = Build.MANUFACTURER;
        String brand        = Build.BRAND + "";
        String product      = Build.PRODUCT + "";
        String model        = Build.MODEL + "";
        String buildVersion = Build.VERSION.RELEASE;
        String buildSDK     = Build.VERSION.SDK_INT + "";

        deviceInfo.put("manufacturer", manufacturer + "");
        deviceInfo.put("brand", brand + "");
        deviceInfo.put("product", product + "");
        deviceInfo.put("model", model);
        deviceInfo.put("androidOsVersion", buildVersion);
        deviceInfo.put("androidSdkVersion", buildSDK);

        // The three free-space entries are added only on API 18 or newer and are stored as
        // human-readable strings.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            deviceInfo.put("Free space Built-In", (Utils.convertBytesToHumanReadable(Utils.getFreeInternalMemory())));
            deviceInfo.put("Free space Removable", (Utils.convertBytesToHumanReadable(Utils.getFreeExternalMemory())));
            deviceInfo.put("Free space System", (Utils.convertBytesToHumanReadable(Utils.getFreeSystemMemory())));
        }

        int connectionType = NetworkUtils.getConnectionType(this);

        // Wi-Fi becomes "WIFI", mobile becomes "MOBILE_DATA", and any other connection type
        // becomes "NA".
        deviceInfo.put("netConnection", (connectionType == NetworkUtils.CONNECTION_TYPE.WIFI ? "WIFI"
                : connectionType == NetworkUtils.CONNECTION_TYPE.MOBILE ? "MOBILE_DATA" : "NA"));
        deviceInfo.put("networkType", NetworkUtils.getNetworkType(this) + "");
        deviceInfo.put("carrier", NetworkUtils.getCarrierName(this) + "");

        return deviceInfo;
    }
}
