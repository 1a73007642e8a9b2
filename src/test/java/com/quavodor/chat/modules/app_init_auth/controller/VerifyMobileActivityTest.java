package com.quavodor.chat.modules.app_init_auth.controller;

import static com.quavodor.chat.modules.app_init_auth.controller.NewPostAuthActivityTest.WAIT;
import static com.quavodor.chat.modules.app_init_auth.controller.NewPostAuthActivityTest.click;
import static com.quavodor.chat.modules.app_init_auth.controller.NewPostAuthActivityTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.quavodor.chat.R;
import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.utils.SharedPrefUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import stubhost.AndroidHost;
import stubserver.StubServer;

/** J15: the OTP screen that the chain opens for a student whose mobile is not verified (Rahul, 1002). */
@RunWith(RobolectricTestRunner.class)
public class VerifyMobileActivityTest {

    static final String MOBILE = "9876500002";
    static final String SENT = "OTP sent to your mobile number";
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
    public void otpReadFromSmsVerifiesNumberAndMovesToSchoolStep() {
        VerifyMobileActivity verify = reachVerification(host);
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Deny")); // READ_SMS rationale
        assertTrue(host.runUntil(() -> SENT.equals(ShadowToast.getTextOfLatestToast()), WAIT));
        assertTrue(SharedPrefUtils.isOtpSent());
        assertTrue(((TextView) verify.findViewById(R.id.tvResend)).getText().toString().startsWith("Resend OTP in "));

        RuntimeEnvironment.getApplication().sendBroadcast(sms("Your Learnly OTP is " + StubServer.otp(MOBILE) + ". Do not share it."));
        host.runUntilOnTop(AskForSchoolActivity.class, WAIT);

        assertEquals(1, QuavodorApplication.getInstance().getNewProfileData().getIsMobileVerified());
        assertFalse(SharedPrefUtils.isOtpSent());
    }

    @Test
    public void otpIsSentOncePerStatusAndResentAfterCountdown() {
        reachVerification(host);
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Deny"));
        assertTrue(host.runUntil(() -> SENT.equals(ShadowToast.getTextOfLatestToast()), WAIT));

        // the screen opened again while that OTP is pending sends none
        Activity again = host.start(new Intent(RuntimeEnvironment.getApplication(), VerifyMobileActivity.class));
        assertEquals("Please wait for the OTP", ShadowToast.getTextOfLatestToast());
        TextView resend = again.findViewById(R.id.tvResend);
        assertTrue(host.runUntil(() -> "Resend OTP".contentEquals(resend.getText()), WAIT)); // 30 s later
        assertEquals("Please wait for the OTP", ShadowToast.getTextOfLatestToast());

        assertTrue(resend.performClick());
        assertTrue(host.runUntil(() -> SENT.equals(ShadowToast.getTextOfLatestToast()), WAIT));
    }

    @Test
    public void wrongOtpKeepsScreenWithServersMessage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_SMS);
        VerifyMobileActivity verify = reachVerification(host);
        assertTrue(host.runUntil(() -> SENT.equals(ShadowToast.getTextOfLatestToast()), WAIT));

        ((EditText) verify.findViewById(R.id.etOtp)).setText("0000".equals(StubServer.otp(MOBILE)) ? "1111" : "0000");
        assertTrue(click(verify.getWindow().getDecorView(), "Verify"));
        assertTrue(host.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, WAIT));

        assertEquals("Wrong OTP", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(host.current() == verify && !verify.isFinishing());
        assertEquals(0, QuavodorApplication.getInstance().getNewProfileData().getIsMobileVerified());
    }

    /** Rahul signs in and the post-auth chain routes him to the OTP screen. */
    static VerifyMobileActivity reachVerification(AndroidHost host) {
        signIn(host, "rahul@student.example", "rahul123");
        host.start(new Intent(RuntimeEnvironment.getApplication(), NewPostAuthActivity.class));
        return host.runUntilOnTop(VerifyMobileActivity.class, WAIT);
    }

    /** An SMS_RECEIVED broadcast holding one GSM SMS-DELIVER PDU (UCS-2 text) from 5554443333. */
    static Intent sms(String text) {
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        int[] head = {0x00, 0x04, 0x0A, 0x81, 0x55, 0x45, 0x44, 0x33, 0x33, 0x00, 0x08,
                0x42, 0x10, 0x10, 0x11, 0x00, 0x00, 0x00, body.length};
        for (int b : head) pdu.write(b);
        pdu.write(body, 0, body.length);
        return new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{pdu.toByteArray()})
                .putExtra("format", "3gpp");
    }
}
