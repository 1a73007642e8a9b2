/*
 * Registers this device for push notifications and reports notification tracking events, all
 * through the inherited getData and postData helpers. The token flow fetches the Firebase instance
 * token asynchronously, then, if the user is logged in and SharedPrefUtils accepts the token,
 * keeps it in deviceAccessToken and posts the device parameters. The post uses a second manager
 * whose listener is this instance. When the reply arrives with the matching tag and success,
 * onAPIResponse saves the kept token through SharedPrefUtils. Tracking calls only build a URL and
 * fire a GET.
 */
package com.quavodor.chat.modules.user.model.manager;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.j256.ormlite.dao.Dao;
import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.application.model.data.AppData;
import com.quavodor.chat.application.model.listener.OnAPIResponseListener;
import com.quavodor.chat.application.model.manager.Manager;
import com.quavodor.chat.application.model.parser.ApiParser;
import com.quavodor.chat.application.utilities.MLog;
import com.quavodor.chat.application.utilities.Utils;
import com.quavodor.chat.modules.app_init_auth.model.maneger.AuthManager;
import com.quavodor.chat.modules.user.model.parser.PushNotificationParser;
import com.quavodor.chat.utils.CommonUtils;
import com.quavodor.chat.utils.SharedPrefUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class PushNotificationManager extends Manager implements
        OnAPIResponseListener {

    /**
     * Event codes of the kind passed as event_id to postNotificationTracking, where they become
     * the action query parameter.
     */
    public static final int DELIVER_EVENT = 2;
    public static final int OPEN_EVENT = 1;
    /**
     * Shared between the token-sending overload and onAPIResponse. It is set before the request is
     * sent so it is ready when the reply arrives, and a later call overwrites it.
     */
    private String deviceAccessToken;


    public PushNotificationManager(ApiParser apiParser,
                                   OnAPIResponseListener onapiresponselistener) {
        super(apiParser, onapiresponselistener);
    }

    public PushNotificationManager() {
        super();
    }

    public PushNotificationManager(Dao dao) {
        super(dao);
    }

    /**
     * The action string doubles as the tag that onAPIResponse switches on when this instance is
     * the listener.
     */
    public void sendPushNotificationStatus(String action,
                                           Map<String, String> postData) {
        String url = "https://www.learnportal.example/notificationapi/devices";
        postData(url,null, postData, action);
    }

    /**
     * deviceId and packageName are concatenated into the URL without encoding, so callers must
     * pass values that are already URL-safe.
     */
    public void getPushNotificationStatus(String action, String deviceId, String packageName) {
        String url = "https://www.learnportal.example/notificationapi/devices/"
                + deviceId
                + "?fields=status&filters[package_id]="
                + packageName;
        getData(url, null, action);
    }

    public void postTrackingEventsOnServer(String action, HashMap<String, String> postData) {
        String url = "https://www.learnportal.example/notificationapi/track?mode=1";
        postData(url,null, postData, action);

    }

    /**
     * Returns early on a null type or id, which also keeps the switch from throwing on a null
     * string.
     */
    public void postNotificationTracking(String action, String campaignType, String campaignId, int event_id) {
        if (campaignType == null || campaignId == null)
            return;
        String mscId = "0";
        String schdulerId;
        // "NB" puts the id in schedulerId and "NE" puts it in statsId. Any other type sends 0 for
        // both. For example, type "NE", id "42" and OPEN_EVENT produce statsId=42, action=1 and
        // schedulerId=0.
        switch (campaignType) {
            case "NB":

                mscId = "0";
                schdulerId = campaignId;
                break;
            case "NE":
                mscId = campaignId;
                schdulerId = "0";
                break;
            default:
                schdulerId = "0";
                break;

        }
        String url = "https://www.learnportal.example/notificationapi/track?mode=1" + "&" +
                "statsId" + "=" + mscId + "&" +
                "action" + "=" + "" + event_id + "&" +
                "deviceId" + "=" + Utils.getDeviceId(QuavodorApplication.getInstance().getApplicationContext()) + "&" +
                "schedulerId" + "=" + schdulerId;
        getData(url, null, action);
    }

    /**
     * Asynchronous: the method returns at once, and the token is forwarded only when the lookup
     * succeeds with a non-empty token. Failures are recorded to Crashlytics and logged, and
     * nothing is sent.
     */
    public void sendFirebaseTokenToServer(final Context context) {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        String notificationToken = instanceIdResult.getToken();
                        if (!TextUtils.isEmpty(notificationToken)) {
                            sendFirebaseTokenToServer(context, notificationToken);
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                MLog.e("Firebase-token-Failed",""+e.getMessage());
            }
        });
    }

    /**
     * Does nothing unless AuthManager reports a logged-in user and SharedPrefUtils accepts the
     * token.
     */
    public void sendFirebaseTokenToServer(final Context context, String notificationToken) {
        if (new AuthManager().isUserLoggedIn()) {
            if (SharedPrefUtils.isFCMTokenValid(notificationToken)) {
                deviceAccessToken = notificationToken;
                Map<String, String> pushParams = getPushParams(context, notificationToken, 1, true);
                // A separate manager performs the post, but this instance is its listener, so the
                // reply reaches this onAPIResponse, which reads the deviceAccessToken stored just
                // above.
                PushNotificationManager pm = new PushNotificationManager(new PushNotificationParser(), this);
                pm.sendPushNotificationStatus("SEND_PUSH_NOTIFICATION_STATUS", pushParams);
            }
        }
    }

    /**
     * Builds the device registration body. status is sent as its decimal string, and isSignIn
     * chooses between a logged_in flag and an isLogOut flag, so exactly one of them is present.
     */
    public Map<String, String> getPushParams(Context context, String pushToken, int status, boolean isSignIn) {
        Map<String, String> postData = new HashMap();
        postData.put("package_id", context.getPackageName());
        postData.put("device_id", CommonUtils.getUniqueDeviceId(context));
        postData.put("os_version", "Android " + android.os.Build.VERSION.RELEASE);
        postData.put("app_version", CommonUtils.getVersion(context));
        if(isSignIn) {
            postData.put("logged_in", "1");
        } else {
            postData.put("isLogOut", "1");
        }
        postData.put("status", status+"");
        postData.put("access_token", pushToken);
        postData.put("push_mode", "3");
        // The device type is reported as "Tab" or "Phone", depending on CommonUtils.isTablet.
        if (CommonUtils.isTablet(context)) {
            postData.put("device_type", "Tab");
        } else {
            postData.put("device_type", "Phone");
        }
        return postData;
    }

    /**
     * Only a non-null, succeeded reply is acted on, and only the registration tag has an effect.
     * It saves the kept token unless that token is empty.
     */
    @Override
    public void onAPIResponse(AppData data, String tag) {
        if (data != null && data.isSucceeded()) {
            switch (tag) {
                case "SEND_PUSH_NOTIFICATION_STATUS":
                    if (!TextUtils.isEmpty(deviceAccessToken)) {
                        SharedPrefUtils.updateFCMAccessToken(deviceAccessToken);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Parsing errors and server errors are ignored here, so in those cases the token is never
     * saved.
     */
    @Override
    public void onAPIParsingException(JSONException e, String tag) {

    }

    @Override
    public void onInternalServerError(String message, String tag) {

    }
}
