// Stand-in for the WebEngage SDK entry point: records in the log what the app hands over (push token, callbacks, user, events); sends nothing.
package com.webengage.sdk.android;

import android.util.Log;

import com.webengage.sdk.android.callbacks.InAppNotificationCallbacks;
import com.webengage.sdk.android.callbacks.PushNotificationCallbacks;

public class WebEngage {

    static final String TAG = "WebEngage";
    private static final WebEngage INSTANCE = new WebEngage();

    private final User user = new User();
    private final Analytics analytics = new Analytics();

    private WebEngage() {
    }

    /** Usable before any initialisation. */
    public static WebEngage get() {
        return INSTANCE;
    }

    public static void registerPushNotificationCallback(PushNotificationCallbacks callbacks) {
        Log.i(TAG, "push notification callbacks " + callbacks.getClass().getName());
    }

    public static void registerInAppNotificationCallback(InAppNotificationCallbacks callbacks) {
        Log.i(TAG, "in-app notification callbacks " + callbacks.getClass().getName());
    }

    public void setRegistrationID(String id) {
        Log.i(TAG, "registration id " + id);
    }

    public User user() {
        return user;
    }

    public Analytics analytics() {
        return analytics;
    }
}
