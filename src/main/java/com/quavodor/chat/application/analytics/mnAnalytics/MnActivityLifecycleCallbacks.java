/*
 * Turns activity resumes into page-view events stored through InternalTrackingManager. On resume
 * it records the time and sends an event naming the current screen, with the previous screen and
 * the seconds measured at its pause as referrer data. On pause it turns the time since the last
 * resume into those seconds for the next event. The three fields carry state from one resume/pause
 * pair to the next, so the values depend on pause arriving before the following resume.
 */
package com.quavodor.chat.application.analytics.mnAnalytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.quavodor.chat.application.analytics.mnAnalytics.data.OType;
import com.quavodor.chat.application.analytics.mnAnalytics.data.TrackingData;
import com.quavodor.chat.modules.app_init_auth.model.maneger.AuthManager;

/**
 * Records a page view for every screen the user comes to: the screen (activity class name), the
 * screen before it as referrer and the seconds spent there.
 */
public class MnActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Empty until the first resume, so the first page view has no referrer name and 0 seconds
     * spent.
     */
    private String lastScreen = "";
    private long resumedAt;
    private int lastScreenSeconds;

    @Override
    public void onActivityResumed(Activity activity) {
        // One timestamp fills the action, creation and time stamp fields, and it is kept for
        // onActivityPaused to measure against.
        resumedAt = System.currentTimeMillis();
        String screen = activity.getClass().getSimpleName();
        InternalTrackingManager.getInstance().sendInternalTracking(new TrackingData()
                .setOType(OType.PAGE_VIEW)
                .setScreenName(screen)
                .setReferrer(lastScreen)
                .setReferrerTimeSpent(lastScreenSeconds)
                .setUserId(new AuthManager().getLoggedInUserId())
                .setActionTime(resumedAt)
                .setCreationTime(resumedAt)
                .setTimeStamp(resumedAt));
        // Updated only after the event is built, so the event carries the previous screen as its
        // referrer.
        lastScreen = screen;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Whole seconds, truncated: 2,999 ms gives 2.
        lastScreenSeconds = (int) ((System.currentTimeMillis() - resumedAt) / 1000);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
