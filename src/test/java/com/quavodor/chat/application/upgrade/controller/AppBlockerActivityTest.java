/*
 * Drives the launcher against a stub server whose remote config sets a blocker stage, then checks
 * the blocker screen the launcher brings up. Stage 1 shows the server's title and subtitle with a
 * visible Skip that routes on to the intro. Stage 2 hides Skip, and its action button opens the
 * store listing, marks the remote config cache stale and closes the app. Each test posts its
 * config to the stub server before the launch, so the launcher reads that config when it starts.
 */
package com.quavodor.chat.application.upgrade.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quavodor.chat.JobTestBase;
import com.quavodor.chat.R;
import com.quavodor.chat.modules.app_init_auth.controller.AppIntroActivity;
import com.quavodor.chat.utils.SharedPrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The app blocker the launcher opens when the server's remote config sets app_blocker_stage.
 */
@RunWith(RobolectricTestRunner.class)
public class AppBlockerActivityTest extends JobTestBase {

    @Test
    public void skippableBlockerShowsServerTextsAndSkipGoesOnRouting() {
        // The config is sent form-encoded, so + stands for a space and the subtitle carries
        // markup. The assertion below expects the plain words without the tags.
        StubServer.call("POST", "/_stub/remote_config", "app_blocker_stage=1&app_blocker_title=Version+2+is+here"
                + "&app_blocker_sub_title=%3Cb%3EFaster%3C%2Fb%3E+chats");
        host.launch();
        AppBlockerActivity blocker = host.runUntilOnTop(AppBlockerActivity.class, 60000);
        assertEquals("Version 2 is here", ((TextView) blocker.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Faster chats", ((TextView) blocker.findViewById(R.id.tv_sub_title)).getText().toString());
        TextView skip = blocker.findViewById(R.id.tv_skip);
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertEquals("Skip for now", skip.getText().toString());

        skip.performClick();
        host.runUntilOnTop(AppIntroActivity.class, 10000);
    }

    /** Stage 2 can't be skipped; Update marks the config stale, opens the store and closes the app. */
    @Test
    public void unskippableBlockerUpdateOpensStoreAndCloses() {
        StubServer.call("POST", "/_stub/remote_config", "app_blocker_stage=2");
        host.launch();
        AppBlockerActivity blocker = host.runUntilOnTop(AppBlockerActivity.class, 60000);
        assertEquals(View.GONE, blocker.findViewById(R.id.tv_skip).getVisibility());
        // The cache is fresh before the click, so the true read after the click shows that the
        // action button marked it stale.
        assertFalse(SharedPrefUtils.isRemoteConfigCacheStale());

        blocker.findViewById(R.id.tv_action_button).performClick();
        Intent store = shadowOf(blocker).peekNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.quavodor.chat", store.getDataString());
        assertTrue(SharedPrefUtils.isRemoteConfigCacheStale());
        // host.current() turns null only once no activity is left on top, so the launcher beneath
        // the blocker must have closed as well.
        assertTrue("the blocker closes, and the launcher with it", host.runUntil(() -> host.current() == null, 10000));
    }
}
