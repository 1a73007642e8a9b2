package com.quavodor.chat.modules.app_init_auth.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.applozic.mobicomkit.api.account.user.MobiComUserPreference;
import com.quavodor.chat.JobTestBase;
import com.quavodor.chat.modules.app_init_auth.model.maneger.AuthManager;
import com.quavodor.chat.utils.SharedPrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The launcher's remote config, install referrer and routing, from the manifest's launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends JobTestBase {

    /** A fresh install fetches its config first (stale path), keeps the referrer and opens the intro; the next launch routes at once. */
    @Test
    public void freshInstallFetchesConfigKeepsReferrerAndOpensIntro() {
        setStubProperty("stub.installreferrer", "utm_source=first");
        Activity splash = host.launch();
        assertTrue(splash instanceof SplashActivity);
        Activity intro = host.runUntilOnTop(AppIntroActivity.class, 60000);
        assertFalse("fetched, so no longer stale", SharedPrefUtils.isRemoteConfigCacheStale());
        assertEquals("utm_source=first", SharedPrefUtils.getReferrerString(splash));

        // fresh path: routed within the launch itself, no time passing; the referrer is not asked again
        setStubProperty("stub.installreferrer", "utm_source=second");
        Activity next = host.launch();
        assertTrue(next instanceof AppIntroActivity);
        assertNotSame(intro, next);
        assertEquals("utm_source=first", SharedPrefUtils.getReferrerString(splash));
    }

    /** An onboarded user without a session gets the login screen, whose login goes on to the logged-in navigation; so does the next launch, at once. */
    @Test
    public void onboardedUserLogsInThenIsNavigatedOnEachLaunch() {
        SharedPrefUtils.setOnBoardingStatus(true);
        host.launch();
        NewLoginActivity login = host.runUntilOnTop(NewLoginActivity.class, 60000);
        submitLogin(login, "anita@student.example", "anita123", true);
        // the login hands RESULT_OK back to the launcher, which navigates on (the profile step first) instead of closing
        assertTrue(host.runUntil(() -> host.current() != null && !(host.current() instanceof NewLoginActivity)
                && !(host.current() instanceof SplashActivity), 60000));
        assertTrue(new AuthManager().isUserLoggedIn());

        assertTrue("chat login done too", host.runUntil(() -> MobiComUserPreference.getInstance(login).isLoggedIn(), 60000));
        Activity routed = host.launch();
        assertFalse(routed instanceof SplashActivity || routed instanceof NewLoginActivity || routed instanceof AppIntroActivity);
    }
}
