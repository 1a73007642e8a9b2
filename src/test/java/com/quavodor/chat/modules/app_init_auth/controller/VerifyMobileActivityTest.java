/*
 * Tests of the mobile OTP screen reached through reachVerification. They cover the send once the
 * READ_SMS rationale is answered, reading the code from an incoming SMS broadcast, the resend
 * countdown, a failed send and a wrong code. The stored pending-OTP flag ties the cases together:
 * it is set after a successful send, stops a reopened screen from sending again, and is cleared
 * after verification. Time is moved on by idling the main looper for 30 seconds; after that the
 * resend label reads Resend OTP and a click sends again.
 */
package com.quavodor.chat.modules.app_init_auth.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.quavodor.chat.JobTestBase;
import com.quavodor.chat.R;
import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.application.constants.CommonConstants;
import com.quavodor.chat.utils.SharedPrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

/** The OTP screen that the chain opens for a student whose mobile is not verified (Rahul, 1002). */
@RunWith(RobolectricTestRunner.class)
public class VerifyMobileActivityTest extends JobTestBase {

    /**
     * Number whose expected code is looked up with StubServer.otp.
     */
    private static final String MOBILE = "9876500002";
    /**
     * Toast text that marks a successful send.
     */
    static final String SENT = "OTP sent to your mobile number";

    @Test
    public void otpReadFromSmsVerifiesNumberAndMovesToSchoolStep() throws Exception {
        VerifyMobileActivity verify = reachVerification();
        // The OTP is still sent after the rationale is answered with Deny, as the toast wait below
        // shows.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Deny"); // READ_SMS rationale
        waitForToast(SENT);
        assertTrue(SharedPrefUtils.isOtpSent());
        assertTrue(((TextView) verify.findViewById(R.id.tvResend)).getText().toString().startsWith("Resend OTP in "));

        // The code reaches the screen only as an SMS broadcast whose body wraps the digits in
        // other text, and verification follows with nothing typed.
        RuntimeEnvironment.getApplication().sendBroadcast(sms("Your Learnly OTP is " + StubServer.otp(MOBILE) + ". Do not share it."));
        host.runUntilOnTop(AskForSchoolActivity.class, WAIT);

        assertEquals(1, QuavodorApplication.getInstance().getNewProfileData().getIsMobileVerified());
        // Verification clears the pending flag, so a later visit would send a fresh code.
        assertFalse(SharedPrefUtils.isOtpSent());
    }

    @Test
    public void otpIsSentOncePerStatusAndResentAfterCountdown() {
        reachVerification();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Deny");
        waitForToast(SENT);

        // the screen opened again while that OTP is pending sends none
        Activity again = host.start(new Intent(RuntimeEnvironment.getApplication(), VerifyMobileActivity.class));
        assertEquals("Please wait for the OTP", ShadowToast.getTextOfLatestToast());
        TextView resend = again.findViewById(R.id.tvResend);
        // Idling 30 seconds runs out the countdown; the toast check after it shows that no send
        // happened by itself when the countdown ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("Resend OTP", resend.getText().toString());
        assertEquals("Please wait for the OTP", ShadowToast.getTextOfLatestToast());

        assertTrue(resend.performClick());
        waitForToast(SENT);
    }

    /** A send that the server fails can be tried again once the countdown is over. */
    @Test
    public void failedSendIsOfferedAgainAfterCountdown() {
        VerifyMobileActivity verify = reachVerification();
        // Puts the server into a failing state, so the send triggered by the rationale answer gets
        // an error.
        StubServer.call("POST", "/_stub/down", "");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Deny");
        waitForToast(CommonConstants.SOMETHING_WENT_WRONG_MESSAGE);
        assertFalse(SharedPrefUtils.isOtpSent());

        StubServer.reset(); // the server is back
        TextView resend = verify.findViewById(R.id.tvResend);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("Resend OTP", resend.getText().toString());
        assertTrue(resend.performClick());
        waitForToast(SENT);
    }

    @Test
    public void wrongOtpKeepsScreenWithServersMessage() {
        // With READ_SMS already granted no rationale dialog is answered, yet the send still
        // starts, as the toast wait shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_SMS);
        VerifyMobileActivity verify = reachVerification();
        waitForToast(SENT);

        ((EditText) verify.findViewById(R.id.etOtp)).setText("0000".equals(StubServer.otp(MOBILE)) ? "1111" : "0000");
        click(verify, "Verify");
        assertTrue(host.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, WAIT));

        // The server's message comes in an alert dialog; the screen stays on top, and the profile
        // keeps isMobileVerified at 0.
        assertEquals("Wrong OTP", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(host.current() == verify && !verify.isFinishing());
        assertEquals(0, QuavodorApplication.getInstance().getNewProfileData().getIsMobileVerified());
    }
}
