/*
 * Runs the post-auth chain end to end for a student, for a teacher, and for a teacher with no
 * students. It also covers three failure paths: a refused profile fetch, a refused chat login and
 * a session the server no longer knows. Successful runs are checked through the chat library's
 * stored user id, the is_teacher flag in app_shared_pref_file, and contacts that storedContact
 * reads back from the chat database. Failure runs expect the splash screen on top, a toast, and
 * AuthManager reporting no user. answer makes AuthManager calls directly and returns their
 * results.
 */
package com.quavodor.chat.modules.app_init_auth.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.applozic.mobicomkit.api.account.user.MobiComUserPreference;
import com.applozic.mobicomkit.database.MobiComDatabaseHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quavodor.chat.JobTestBase;
import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.modules.app_init_auth.model.maneger.AuthManager;
import com.quavodor.chat.modules.chat.controller.activities.ChatDashBoardActivity;
import com.quavodor.chat.utils.SharedPrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The post-auth chain and chat login with the routing after it, and the chain's error paths. */
@RunWith(RobolectricTestRunner.class)
public class NewPostAuthActivityTest extends JobTestBase {

    @Test
    public void studentGoesFromLoginThroughChainToMobileVerification() {
        submitLogin(openLogin(), "rahul@student.example", "rahul123", true);
        host.runUntilOnTop(VerifyMobileActivity.class, WAIT);

        Context context = RuntimeEnvironment.getApplication();
        assertEquals("1002@chatdomain.example", MobiComUserPreference.getInstance(context).getUserId());
        assertTrue(QuavodorApplication.getInstance().getNewProfileData().isProfileDetailFetched());
        // The default passed is true, so reading false means the flag was written as false for the
        // student.
        assertFalse(context.getSharedPreferences("app_shared_pref_file", Context.MODE_PRIVATE).getBoolean("is_teacher", true));
        // the student's roster holds the batch's teacher, with the subject name the chain looked up
        JsonObject teacher = storedContact("501@chatdomain.example");
        assertEquals("Suresh Nair", teacher.get("fullName").getAsString());
        assertEquals("Physics", teacher.getAsJsonObject("metadata").get("expertSubject").getAsString());
        assertEquals("3", teacher.getAsJsonObject("metadata").get("userType").getAsString());
    }

    @Test
    public void teacherGoesFromLoginThroughChainToDashboard() {
        submitLogin(openLogin(), "suresh@teacher.example", "suresh123", true);
        host.runUntilOnTop(ChatDashBoardActivity.class, WAIT);

        Context context = RuntimeEnvironment.getApplication();
        assertEquals("501@chatdomain.example", MobiComUserPreference.getInstance(context).getUserId());
        // The default here is false, so true can only come from a stored flag.
        assertTrue(context.getSharedPreferences("app_shared_pref_file", Context.MODE_PRIVATE).getBoolean("is_teacher", false));
        // a teacher gets the students of the chat batch, named from the bulk profile call
        assertEquals("Rahul Verma", storedContact("1002@chatdomain.example").get("fullName").getAsString());
        assertEquals("Dev Patel", storedContact("1005@chatdomain.example").get("fullName").getAsString());
    }

    /** A teacher whose chat batch has no student yet goes on through subjects and chat login as well. */
    @Test
    public void teacherWithoutStudentsGoesOnToDashboard() {
        submitLogin(openLogin(), "farah@teacher.example", "farah123", true);
        host.runUntilOnTop(ChatDashBoardActivity.class, WAIT);
        // The chat id follows the same pattern, 502 followed by the chat domain.
        assertEquals("502@chatdomain.example", MobiComUserPreference.getInstance(RuntimeEnvironment.getApplication()).getUserId());
    }

    /** A profile fetch that the server refused leaves no error behind for the next one. */
    @Test
    public void profileFetchSucceedsAfterARefusedOne() {
        signIn("anita@student.example", "anita123");
        // The unknown id 4040 first gives error code 1404. The signed-in user's own id 1001 must
        // then succeed on the same call.
        assertEquals(1404, answer(auth -> auth.getUserProfileData("NEW_USER_PROFILE_TAG", 4040)).getErrorCode());
        assertTrue(answer(auth -> auth.getUserProfileData("NEW_USER_PROFILE_TAG", 1001)).isSucceeded());
    }

    @Test
    public void refusedChatLoginLogsOut() {
        signIn("dev@student.example", "dev123");
        Context context = RuntimeEnvironment.getApplication();
        // An OTP flag and an install referrer are written beforehand so the checks below can show
        // that logout wiped both.
        SharedPrefUtils.otpSentOnce(true);
        context.getSharedPreferences("install_referrer", Context.MODE_PRIVATE).edit().putString("install_referrer_key", "utm_source=x").commit();
        host.start(new Intent(RuntimeEnvironment.getApplication(), NewPostAuthActivity.class));
        // The chat login is refused for this user, and the chain ends on the splash screen.
        host.runUntilOnTop(SplashActivity.class, WAIT);

        assertEquals("This user may not chat", ShadowToast.getTextOfLatestToast());
        assertFalse(new AuthManager().isUserLoggedIn());
        // The chat library's user id is reset to an empty string rather than kept.
        assertEquals("", MobiComUserPreference.getInstance(context).getUserId());
        // logoutUser: the server ended the session, deleteUser cleared the preferences
        assertFalse(SharedPrefUtils.isOtpSent());
        assertTrue(context.getSharedPreferences("install_referrer", Context.MODE_PRIVATE).getAll().isEmpty());
        // The session check is made directly through AuthManager after the screens have finished,
        // and must answer with error code 3.
        assertEquals(3, answer(auth -> auth.checkUserSession("CHECK_USER_SESSION")).getErrorCode());
    }

    @Test
    public void invalidSharedSessionForcesLogout() {
        signIn("anita@student.example", "anita123");
        StubServer.reset(); // the server forgets the session
        host.start(new Intent(RuntimeEnvironment.getApplication(), NewPostAuthActivity.class));
        host.runUntilOnTop(SplashActivity.class, WAIT);

        // This path shows its own toast and still logs the user out.
        assertEquals("Session Expired!", ShadowToast.getTextOfLatestToast());
        assertFalse(new AuthManager().isUserLoggedIn());
    }

    /** The chat contact as the chat stand-in stored it (JSON), or null. */
    private static JsonObject storedContact(String userId) {
        // try-with-resources closes the cursor even if parsing throws.
        try (Cursor cursor = MobiComDatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT data FROM contact WHERE user_id = ?", new String[]{userId})) {
            // Only the first matching row's data column is parsed as JSON. With no matching row
            // the result is null.
            return cursor.moveToFirst() ? JsonParser.parseString(cursor.getString(0)).getAsJsonObject() : null;
        }
    }
}
