/*
 * Checks editing the mobile number from the OTP screen. The stub server is first given a UK ISD
 * and number for user 1002. The test then reaches the verification screen, answers its dialog with
 * Deny and waits for the sent toast. Tapping the number opens the edit screen, which must show the
 * stored country, ISD and number. After Save, the same verification instance must come back with
 * the new number stored unverified, sent to the server and given a new OTP.
 */
package com.quavodor.chat.modules.app_init_auth.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.quavodor.chat.JobTestBase;
import com.quavodor.chat.R;
import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.modules.app_init_auth.model.data.NewProfileData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Editing the mobile number from the OTP screen. */
@RunWith(RobolectricTestRunner.class)
public class EditMobileNumberTest extends JobTestBase {

    @Test
    public void changedNumberIsSavedUnverifiedAndGetsFreshOtp() {
        // The form-encoded body sets isd to +44 (%2B is an encoded plus) and sets the mobile, so
        // the edit screen has a UK number to show.
        StubServer.call("POST", "/userapi/users/1002", "data[profile][isd]=%2B44&data[profile][mobile]=7700900002");
        VerifyMobileActivity verify = reachVerification();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Deny");
        waitForToast(VerifyMobileActivityTest.SENT);

        assertTrue(verify.findViewById(R.id.tvMobile).performClick());
        EditMobileNumber edit = host.runUntilOnTop(EditMobileNumber.class, WAIT);
        assertEquals("United Kingdom", ((TextView) edit.findViewById(R.id.tvCountry)).getText().toString());
        assertEquals("+44", ((TextView) edit.findViewById(R.id.tvIsd)).getText().toString());
        EditText mobile = edit.findViewById(R.id.etMobileNumber);
        assertEquals("7700900002", mobile.getText().toString());

        // only the number changes: the stored ISD is sent with it
        mobile.setText("07700900012");
        // Earlier toasts are cleared, so the sent toast waited for below must be a new one.
        ShadowToast.reset();
        click(edit, "Save");
        // == checks for the same instance, so Save finished the edit screen rather than opening a
        // new verification screen.
        assertTrue(host.runUntilOnTop(VerifyMobileActivity.class, WAIT) == verify);

        NewProfileData profile = QuavodorApplication.getInstance().getNewProfileData();
        // The typed 07700900012 is stored as +447700900012: the leading 0 is dropped and the
        // stored +44 is put in front.
        assertEquals("+447700900012", profile.getMobileNumber());
        // 0 means the changed number is not verified.
        assertEquals(0, profile.getIsMobileVerified());
        assertTrue(StubServer.call("GET", "/userapi/users/1002?type=profile", null).contains("\"mobile\":\"+447700900012\""));
        waitForToast(VerifyMobileActivityTest.SENT);
        // The OTP is looked up by the number without its plus sign.
        assertNotNull(StubServer.otp("447700900012"));
        // The verification screen shows the ISD and the number with two spaces between them.
        assertEquals("+44  7700900012", ((TextView) verify.findViewById(R.id.tvMobile)).getText().toString());
    }
}
