/*
 * Launches the app's first screen through the shared test host and waits until another screen
 * replaces it. It then reads the tracking table to check that page views were written in order,
 * each with its referrer. It also checks that a button event sent through a BaseActivity is stored
 * as not yet synced. The page-view query has to run after the screen change, or the second row
 * would not be there yet.
 */
package com.quavodor.chat.application.analytics.mnAnalytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.j256.ormlite.dao.Dao;
import com.quavodor.chat.JobTestBase;
import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.application.analytics.mnAnalytics.data.BUTTON_ID;
import com.quavodor.chat.application.analytics.mnAnalytics.data.BUTTON_TYPE;
import com.quavodor.chat.application.analytics.mnAnalytics.data.OType;
import com.quavodor.chat.application.analytics.mnAnalytics.data.SYNC_STATUS;
import com.quavodor.chat.application.analytics.mnAnalytics.data.TrackingData;
import com.quavodor.chat.application.controller.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MnActivityLifecycleCallbacksTest extends JobTestBase {

    /** Each screen the user comes to is kept as a page view after the screen before it; button events beside them. */
    @Test
    public void screensAndButtonsAreKeptUntilSynced() throws Exception {
        Activity splash = host.launch();
        // Waits up to 20 seconds for the splash screen to hand over to another activity; the
        // referrer check below needs that second page view.
        assertTrue(host.runUntil(() -> host.current() != splash, 20000));
        Dao<TrackingData, Integer> tracking = QuavodorApplication.getInstance().getHelper().getTrackingDataDao();
        List<TrackingData> views = tracking.queryForEq("oType", OType.PAGE_VIEW);
        assertEquals("SplashActivity", views.get(0).getScreenName());
        // The first page view names no referrer, since no screen came before it.
        assertEquals("", views.get(0).getReferrer());
        // The last page-view row belongs to the screen now on top and names the splash screen as
        // the one before it.
        TrackingData next = views.get(views.size() - 1);
        assertEquals(host.current().getClass().getSimpleName(), next.getScreenName());
        assertEquals("SplashActivity", next.getReferrer());

        ((BaseActivity) host.current()).sendInternalTracking(new TrackingData().setOType(OType.BUTTON_CLICK)
                .setBtype(BUTTON_TYPE.CHAT).setButtonId(BUTTON_ID.CHAT));
        // Reading the click back right after the call checks that sendInternalTracking stores it
        // at once, still marked as not synced.
        TrackingData button = tracking.queryForEq("oType", OType.BUTTON_CLICK).get(0);
        assertEquals(BUTTON_ID.CHAT, button.getButtonId());
        assertEquals(SYNC_STATUS.NOT_SYNCED, button.getSyncStatus());
    }
}
