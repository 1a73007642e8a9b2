/*
 * Tests the forgot-password screen reached from the login screen. A known e-mail gets the server's
 * reset message and brings the login screen back on top. An unknown e-mail gets a refusal and the
 * screen stays. A third test grants GET_ACCOUNTS and adds two Google accounts before opening the
 * screen, so an account picker dialog appears; tapping an entry fills the e-mail field and closes
 * the picker. openForgotPassword is the shared entry point: it clicks the forgot-password link on
 * the screen openLogin returns.
 */
package com.quavodor.chat.modules.app_init_auth.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.app.Dialog;
import android.widget.EditText;

import com.quavodor.chat.JobTestBase;
import com.quavodor.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NewForgotPasswordActivityTest extends JobTestBase {

    /** From the login screen: the server's message is shown and the screen closes. */
    @Test
    public void aResetLinkIsSent() {
        NewForgotPasswordActivity forgot = openForgotPassword();
        ((EditText) forgot.findViewById(R.id.etEmail)).setText("rahul@student.example");
        click(forgot, "Submit");
        // The toast carries the address that was typed. After it appears, the screen closes back
        // to login within 5000 ms.
        waitForToast("A link to reset your password has been sent to rahul@student.example");
        host.runUntilOnTop(NewLoginActivity.class, 5000);
    }

    @Test
    public void anUnknownEmailIsRefused() {
        NewForgotPasswordActivity forgot = openForgotPassword();
        ((EditText) forgot.findViewById(R.id.etEmail)).setText("nobody@student.example");
        click(forgot, "Submit");
        waitForToast("No account is registered with nobody@student.example");
        // assertSame confirms that after the refusal the forgot screen itself is still the current
        // activity.
        assertSame(forgot, host.current());
    }

    /** With GET_ACCOUNTS granted and several Google accounts, the tapped one fills the field. */
    @Test
    public void theAccountsPickerFillsTheEmail() {
        Application app = RuntimeEnvironment.getApplication();
        // The permission and both accounts are set up before the screen opens, because the picker
        // is expected to be showing as soon as the screen does.
        shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS);
        shadowOf(AccountManager.get(app)).addAccount(new Account("rahul@student.example", "com.google"));
        shadowOf(AccountManager.get(app)).addAccount(new Account("rahul.v@student.example", "com.google"));
        NewForgotPasswordActivity forgot = openForgotPassword();
        // The picker is taken as the most recently opened dialog.
        Dialog picker = ShadowDialog.getLatestDialog();
        // Searches the dialog's view tree for the entry showing the second account and taps it.
        find(picker.getWindow().getDecorView(), "rahul.v@student.example").performClick();
        assertEquals("rahul.v@student.example", ((EditText) forgot.findViewById(R.id.etEmail)).getText().toString());
        // Choosing an entry also dismisses the picker.
        assertFalse(picker.isShowing());
    }

    private NewForgotPasswordActivity openForgotPassword() {
        openLogin().findViewById(R.id.tvForgotPassword).performClick();
        // Waits up to 5000 ms and returns the live instance, so each test works on the screen
        // actually shown.
        return host.runUntilOnTop(NewForgotPasswordActivity.class, 5000);
    }
}
