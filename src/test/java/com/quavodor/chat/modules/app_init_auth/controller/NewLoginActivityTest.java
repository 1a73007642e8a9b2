/*
 * Covers the login screen. The cases are a good login that leads to post-auth, a wrong password,
 * blank fields, unchecked terms, a grade that is turned away, and Facebook logins for a linked and
 * an unknown account. Each test opens the screen with openLogin and submits with submitLogin,
 * passing the id, the password and the terms checkbox state. It then checks the toast or field
 * error, the activity on top and whether AuthManager reports a logged-in user. The Facebook tests
 * set stub properties for the token and user id before pressing the button.
 */
package com.quavodor.chat.modules.app_init_auth.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.work.WorkManager;

import com.facebook.AccessToken;
import com.quavodor.chat.JobTestBase;
import com.quavodor.chat.R;
import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.modules.app_init_auth.model.maneger.AuthManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewLoginActivityTest extends JobTestBase {

    @After
    public void noFacebookLogin() {
        // Runs after every test, including failed ones, so a Facebook token set in one test is
        // never current in the next.
        AccessToken.setCurrentAccessToken(null);
    }

    /** As the intro screen opens it: the profile is stored, the daily worker queued, navigation goes on. */
    @Test
    public void loginGoesOnToPostAuth() throws Exception {
        submitLogin(openLogin(), "anita@student.example", "anita123", true);
        host.runUntilOnTop(NewPostAuthActivity.class, 20000);
        // Two columns for user 1001 are joined with a space: grade 10 and international flag 0
        // give "10 0".
        assertEquals(1001, new AuthManager().getLoggedInUserId());
        assertEquals("10 0", column("gradeId || ' ' || isInternationalUser", 1001));
        // get() blocks on the WorkManager query. Exactly one job tagged periodic_work must be
        // queued.
        assertEquals(1, WorkManager.getInstance(RuntimeEnvironment.getApplication())
                .getWorkInfosByTag("periodic_work").get().size());
    }

    @Test
    public void wrongPasswordIsRefused() {
        NewLoginActivity login = openLogin();
        // The password is the right one without its last character.
        submitLogin(login, "anita@student.example", "anita12", true);
        waitForToast("Invalid login id or password");
        assertSame(login, host.current());
        assertFalse(new AuthManager().isUserLoggedIn());
    }

    @Test
    public void emptyFieldsAndUncheckedTermsStopTheLogin() {
        NewLoginActivity login = openLogin();
        // Each rule is checked alone: first a blank id, then a password of only spaces, then
        // unchecked terms with valid fields. The spaces case shows the password is judged blank
        // after trimming.
        submitLogin(login, "", "anita123", true);
        assertEquals("Email Id / Mobile can not be blank", error(login, R.id.tiLayoutLoginId));
        submitLogin(login, "anita@student.example", "  ", true);
        assertEquals("Password can not be blank", error(login, R.id.tiLayoutPassword));
        submitLogin(login, "anita@student.example", "anita123", false);
        assertEquals("Please accept the 'Terms of Service' to continue", ShadowToast.getTextOfLatestToast());
        // Waits out 1000 ms so any late navigation would show before checking the screen is still
        // current.
        host.runUntil(() -> false, 1000);
        assertSame(login, host.current());
        assertFalse(new AuthManager().isUserLoggedIn());
    }

    @Test
    public void gradeBelowSixIsLoggedOut() {
        NewLoginActivity login = openLogin();
        submitLogin(login, "kabir@student.example", "kabir123", true);
        // This account is refused with the grade toast and is not left logged in.
        waitForToast("App supports only grade VI to XII");
        assertSame(login, host.current());
        assertFalse(new AuthManager().isUserLoggedIn());
    }

    /** Facebook, already_linked: users/me fills the profile, marked as a Facebook login. */
    @Test
    public void facebookLoginOfALinkedAccount() throws Exception {
        setStubProperty("stub.facebook.token", "fb-token-anita");
        setStubProperty("stub.facebook.userid", "fb-1001");
        click(openLogin(), "Login with Facebook");
        host.runUntilOnTop(NewPostAuthActivity.class, 20000);
        assertEquals("anita@student.example", QuavodorApplication.getInstance().getNewProfileData().getEmail());
        // Reads back as "1 fb-1001": loginType 1 and the user id set in the stub property.
        assertEquals("1 fb-1001", column("loginType || ' ' || fbUserId", 1001));
    }

    /** Facebook, fb_email_not_registered: the sign-up popup, and the Facebook session is cleared. */
    @Test
    public void facebookLoginOfAnUnknownEmailAsksToSignUp() {
        setStubProperty("stub.facebook.token", "fb-token-newcomer");
        NewLoginActivity login = openLogin();
        click(login, "Login with Facebook");
        // Waits up to 20000 ms for a dialog whose view tree holds the sign-up message. The null
        // check covers the time before any dialog opens.
        assertTrue(host.runUntil(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "You have not registered on LearnHub with your Facebook account. Sign up to continue.") != null, 20000));
        // Null is checked here, before the @After method runs, so it is the app that cleared the
        // Facebook token.
        assertNull(AccessToken.getCurrentAccessToken());
        assertSame(login, host.current());
        assertFalse(new AuthManager().isUserLoggedIn());
    }
}
