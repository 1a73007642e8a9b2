// Stand-in for WebEngage's push notification data: the campaign's experiment id and custom data, and the display settings the app's callback may change (shouldRender false = don't show).
package com.webengage.sdk.android.actions.render;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

public class PushNotificationData {

    private final String experimentId;
    private final Bundle customData;
    private Uri sound;
    private boolean vibrate;
    private int accentColor;
    private int smallIcon;
    private Bitmap largeIcon;
    private boolean shouldRender = true;

    public PushNotificationData(String experimentId, Bundle customData) {
        this.experimentId = experimentId;
        this.customData = customData;
    }

    public String getExperimentId() {
        return experimentId;
    }

    public Bundle getCustomData() {
        return customData;
    }

    public void setSound(Uri sound) {
        this.sound = sound;
    }

    public void setVibrateFlag(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
    }

    public void setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
    }

    public void setLargerIcon(Bitmap largeIcon) {
        this.largeIcon = largeIcon;
    }

    public void setShouldRender(boolean shouldRender) {
        this.shouldRender = shouldRender;
    }

    /** What the SDK shows the push with (this stand-in shows none; tests read them). */
    public boolean getShouldRender() {
        return shouldRender;
    }

    public int getSmallIcon() {
        return smallIcon;
    }

    public Bitmap getLargerIcon() {
        return largeIcon;
    }
}
