/*
 * Covers the registration form. The cases are a full registration that goes on to post-auth, the
 * India default when no country is found, the form's validation messages in order, and the server
 * refusing a taken e-mail. Before the screen opens, the tests post an ip_location answer to the
 * stub server, and that answer picks the ISD shown. The first test also grants GET_ACCOUNTS and
 * adds two Google accounts, so the e-mail field is prefilled and its right-hand icon opens an
 * account picker. Results are checked through the stored user's columns and the profile the stub
 * server returns.
 */
package com.quavodor.chat.modules.app_init_auth.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import com.quavodor.chat.JobTestBase;
import com.quavodor.chat.R;
import com.quavodor.chat.modules.app_init_auth.model.maneger.AuthManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewRegisterActivityTest extends JobTestBase {

    /**
     * The country of ip_location preselects the ISD; of the phone's accounts the e-mail picked with the field's edit
     * icon is taken; the new user is stored and goes on to post-auth.
     */
    @Test
    public void registrationGoesOnToPostAuth() throws Exception {
        // A GB answer makes the form show +44. The user is then counted as international, and +44
        // goes in front of the mobile that is sent.
        StubServer.call("POST", "/_stub/ip_location", "country_code=GB&country_name=United Kingdom&country_id=225");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        shadowOf(AccountManager.get(app)).addAccount(new Account("nisha.r@student.example", "com.google"));
        shadowOf(AccountManager.get(app)).addAccount(new Account("nisha@student.example", "com.google"));
        NewRegisterActivity register = openRegister();
        waitForText(register, "+44");
        EditText email = register.findViewById(R.id.etEmail);
        // The first account added is the one prefilled.
        assertEquals("nisha.r@student.example", email.getText().toString());
        long now = SystemClock.uptimeMillis();
        // x of the end drawable's centre: width minus right padding minus half the icon's width.
        // For example, a 300 wide field with 10 padding and a 24 wide icon gives 300 - 10 - 12 =
        // 278. Index 2 is the right-hand drawable.
        float iconCentre = email.getWidth() - email.getPaddingRight() - email.getCompoundDrawables()[2].getBounds().width() / 2f;
        // A single ACTION_UP is dispatched at that x with y 1, and the field responds by opening
        // the picker.
        email.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, iconCentre, 1, 0));
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "nisha@student.example").performClick();
        assertEquals("nisha@student.example", email.getText().toString());
        // The mobile is typed with a leading 00, and after Register the field reads 7700900123
        // with the 00 stripped.
        fill(register, "Nisha Rao", "nisha@student.example", "007700900123", "nisha123");
        click(register, "Register");
        assertEquals("7700900123", ((EditText) register.findViewById(R.id.etMobileNo)).getText().toString());
        host.runUntilOnTop(NewPostAuthActivity.class, 20000);
        assertEquals(1006, new AuthManager().getLoggedInUserId());
        // boardId, gradeId and isInternationalUser are joined as "1 10 1". The last 1 comes from
        // the GB lookup, where the next test, with no country, gets 0.
        assertEquals("1 10 1", column("boardId || ' ' || gradeId || ' ' || isInternationalUser", 1006));
        // The server's profile holds +44 joined to the stripped number, +447700900123.
        assertTrue(StubServer.call("GET", "/userapi/users/1006?type=profile", null)
                .contains("\"mobile\":\"+447700900123\""));
    }

    /** When the lookup tells no country, the India default that is sent also counts the user as in India. */
    @Test
    public void withNoLookedUpCountryTheIndiaDefaultStands() throws Exception {
        // An empty country_code means no country was found.
        StubServer.call("POST", "/_stub/ip_location", "country_code=");
        NewRegisterActivity register = openRegister();
        fill(register, "Nisha Rao", "nisha@student.example", "9876511111", "nisha123");
        click(register, "Register");
        host.runUntilOnTop(NewPostAuthActivity.class, 20000);
        assertEquals("0", column("isInternationalUser", 1006));
        // With the default, +91 is put in front, so 9876511111 is sent as +919876511111.
        assertTrue(StubServer.call("GET", "/userapi/users/1006?type=profile", null).contains("\"mobile\":\"+919876511111\""));
    }

    @Test
    public void formRulesStopTheRegistration() {
        NewRegisterActivity register = openRegister();
        // Each round fixes one more field, so each message belongs to the first rule still
        // failing. The order is a name of only spaces, nisha@student with no domain suffix, a
        // five-digit mobile, then a three-character password under the 4 to 20 range.
        fill(register, " ", "", "", "");
        click(register, "Register");
        assertEquals("Please enter Name", error(register, R.id.tiName));
        fill(register, "Nisha Rao", "nisha@student", "", "");
        click(register, "Register");
        assertEquals("Please enter a valid email id", error(register, R.id.tiEmail));
        fill(register, "Nisha Rao", "nisha@student.example", "98765", "");
        click(register, "Register");
        assertEquals("Invalid mobile number", error(register, R.id.tiMobile));
        fill(register, "Nisha Rao", "nisha@student.example", "9876511111", "abc");
        click(register, "Register");
        assertEquals("Password must be 4 to 20 characters", error(register, R.id.tilPassword));
        // Waits out 1000 ms so anything the clicks might have started would show before the screen
        // is checked.
        host.runUntil(() -> false, 1000);
        assertSame(register, host.current());
        assertFalse(new AuthManager().isUserLoggedIn());
    }

    /** The server's refusal is shown, and the form stays. */
    @Test
    public void aTakenEmailIsRefused() {
        NewRegisterActivity register = openRegister();
        fill(register, "Anita S", "anita@student.example", "9876511111", "anita321");
        // The e-mail already belongs to an existing account, so the server refuses it and no one
        // is logged in.
        click(register, "Register");
        waitForToast("This email is already registered");
        assertSame(register, host.current());
        assertFalse(new AuthManager().isUserLoggedIn());
    }

    /**
     * Sets all four fields on every call, so a value from an earlier round never carries over.
     */
    private static void fill(NewRegisterActivity register, String name, String email, String mobile, String password) {
        ((EditText) register.findViewById(R.id.etName)).setText(name);
        ((EditText) register.findViewById(R.id.etEmail)).setText(email);
        ((EditText) register.findViewById(R.id.etMobileNo)).setText(mobile);
        ((EditText) register.findViewById(R.id.etPassword)).setText(password);
    }
}
