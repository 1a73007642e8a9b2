// Stand-in for the WebEngage SDK entry point: keeps what the app hands over (push token, callbacks, user, events); sends nothing.
package com.webengage.sdk.android;

import android.util.Log;

import com.webengage.sdk.android.callbacks.InAppNotificationCallbacks;
import com.webengage.sdk.android.callbacks.PushNotificationCallbacks;

import java.util.ArrayList;
import java.util.List;

public class WebEngage {

    static final String TAG = "WebEngage";
    private static final WebEngage INSTANCE = new WebEngage();
    private static final List<PushNotificationCallbacks> pushCallbacks = new ArrayList<>();
    private static final List<InAppNotificationCallbacks> inAppCallbacks = new ArrayList<>();

    private final User user = new User();
    private final Analytics analytics = new Analytics();
    private String registrationId;

    private WebEngage() {
    }

    /** Usable before any initialisation. */
    public static WebEngage get() {
        return INSTANCE;
    }

    public static synchronized void registerPushNotificationCallback(PushNotificationCallbacks callbacks) {
        pushCallbacks.add(callbacks);
        Log.i(TAG, "push notification callbacks " + callbacks.getClass().getName());
    }

    public static synchronized void registerInAppNotificationCallback(InAppNotificationCallbacks callbacks) {
        inAppCallbacks.add(callbacks);
        Log.i(TAG, "in-app notification callbacks " + callbacks.getClass().getName());
    }

    public synchronized void setRegistrationID(String id) {
        registrationId = id;
        Log.i(TAG, "registration id " + id);
    }

    public User user() {
        return user;
    }

    public Analytics analytics() {
        return analytics;
    }
}
