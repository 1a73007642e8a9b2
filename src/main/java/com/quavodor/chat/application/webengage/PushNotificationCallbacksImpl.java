/*
 * Customises WebEngage push notifications as they arrive and logs later events. On receipt it sets
 * the default notification sound, vibration, an accent colour and icons. It then reads custom
 * data: an isHidden of "1" stops rendering, and a refreshContent of "1" triggers an app-wide
 * content refresh and sets the remote config cache state. The click and action-click callbacks
 * return false, and the shown and dismissed callbacks only log the experiment id.
 */
package com.quavodor.chat.application.webengage;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.quavodor.chat.R;
import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.utils.SharedPrefUtils;
import com.webengage.sdk.android.actions.render.PushNotificationData;
import com.webengage.sdk.android.callbacks.PushNotificationCallbacks;

public class PushNotificationCallbacksImpl implements PushNotificationCallbacks {

    private static final String TAG = "WebEngPushImpl";

    @Override
    public PushNotificationData onPushNotificationReceived(Context context, PushNotificationData pushNotificationData) {
        pushNotificationData.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        pushNotificationData.setVibrateFlag(true);
        pushNotificationData.setAccentColor(context.getResources().getColor(R.color.color_primary_dark));
        pushNotificationData.setSmallIcon(getNotificationIcon());
        pushNotificationData.setLargerIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        // handle custom data
        Bundle customData = pushNotificationData.getCustomData();
        // Custom data is optional. Without it the notification keeps the styling above and is not
        // hidden here.
        if (customData != null) {
            String isHidden = customData.getString("isHidden", null);
            // TextUtils.isEmpty guards against null and empty strings before equals is called.
            // Only the exact string "1" hides the notification, so values like "true" or " 1" do
            // not.
            if (!TextUtils.isEmpty(isHidden) && isHidden.equals("1")) {
                pushNotificationData.setShouldRender(false);
            }

            String refreshContent = customData.getString("refreshContent", null);
            // This check runs whatever isHidden held, so a hidden notification can still trigger
            // the content refresh.
            if (!TextUtils.isEmpty(refreshContent) && refreshContent.equals("1")) {
                QuavodorApplication.getInstance().refreshContent();
                SharedPrefUtils.changeRemoteConfigCacheState(true);
            }

        }
        return pushNotificationData;

    }

    private int getNotificationIcon() {
        // Lollipop and later versions get the notification drawable, and older versions use the
        // launcher icon.
        boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon ? R.drawable.notification : R.mipmap.ic_launcher;
    }

    @Override
    public void onPushNotificationShown(Context context, PushNotificationData pushNotificationData) {
        Log.d(TAG, "Experiment Id : " + pushNotificationData.getExperimentId());
    }

    @Override
    public boolean onPushNotificationClicked(Context context, PushNotificationData pushNotificationData) {
        Bundle customData = pushNotificationData.getCustomData();
        if (customData != null) {
            String screen = customData.getString("screen", null);
            if (!TextUtils.isEmpty(screen)) {
                // no screen-specific handling yet
                switch (screen) {
                    default:
                        break;
                }
            }
        }
        return false;
    }

    @Override
    public void onPushNotificationDismissed(Context context, PushNotificationData pushNotificationData) {
        Log.d(TAG, "Experiment Id : " + pushNotificationData.getExperimentId());
    }

    @Override
    public boolean onPushNotificationActionClicked(Context context, PushNotificationData pushNotificationData, String id) {
        // Logs the tapped button id with the experiment id and returns false for every button.
        Log.d(TAG, " , Experiment Id : " + pushNotificationData.getExperimentId() + " button Id : " + id);
        return false;
    }
}
