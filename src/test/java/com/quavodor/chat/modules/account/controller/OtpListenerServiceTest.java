package com.quavodor.chat.modules.account.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Telephony;

import com.android.internal.telephony.GsmAlphabet;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;

import stubhost.AndroidHost;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OtpListenerServiceTest {

    /** Rahul (uid 1002), whose mobile is not verified yet. */
    private static final String MOBILE = "9876500002";

    private final AndroidHost host = new AndroidHost();
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Before
    public void resetServer() {
        StubServer.reset();
    }

    /** J17: the service asks for a code; an SMS with another code is ignored, the one with the sent code verifies. */
    @Test
    public void smsWithTheSentCodeVerifiesTheNumber() throws Exception {
        OtpListenerService service = start().get();
        assertTrue(host.runUntil(() -> new File(app.getFilesDir(), "OtpFile").exists(), 20000));
        String otp = StubServer.otp(MOBILE);

        app.sendBroadcast(sms("Your verification code is " + (otp.equals("1111") ? "2222" : "1111")));
        host.runUntil(() -> false, 2000);
        assertFalse(shadowOf(service).isStoppedBySelf());

        app.sendBroadcast(sms("Your verification code is " + otp));
        assertTrue(host.runUntil(() -> shadowOf(service).isStoppedBySelf(), 20000));
        assertNull(StubServer.otp(MOBILE)); // the server has used the code
    }

    /** J17: unanswered, the service stops itself after 2 h; when its task is removed it has itself started again. */
    @Test
    public void stopsAfterTwoHoursAndRestartsWhenItsTaskIsRemoved() throws Exception {
        ServiceController<OtpListenerService> controller = start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(119));
        assertFalse(shadowOf(controller.get()).isStoppedBySelf());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());

        controller.get().onTaskRemoved(new Intent());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(SystemClock.elapsedRealtime() + 1000, alarm.getTriggerAtMs());
        alarm.operation.send(); // the alarm goes off
        assertEquals(OtpListenerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    private ServiceController<OtpListenerService> start() {
        return Robolectric.buildService(OtpListenerService.class,
                OtpListenerService.getOtpServiceIntent(app, MOBILE, "1002")).create().startCommand(0, 1);
    }

    /** An SMS_RECEIVED broadcast as the phone sends it: one 3GPP SMS-DELIVER PDU from the number 5556. */
    private static Intent sms(String text) throws Exception {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00); // no service centre address
        pdu.write(0x04); // SMS-DELIVER, no more messages to send
        pdu.writeBytes(new byte[]{0x04, (byte) 0x81, 0x55, 0x65}); // sender: 4 digits, 5556
        pdu.writeBytes(new byte[]{0x00, 0x00}); // protocol id, GSM 7-bit alphabet
        pdu.writeBytes(new byte[]{0x42, 0x21, 0x71, 0x21, 0x43, 0x65, 0x00}); // service centre time stamp
        pdu.writeBytes(GsmAlphabet.stringToGsm7BitPacked(text)); // length in septets, then the packed text
        return new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{pdu.toByteArray()})
                .putExtra("format", "3gpp");
    }
}
