/*
 * Logs each in-app notification lifecycle event with its experiment id and otherwise leaves the
 * notification as it is. The prepared callback hands back the data it received, and the click
 * callback reports false.
 */
package com.quavodor.chat.application.webengage;

import android.content.Context;
import android.util.Log;

import com.webengage.sdk.android.actions.render.InAppNotificationData;
import com.webengage.sdk.android.callbacks.InAppNotificationCallbacks;

public class InAppNotificationCallbacksImpl implements InAppNotificationCallbacks {

    private static final String TAG = "InAppNotificationCallbacksImpl";

    @Override
    public InAppNotificationData onInAppNotificationPrepared(Context context, InAppNotificationData inAppNotificationData) {
        Log.d(TAG, "Notification is about to get displayed " + ", Experiment Id : " + inAppNotificationData.getExperimentId());
        // The same object is returned without any change, so whatever the SDK prepared is what
        // goes back to it.
        return inAppNotificationData;
    }

    @Override
    public void onInAppNotificationShown(Context context, InAppNotificationData inAppNotificationData) {
        Log.d(TAG, "Notification shown " + ", Experiment Id : " + inAppNotificationData.getExperimentId());
    }

    @Override
    public boolean onInAppNotificationClicked(Context context, InAppNotificationData inAppNotificationData, String actionId) {
        Log.d(TAG, "User clicked notification " + ", Experiment Id : " + inAppNotificationData.getExperimentId());
        // False is returned for every click, whatever actionId was tapped, and actionId is not
        // logged.
        return false;
    }

    @Override
    public void onInAppNotificationDismissed(Context context, InAppNotificationData inAppNotificationData) {
        Log.d(TAG, "Notification Dismissed " + ", Experiment Id : " + inAppNotificationData.getExperimentId());
    }
}
