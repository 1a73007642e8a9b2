/*
 * Feeds the launcher different version statuses from a stub server and checks the notice screen it
 * opens for each: partly supported, not supported, coming soon and advertisement. One more test
 * starts the notice directly with a parsed answer that has no images. The shared helper posts the
 * status, launches the app and pumps the main looper until the application holds the ad bundle, so
 * the answer is in before the launcher routes on. Skip and the advertisement link route on to the
 * intro and leave the notice's id readable through Utils; the unsupported notice stays put and
 * stores no id.
 */
package com.quavodor.chat.application.upgrade.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quavodor.chat.JobTestBase;
import com.quavodor.chat.R;
import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.application.upgrade.model.parser.VersionUpgradeParser;
import com.quavodor.chat.application.utilities.Utils;
import com.quavodor.chat.modules.app_init_auth.controller.AppIntroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The launcher asks the server for its version status; a notice opens over the first screen it routes to.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseLauncherActivityTest extends JobTestBase {

    /** Launches the app with this version status; its answer lands before the launcher routes on. */
    private UpgradeVersionPagerActivity launchToNotice(String versionForm) throws InterruptedException {
        StubServer.call("POST", "/_stub/version", versionForm);
        host.launch();
        // Runs up to 3000 rounds of 10 ms, about 30 s, and stops as soon as the version answer has
        // put the ad bundle on the application. If the bundle never arrives, the loop simply ends
        // and the wait for the notice below is what fails.
        for (int i = 0; i < 3000 && QuavodorApplication.getInstance().getAdBundle() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle(); // only what is due: the launcher's 3 s wait doesn't pass
            Thread.sleep(10);
        }
        return host.runUntilOnTop(UpgradeVersionPagerActivity.class, 60000);
    }

    @Test
    public void partlySupportedNoticeShowsPagesSlideshowAndSkips() throws Exception {
        // The partially-supported status shows both Update and Skip. The stub's answer carries two
        // images here, as the page count and the two indicator dots confirm.
        UpgradeVersionPagerActivity notice = launchToNotice("status=partially-supported&id=v2&message=Version+2+is+out");
        assertEquals("Version 2 is out", ((TextView) notice.findViewById(R.id.tvMessage)).getText().toString());
        ViewPager pages = notice.findViewById(R.id.viewPagerImage);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(2, ((LinearLayout) notice.findViewById(R.id.llPageIndicator)).getChildCount());
        assertEquals(View.VISIBLE, notice.findViewById(R.id.btnUpdate).getVisibility());

        // Tapping the first page opens the slideshow over the same two images. Back returns to the
        // notice, which must still be there to take Skip.
        pages.getChildAt(0).performClick();
        UpgradeVersionSlideshowActivty slideshow = host.runUntilOnTop(UpgradeVersionSlideshowActivty.class, 10000);
        assertEquals(2, ((ViewPager) slideshow.findViewById(R.id.viewPager)).getAdapter().getCount());
        slideshow.onBackPressed();
        host.runUntilOnTop(UpgradeVersionPagerActivity.class, 10000);

        notice.findViewById(R.id.btnSkip).performClick();
        host.runUntilOnTop(AppIntroActivity.class, 10000);
        // Skipping stores the notice id and clears the application's ad bundle, as these two
        // asserts check.
        assertEquals("v2", Utils.getVersionUpdateAdId(notice));
        assertNull(QuavodorApplication.getInstance().getAdBundle());
    }

    /** A notice whose answer holds no image list opens with its message, no pages and no dots. */
    @Test
    public void noticeWithoutImagesOpensWithoutPages() throws Exception {
        // The notice is built straight from the parser rather than through the launcher. The
        // JSON's data holds no image list, and the parsed result goes in the data extra.
        Intent opened = new Intent(RuntimeEnvironment.getApplication(), UpgradeVersionPagerActivity.class).putExtra("data",
                new VersionUpgradeParser().parseApiResponse("{\"status\": 1, \"data\": {\"id\": \"v5\", "
                        + "\"status\": \"coming-soon\", \"message\": \"Version 5 is coming\"}}", "TAG_APP_VERSION_UPDATE"));
        UpgradeVersionPagerActivity notice = (UpgradeVersionPagerActivity) host.start(opened);
        assertEquals("Version 5 is coming", ((TextView) notice.findViewById(R.id.tvMessage)).getText().toString());
        assertEquals(0, ((ViewPager) notice.findViewById(R.id.viewPagerImage)).getAdapter().getCount());
        assertEquals(0, ((LinearLayout) notice.findViewById(R.id.llPageIndicator)).getChildCount());
    }

    /** A version that is no longer supported can't be skipped, and the notice stays after Update. */
    @Test
    public void unsupportedVersionNoticeHasNoSkipAndStays() throws Exception {
        UpgradeVersionPagerActivity notice = launchToNotice("status=not-supported&id=v3");
        assertEquals(View.GONE, notice.findViewById(R.id.btnSkip).getVisibility());
        assertEquals(View.GONE, notice.findViewById(R.id.llSkip).getVisibility());

        notice.findViewById(R.id.btnUpdate).performClick();
        Intent store = shadowOf(notice).peekNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.quavodor.chat", store.getDataString());
        // Runs the looper for half a second with a condition that never holds, which gives the
        // notice time to close if Update were going to close it.
        host.runUntil(() -> false, 500);
        assertSame(notice, host.current());
        // Unlike after Skip or the advertisement link, Update on this notice stores no id.
        assertNull(Utils.getVersionUpdateAdId(notice));
    }

    @Test
    public void comingSoonNoticeHasNoUpdate() throws Exception {
        UpgradeVersionPagerActivity notice = launchToNotice("status=coming-soon&id=v4");
        assertEquals(View.GONE, notice.findViewById(R.id.llUpdate).getVisibility());
        assertEquals(View.VISIBLE, notice.findViewById(R.id.btnSkip).getVisibility());
    }

    /** An advertisement within its dates: its button carries its text and opens its link. */
    @Test
    public void advertisementWithinItsDatesOpensItsLink() throws Exception {
        // The dates are in seconds since the epoch. The window opened a minute ago and closes an
        // hour from now, so the advertisement counts as current.
        long now = System.currentTimeMillis() / 1000;
        UpgradeVersionPagerActivity notice = launchToNotice("status=advertisement&id=ad1&text=See+the+new+batches"
                + "&url=https%3A%2F%2Fwww.learnhub.example%2Fbatches&start_date=" + (now - 60) + "&end_date=" + (now + 3600));
        Button open = notice.findViewById(R.id.btnUpdate);
        assertEquals("See the new batches", open.getText().toString());

        open.performClick();
        Intent link = shadowOf(notice).peekNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // The url is posted form-encoded, and the intent carries the decoded link.
        assertEquals("https://www.learnhub.example/batches", link.getDataString());
        // Opening the link does not stop routing; the launcher still goes on to the intro.
        host.runUntilOnTop(AppIntroActivity.class, 10000);
        assertEquals("ad1", Utils.getVersionUpdateAdId(notice));
    }
}
