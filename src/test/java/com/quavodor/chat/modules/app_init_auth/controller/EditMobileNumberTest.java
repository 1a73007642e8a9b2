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

/** J16: editing the mobile number from the OTP screen. */
@RunWith(RobolectricTestRunner.class)
public class EditMobileNumberTest extends JobTestBase {

    @Test
    public void changedNumberIsSavedUnverifiedAndGetsFreshOtp() {
        VerifyMobileActivity verify = reachVerification();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Deny");
        waitForToast(VerifyMobileActivityTest.SENT);

        assertTrue(verify.findViewById(R.id.tvMobile).performClick());
        EditMobileNumber edit = host.runUntilOnTop(EditMobileNumber.class, WAIT);
        assertEquals("India", ((TextView) edit.findViewById(R.id.tvCountry)).getText().toString());
        assertEquals("+91", ((TextView) edit.findViewById(R.id.tvIsd)).getText().toString());
        EditText mobile = edit.findViewById(R.id.etMobileNumber);
        assertEquals("9876500002", mobile.getText().toString());

        mobile.setText("09876500012");
        ShadowToast.reset();
        click(edit, "Save");
        assertTrue(host.runUntilOnTop(VerifyMobileActivity.class, WAIT) == verify);

        NewProfileData profile = QuavodorApplication.getInstance().getNewProfileData();
        assertEquals("+919876500012", profile.getMobileNumber());
        assertEquals(0, profile.getIsMobileVerified());
        waitForToast(VerifyMobileActivityTest.SENT);
        assertNotNull(StubServer.otp("9876500012"));
        assertEquals("+91  9876500012", ((TextView) verify.findViewById(R.id.tvMobile)).getText().toString());
    }
}
