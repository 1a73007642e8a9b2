package com.quavodor.chat.modules.app_init_auth.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.work.WorkManager;

import com.android.volley.RequestQueue;

import com.facebook.AccessToken;
import com.google.android.material.textfield.TextInputLayout;
import com.quavodor.chat.R;
import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.modules.app_init_auth.model.maneger.AuthManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubhost.AndroidHost;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewLoginActivityTest {

    private final AndroidHost host = new AndroidHost();

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Before
    public void resetServerAndLogOut() {
        StubServer.reset();
        // the app's database helper is static, so its rows outlive a test in this JVM
        new AuthManager().updateAllProfileLoggedOut();
    }

    @After
    public void noFacebookLoginNorPendingRequests() {
        System.clearProperty("stub.facebook.token");
        System.clearProperty("stub.facebook.userid");
        AccessToken.setCurrentAccessToken(null);
        dropPendingRequests();
    }

    /** J6 as the intro screen opens it: the profile is stored, the daily worker queued, navigation goes on. */
    @Test
    public void loginGoesOnToPostAuth() throws Exception {
        NewLoginActivity login = openLogin(host);
        submit(login, "anita@student.example", "anita123", true);
        host.runUntilOnTop(NewPostAuthActivity.class, 20000);
        assertEquals(1001, new AuthManager().getLoggedInUserId());
        assertEquals("10 0", column("gradeId || ' ' || isInternationalUser", 1001));
        assertEquals(1, WorkManager.getInstance(RuntimeEnvironment.getApplication())
                .getWorkInfosByTag("periodic_work").get().size());
    }

    @Test
    public void wrongPasswordIsRefused() {
        NewLoginActivity login = openLogin(host);
        submit(login, "anita@student.example", "anita12", true);
        waitForToast(host, "Invalid login id or password");
        assertSame(login, host.current());
        assertFalse(new AuthManager().isUserLoggedIn());
    }

    @Test
    public void emptyFieldsAndUncheckedTermsStopTheLogin() {
        NewLoginActivity login = openLogin(host);
        submit(login, "", "anita123", true);
        assertEquals("Email Id / Mobile can not be blank", error(login, R.id.tiLayoutLoginId));
        submit(login, "anita@student.example", "  ", true);
        assertEquals("Password can not be blank", error(login, R.id.tiLayoutPassword));
        submit(login, "anita@student.example", "anita123", false);
        assertEquals("Please accept the 'Terms of Service' to continue", ShadowToast.getTextOfLatestToast());
        host.runUntil(() -> false, 1000);
        assertSame(login, host.current());
        assertFalse(new AuthManager().isUserLoggedIn());
    }

    @Test
    public void gradeBelowSixIsLoggedOut() {
        NewLoginActivity login = openLogin(host);
        submit(login, "kabir@student.example", "kabir123", true);
        waitForToast(host, "App supports only grade VI to XII");
        assertSame(login, host.current());
        assertFalse(new AuthManager().isUserLoggedIn());
    }

    /** J7, already_linked: users/me fills the profile, marked as a Facebook login. */
    @Test
    public void facebookLoginOfALinkedAccount() throws Exception {
        System.setProperty("stub.facebook.token", "fb-token-anita");
        System.setProperty("stub.facebook.userid", "fb-1001");
        NewLoginActivity login = openLogin(host);
        click(login, "Login with Facebook");
        host.runUntilOnTop(NewPostAuthActivity.class, 20000);
        assertEquals("anita@student.example", QuavodorApplication.getInstance().getNewProfileData().getEmail());
        assertEquals("1 fb-1001", column("loginType || ' ' || fbUserId", 1001));
    }

    /** J7, fb_email_not_registered: the sign-up popup, and the Facebook session is cleared. */
    @Test
    public void facebookLoginOfAnUnknownEmailAsksToSignUp() {
        System.setProperty("stub.facebook.token", "fb-token-newcomer");
        NewLoginActivity login = openLogin(host);
        click(login, "Login with Facebook");
        assertTrue(host.runUntil(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "You have not registered on LearnHub with your Facebook account. Sign up to continue.") != null, 20000));
        assertNull(AccessToken.getCurrentAccessToken());
        assertSame(login, host.current());
        assertFalse(new AuthManager().isUserLoggedIn());
    }

    // helpers for the sign-up and login screens' tests

    /** The login screen as the intro screen's Login button opens it. */
    public static NewLoginActivity openLogin(AndroidHost host) {
        Activity intro = host.start(new Intent(RuntimeEnvironment.getApplication(), AppIntroActivity.class));
        click(intro, "Login");
        return host.runUntilOnTop(NewLoginActivity.class, 5000);
    }

    private static void submit(NewLoginActivity login, String loginId, String password, boolean acceptTerms) {
        ((EditText) login.findViewById(R.id.etLoginId)).setText(loginId);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        ((CheckBox) login.findViewById(R.id.tvTermsAndCondition)).setChecked(acceptTerms);
        click(login, "Login");
    }

    /** Clicks the view that shows this text, or the nearest of its parents that takes clicks (a list row). */
    public static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("no view shows " + text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    /** Runs the app until a view of this activity shows the text. */
    public static void waitForText(AndroidHost host, Activity activity, String text) {
        if (!host.runUntil(() -> find(activity.getWindow().getDecorView(), text) != null, 20000)) {
            throw new AssertionError("no view shows " + text);
        }
    }

    /** The first view, depth first, that shows this text. */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static String error(Activity activity, int textInputLayout) {
        CharSequence error = ((TextInputLayout) activity.findViewById(textInputLayout)).getError();
        return error == null ? null : error.toString();
    }

    public static void waitForToast(AndroidHost host, String text) {
        if (!host.runUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 20000)) {
            throw new AssertionError("no toast \"" + text + "\", latest: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** The post-auth chain goes on after a test; its answers must not reach the next test's main loop. */
    public static void dropPendingRequests() {
        QuavodorApplication.getInstance().getRequestQueue().cancelAll((RequestQueue.RequestFilter) request -> true);
    }

    /** A value of the stored profile that the app keeps but never reads back. */
    public static String column(String expression, int userId) throws Exception {
        return QuavodorApplication.getInstance().getHelper().getProfileDataDao()
                .queryRaw("SELECT " + expression + " FROM new_profile WHERE userId = ?", "" + userId)
                .getFirstResult()[0];
    }
}
