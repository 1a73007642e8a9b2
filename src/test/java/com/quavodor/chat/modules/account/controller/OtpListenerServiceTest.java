/*
 * Starts the OTP listener service for one mobile number and uid against a stub server, then feeds
 * it SMS broadcasts and looper time. The first test waits until the service has written OtpFile
 * and then reads the sent code back from the stub. It checks that only an SMS with that code makes
 * the service verify the number and stop itself. The second test checks the two-hour timeout on
 * the main looper, and that removing the task schedules an alarm that starts the service again.
 */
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

import com.quavodor.chat.JobTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OtpListenerServiceTest extends JobTestBase {

    /** Rahul (uid 1002), whose mobile is not verified yet. */
    private static final String MOBILE = "9876500002";

    private final Application app = RuntimeEnvironment.getApplication();

    /** The service asks for a code; an SMS with another code is ignored, the one with the sent code verifies. */
    @Test
    public void smsWithTheSentCodeVerifiesTheNumber() throws Exception {
        OtpListenerService service = start().get();
        assertTrue(host.runUntil(() -> new File(app.getFilesDir(), "OtpFile").exists(), 20000));
        String otp = StubServer.otp(MOBILE);

        // The wrong code always differs from the sent one: 2222 if the sent code is 1111, else
        // 1111.
        app.sendBroadcast(sms("Your verification code is " + (otp.equals("1111") ? "2222" : "1111")));
        // A second of looper time with a never-true condition gives the service room to react to
        // the wrong code before the test checks that it kept running.
        host.runUntil(() -> false, 1000);
        assertFalse(shadowOf(service).isStoppedBySelf());

        app.sendBroadcast(sms("Your verification code is " + otp));
        assertTrue(host.runUntil(() -> shadowOf(service).isStoppedBySelf(), 20000));
        // Once the code has been used, the stub holds no code for the number.
        assertNull(StubServer.otp(MOBILE)); // the server has used the code
    }

    /** Unanswered, the service stops itself after 2 h; when its task is removed it has itself started again. */
    @Test
    public void stopsAfterTwoHoursAndRestartsWhenItsTaskIsRemoved() throws Exception {
        ServiceController<OtpListenerService> controller = start();
        // After 119 minutes the service is still running; the last minute reaches the 2 h mark and
        // the service stops itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(119));
        assertFalse(shadowOf(controller.get()).isStoppedBySelf());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());

        controller.get().onTaskRemoved(new Intent());
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        // The restart alarm is set 1000 ms after the current elapsed real time.
        assertEquals(SystemClock.elapsedRealtime() + 1000, alarm.getTriggerAtMs());
        alarm.operation.send(); // the alarm goes off
        assertEquals(OtpListenerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    private ServiceController<OtpListenerService> start() {
        // startCommand(0, 1) delivers the intent built for this mobile and uid as start id 1.
        return Robolectric.buildService(OtpListenerService.class,
                OtpListenerService.getOtpServiceIntent(app, MOBILE, "1002")).create().startCommand(0, 1);
    }
}
