/*
 * Checks two paths of BaseActivity. A subclass that marks its session as required, started with no
 * signed-in profile, ends with the login screen on top. handleCommonErrors, given error code 11055
 * or 4, shows a toast and finishes the screen while the user stays signed in. The second test
 * signs in first so that the logout check has a session to lose.
 */
package com.quavodor.chat.application.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quavodor.chat.JobTestBase;
import com.quavodor.chat.application.model.data.AppData;
import com.quavodor.chat.modules.app_init_auth.controller.BlockerActivity;
import com.quavodor.chat.modules.app_init_auth.controller.NewLoginActivity;
import com.quavodor.chat.modules.app_init_auth.model.maneger.AuthManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The login gate of BaseActivity and the error codes of handleCommonErrors that do not log out. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest extends JobTestBase {

    /** A screen that needs a session, as a subclass declares it. */
    public static class SessionScreen extends BaseActivity {
        /**
         * The flag is set before calling super.onCreate so that it is already in place when the
         * base class's onCreate runs.
         */
        @Override protected void onCreate(Bundle savedInstanceState) {
            isSessionCompulsory = SESSION_REQUIRED.YES;
            super.onCreate(savedInstanceState);
        }
    }

    @Test
    public void sessionScreenWithoutLoggedInProfileOpensLogin() {
        host.start(new Intent(RuntimeEnvironment.getApplication(), SessionScreen.class));
        // Passes only if the login activity reaches the top within WAIT; no profile was signed in
        // for this test.
        host.runUntilOnTop(NewLoginActivity.class, WAIT);
    }

    @Test
    public void paidOnlyAndCode4CloseTheScreenWithoutLoggingOut() {
        signIn("anita@student.example", "anita123");
        Activity screen = host.start(new Intent(RuntimeEnvironment.getApplication(), BlockerActivity.class));
        ((BaseActivity) screen).handleCommonErrors(new AppData().setErrorCode(11055));
        assertEquals("This feature is for paid members only", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());

        screen = host.start(new Intent(RuntimeEnvironment.getApplication(), BlockerActivity.class));
        ((BaseActivity) screen).handleCommonErrors(new AppData().setErrorCode(4).setErrorMessage("Not for this account"));
        assertEquals("Not for this account", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // Neither code signs the user out: the session from signIn is still there after both
        // screens have closed.
        assertTrue(new AuthManager().isUserLoggedIn());
    }
}
