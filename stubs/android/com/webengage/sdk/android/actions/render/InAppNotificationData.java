// Stand-in for WebEngage's in-app notification data (the campaign's experiment id).
package com.webengage.sdk.android.actions.render;

public class InAppNotificationData {

    private final String experimentId;

    public InAppNotificationData(String experimentId) {
        this.experimentId = experimentId;
    }

    public String getExperimentId() {
        return experimentId;
    }
}
