package com.quavodor.chat.modules.app_init_auth.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.applozic.mobicomkit.api.account.user.MobiComUserPreference;
import com.quavodor.chat.R;
import com.quavodor.chat.modules.app_init_auth.model.maneger.AuthManager;
import com.quavodor.chat.utils.SharedPrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubhost.AndroidHost;
import stubserver.StubServer;

/**
 * J2: the launcher's remote config, install referrer and routing, from the manifest's launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final AndroidHost host = new AndroidHost();

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void reset() {
        StubServer.reset();
    }

    @After
    public void noReferrer() {
        System.clearProperty("stub.installreferrer");
    }

    /** A fresh install fetches its config first (stale path), keeps the referrer and opens the intro; the next launch routes at once. */
    @Test
    public void freshInstallFetchesConfigKeepsReferrerAndOpensIntro() {
        System.setProperty("stub.installreferrer", "utm_source=first");
        Activity splash = host.launch();
        assertTrue(splash instanceof SplashActivity);
        Activity intro = host.runUntilOnTop(AppIntroActivity.class, 60000);
        assertFalse("fetched, so no longer stale", SharedPrefUtils.isRemoteConfigCacheStale());
        assertEquals("utm_source=first", SharedPrefUtils.getReferrerString(splash));

        // fresh path: routed within the launch itself, no time passing; the referrer is not asked again
        System.setProperty("stub.installreferrer", "utm_source=second");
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
        ((EditText) login.findViewById(R.id.etLoginId)).setText("anita@student.example");
        ((EditText) login.findViewById(R.id.etPassword)).setText("anita123");
        ((CheckBox) login.findViewById(R.id.tvTermsAndCondition)).setChecked(true);
        findByText(login.getWindow().getDecorView(), "Login").performClick();
        // the login hands RESULT_OK back to the launcher, which navigates on (the profile step first) instead of closing
        assertTrue(host.runUntil(() -> host.current() != null && !(host.current() instanceof NewLoginActivity)
                && !(host.current() instanceof SplashActivity), 60000));
        assertTrue(new AuthManager().isUserLoggedIn());

        assertTrue("chat login done too", host.runUntil(() -> MobiComUserPreference.getInstance(login).isLoggedIn(), 60000));
        Activity routed = host.launch();
        assertFalse(routed instanceof SplashActivity || routed instanceof NewLoginActivity || routed instanceof AppIntroActivity);
    }

    /** The clickable view showing this text (buttons whose layouts give them no id). */
    static View findByText(View view, String text) {
        if (view instanceof TextView && view.hasOnClickListeners() && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
