package com.quavodor.chat.modules.app_init_auth.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.applozic.mobicomkit.api.account.user.MobiComUserPreference;
import com.applozic.mobicomkit.database.MobiComDatabaseHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quavodor.chat.R;
import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.application.model.data.AppData;
import com.quavodor.chat.application.model.listener.OnAPIResponseListener;
import com.quavodor.chat.modules.app_init_auth.model.maneger.AuthManager;
import com.quavodor.chat.modules.app_init_auth.model.parser.AuthParser;
import com.quavodor.chat.modules.chat.controller.activities.ChatDashBoardActivity;
import com.quavodor.chat.utils.SharedPrefUtils;

import org.json.JSONException;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubhost.AndroidHost;
import stubserver.StubServer;

/** J13 (post-auth chain and chat login) with J14's routing after it, and the chain's error paths. */
@RunWith(RobolectricTestRunner.class)
public class NewPostAuthActivityTest {

    public static final long WAIT = 60_000;
    AndroidHost host;

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void setUp() {
        StubServer.reset();
        host = new AndroidHost();
    }

    @Test
    public void studentGoesFromLoginThroughChainToMobileVerification() {
        loginOnScreen(host, "rahul@student.example", "rahul123");
        host.runUntilOnTop(VerifyMobileActivity.class, WAIT);

        Context context = RuntimeEnvironment.getApplication();
        assertEquals("1002@chatdomain.example", MobiComUserPreference.getInstance(context).getUserId());
        assertTrue(QuavodorApplication.getInstance().getNewProfileData().isProfileDetailFetched());
        assertFalse(context.getSharedPreferences("app_shared_pref_file", Context.MODE_PRIVATE).getBoolean("is_teacher", true));
        // the student's roster holds the batch's teacher, with the subject name the chain looked up
        JsonObject teacher = storedContact("501@chatdomain.example");
        assertEquals("Suresh Nair", teacher.get("fullName").getAsString());
        assertEquals("Physics", teacher.getAsJsonObject("metadata").get("expertSubject").getAsString());
        assertEquals("3", teacher.getAsJsonObject("metadata").get("userType").getAsString());
    }

    @Test
    public void teacherGoesFromLoginThroughChainToDashboard() {
        loginOnScreen(host, "suresh@teacher.example", "suresh123");
        host.runUntilOnTop(ChatDashBoardActivity.class, WAIT);

        Context context = RuntimeEnvironment.getApplication();
        assertEquals("501@chatdomain.example", MobiComUserPreference.getInstance(context).getUserId());
        assertTrue(context.getSharedPreferences("app_shared_pref_file", Context.MODE_PRIVATE).getBoolean("is_teacher", false));
        // a teacher gets the students of the chat batch, named from the bulk profile call
        assertEquals("Rahul Verma", storedContact("1002@chatdomain.example").get("fullName").getAsString());
        assertEquals("Dev Patel", storedContact("1005@chatdomain.example").get("fullName").getAsString());
    }

    @Test
    public void refusedChatLoginLogsOut() {
        signIn(host, "dev@student.example", "dev123");
        Context context = RuntimeEnvironment.getApplication();
        SharedPrefUtils.otpSentOnce(true);
        context.getSharedPreferences("install_referrer", Context.MODE_PRIVATE).edit().putString("install_referrer_key", "utm_source=x").commit();
        host.start(new Intent(RuntimeEnvironment.getApplication(), NewPostAuthActivity.class));
        host.runUntilOnTop(SplashActivity.class, WAIT);

        assertEquals("This user may not chat", ShadowToast.getTextOfLatestToast());
        assertFalse(new AuthManager().isUserLoggedIn());
        assertEquals("", MobiComUserPreference.getInstance(context).getUserId());
        // logoutUser: the server ended the session, deleteUser cleared the preferences
        assertFalse(SharedPrefUtils.isOtpSent());
        assertTrue(context.getSharedPreferences("install_referrer", Context.MODE_PRIVATE).getAll().isEmpty());
        final AppData[] session = new AppData[1];
        new AuthManager(new AuthParser(), new OnAPIResponseListener() {
            @Override public void onAPIResponse(AppData data, String tag) { session[0] = data; }
            @Override public void onInternalServerError(String message, String tag) { }
            @Override public void onAPIParsingException(JSONException e, String tag) { }
        }).checkUserSession("CHECK_USER_SESSION");
        assertTrue(host.runUntil(() -> session[0] != null, WAIT));
        assertEquals(3, session[0].getErrorCode());
    }

    @Test
    public void invalidSharedSessionForcesLogout() {
        signIn(host, "anita@student.example", "anita123");
        StubServer.reset(); // the server forgets the session
        host.start(new Intent(RuntimeEnvironment.getApplication(), NewPostAuthActivity.class));
        host.runUntilOnTop(SplashActivity.class, WAIT);

        assertEquals("Session Expired!", ShadowToast.getTextOfLatestToast());
        assertFalse(new AuthManager().isUserLoggedIn());
    }

    // ---- helpers shared by this package's tests

    /** Logs in on the login screen as the intro's "login" opens it (it then routes on its own). */
    static void loginOnScreen(AndroidHost host, String loginId, String password) {
        Activity login = host.start(new Intent(RuntimeEnvironment.getApplication(), NewLoginActivity.class)
                .putExtra("showBackNavigation", true));
        ((EditText) login.findViewById(R.id.etLoginId)).setText(loginId);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        ((CheckBox) login.findViewById(R.id.tvTermsAndCondition)).setChecked(true);
        assertTrue(click(login.getWindow().getDecorView(), "Login"));
    }

    /** Logs in through the app's own login call, without a screen. */
    public static void signIn(AndroidHost host, String loginId, String password) {
        final AppData[] answer = new AppData[1];
        new AuthManager(new AuthParser(), new OnAPIResponseListener() {
            @Override public void onAPIResponse(AppData data, String tag) { answer[0] = data; }
            @Override public void onInternalServerError(String message, String tag) { throw new AssertionError(message); }
            @Override public void onAPIParsingException(JSONException e, String tag) { throw new AssertionError(e); }
        }).doLogin("LOGIN", loginId, password);
        assertTrue(host.runUntil(() -> answer[0] != null, WAIT));
        assertTrue(answer[0].isSucceeded());
        assertNotNull(QuavodorApplication.getInstance().getNewProfileData());
    }

    /** The chat contact as the chat stand-in stored it (JSON), or null. */
    static JsonObject storedContact(String userId) {
        try (Cursor cursor = MobiComDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT data FROM contact WHERE user_id = ?", new String[]{userId})) {
            return cursor.moveToFirst() ? JsonParser.parseString(cursor.getString(0)).getAsJsonObject() : null;
        }
    }

    /** Clicks the first clickable view under root whose text is the given one; false if none. */
    static boolean click(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.hasOnClickListeners()) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (click(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
