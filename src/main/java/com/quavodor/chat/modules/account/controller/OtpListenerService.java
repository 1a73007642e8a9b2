/*
 * Runs a started service that asks the server to send an OTP by SMS and then watches incoming SMS
 * for that pin. onStartCommand requests the OTP, reloads any pin saved in "OtpFile", registers an
 * SMS receiver and starts a two-hour timer that stops the service. When the send response arrives,
 * the pin is stored in otpPin and written to the file. An SMS whose parsed pin matches otpPin
 * triggers a verify call. A succeeded verify response, the timer running out, or onDestroy ends
 * the listening by unregistering the receiver and cancelling the timer.
 */
package com.quavodor.chat.modules.account.controller;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.os.SystemClock;
import android.telephony.SmsManager;
import android.text.TextUtils;

import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.application.model.data.AppData;
import com.quavodor.chat.application.model.listener.OnAPIResponseListener;
import com.quavodor.chat.application.utilities.MLog;
import com.quavodor.chat.application.utilities.Utils;
import com.quavodor.chat.modules.account.model.manager.OTPManager;
import com.quavodor.chat.modules.account.model.parser.OTPParser;

import java.io.IOException;

import org.json.JSONException;

public class OtpListenerService extends Service implements OnAPIResponseListener {

    /**
     * The pin that an incoming SMS must match. It comes from the send response or from the saved
     * file, and it stays null when neither gives a value, in which case no SMS is accepted.
     */
    private String otpPin;
    private BroadcastReceiver broadcastReceiver;
    /**
     * Guards unregisterSMSReceivers. Calling unregisterReceiver on a receiver that is not
     * registered throws IllegalArgumentException.
     */
    private boolean bReceiversRegistered = false;
    private CountDownTimer countDownTimer;
    /**
     * 2 * 60 * 60 = 7200 seconds. The timer multiplies this by 1000L, which gives 7,200,000 ms.
     */
    private final int SERVICE_WILL_STOP_IN_SECONDS = 2 * 60 * 60; // 2 Hours
    private String finalMobile, userId;

    public OtpListenerService() {
    }


    /**
     * The extra keys used here must match the ones onStartCommand reads.
     */
    public static Intent getOtpServiceIntent(Context context, String mobileNumber, String userId){
        Intent intent = new Intent(context, OtpListenerService.class);
        intent.putExtra("mobileNumber", mobileNumber);
        intent.putExtra("userId", userId);
        return intent;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With START_STICKY the system may restart the service with a null intent. In that case no
        // new OTP is requested and only the saved pin is used.
        if(intent!=null){
            finalMobile = intent.getStringExtra("mobileNumber");
            userId = intent.getStringExtra("userId");
            // Generate the otp pin from server and send it to given mobile
            if(finalMobile!=null)
                new OTPManager(new OTPParser(), OtpListenerService.this).sendOtp("SEND_OTP_SMS_FOR_AUTH", finalMobile);
        }
        // Runs on every start so that a recreated service can recover the pin from "OtpFile".
        initOtpSentViaServer();
        waitForOTP_SMS();
        return START_STICKY;
    }

    /**
     * Get the already sent otp pin by the server
     */
    private void initOtpSentViaServer() {
        // The no-argument manager is used only for file access here, not for network calls.
        OTPManager otpManager = new OTPManager();
        try {
            AppData appData = otpManager.getDeSerializedBeanObject(OtpListenerService.this, "OtpFile");
            if (appData != null) {
                // Assumes the saved data is a String. A missing file or an IOException leaves
                // otpPin null.
                otpPin = (String) appData.getData();
            } else {
                otpPin = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            otpPin = null;
        }
    }

    /**
     * Handle otp received for send OTP rest call
     *
     * @param appData
     */
    private void handleSendOtpResponse(AppData appData) {
        // The whole AppData is saved, not only the pin, because initOtpSentViaServer reads it back
        // as AppData.
        otpPin = (String) appData.getData();
        OTPManager otpManager = new OTPManager();
        try {
            otpManager.saveSerializedBeanObject(OtpListenerService.this, "OtpFile", appData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Listen for incoming sms and start the timer that stops this service
     */
    private void waitForOTP_SMS() {
        registerSMSReceivers();
        startTimerToAutoRedirectOnOTPScreen();
    }

    /**
     * Send the supplied otp and apply verify otp rest call
     *
     * @param otpPin
     */
    public void validateOtp(String otpPin) {
        try {
            // A null or empty stored pin rejects every SMS.
            if (!TextUtils.isEmpty(this.otpPin) && this.otpPin.equals(otpPin)) {
                // send the verify otp to server
                OTPManager otpManager = new OTPManager(new OTPParser(), OtpListenerService.this);
                // When the start intent did not supply the user id or mobile number, they are
                // taken from the profile data. The "" + converts the id to a String.
                if(userId==null)
                    userId =  ""+QuavodorApplication.getInstance().getNewProfileData().getUserId();
                if(finalMobile==null)
                    finalMobile = QuavodorApplication.getInstance().getNewProfileData().getMobileNumber();
                // The service is passed as the listener, so the VERIFY_OTP result arrives in
                // onAPIResponse.
                otpManager.verifyOtp("VERIFY_OTP", userId, otpPin, finalMobile, OtpListenerService.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Register the receivers to listen queue for incoming otp sms
     */
    private void registerSMSReceivers() {
        // Removes any earlier receiver first, so repeated onStartCommand calls do not stack
        // several receivers.
        unregisterSMSReceivers();
        IntentFilter intentFilter = new IntentFilter();
        bReceiversRegistered = true;
        intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        broadcastReceiver = new BroadcastReceiver() {
            final SmsManager sms = SmsManager.getDefault();

            public void onReceive(Context context, Intent intent) {
                // Returns null when no pin can be parsed from the SMS, and such messages are
                // ignored.
                String otpPin = Utils.parseSMS(intent);
                if (otpPin != null) {
                    validateOtp(otpPin);
                }
            }
        };
        registerReceiver(broadcastReceiver, intentFilter);
    }

    private void startTimerToAutoRedirectOnOTPScreen() {
        // Cancels the previous timer, so each start restarts the full two-hour countdown instead
        // of running two timers.
        stopTimerToAutoRedirectOnOTPScreen();
        countDownTimer = null;
        countDownTimer = new CountDownTimer(SERVICE_WILL_STOP_IN_SECONDS * 1000L, 1000) {
            public void onTick(long millisUntilFinished) {
                // For example, 7,199,000 ms left gives 7199 seconds.
                int diff = (int) (millisUntilFinished / 1000);
                MLog.e("OTP_Service"," will stop in "+diff+" seconds");
            }

            public void onFinish() {
                // Stopping leads to onDestroy, which unregisters the receiver and cancels this
                // timer.
                OtpListenerService.this.stopSelf();
            }

        };
        countDownTimer.start();
    }


    private void unregisterSMSReceivers() {
        if (bReceiversRegistered && (broadcastReceiver != null)) {
            unregisterReceiver(broadcastReceiver);
            bReceiversRegistered = false;
            broadcastReceiver = null;
        }
    }

    private void stopTimerToAutoRedirectOnOTPScreen() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only started.
        return null;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // When the app's task is removed, an alarm restarts this service about 1000 ms later.
        // ELAPSED_REALTIME does not wake the device, and FLAG_ONE_SHOT lets the pending intent
        // fire only once.
        Intent restartServiceIntent = new Intent(getApplicationContext(),
                this.getClass());
        restartServiceIntent.setPackage(getPackageName());
        PendingIntent restartServicePendingIntent = PendingIntent.getService(getApplicationContext(), 1, restartServiceIntent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmService = (AlarmManager) getApplicationContext().getSystemService(ALARM_SERVICE);
        alarmService.set(
                AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + 1000,
                restartServicePendingIntent);

        super.onTaskRemoved(rootIntent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterSMSReceivers();
        stopTimerToAutoRedirectOnOTPScreen();
    }

    /**
     * Do the necessary operation when api response arrives
     *
     * @param appData
     */
    @Override
    public void onAPIResponse(AppData appData, String tag) {
        // A null or failed response is ignored, and the service keeps listening until the timer
        // stops it.
        if (appData != null && appData.isSucceeded()) {
            switch (tag) {
                case "SEND_OTP_SMS_FOR_AUTH":
                    //req generate  OTP
                    handleSendOtpResponse(appData);
                    break;
                case "VERIFY_OTP":
                    final boolean verified = (boolean) appData.getData();
                    // Any succeeded verify response stops the service, whatever the boolean value.
                    stopSelf();
                    break;
            }
        }
    }

    /**
     * Don't do anything if this api has parsing error exception
     *
     * @param jsonException
     * @param tag
     */
    @Override
    public void onAPIParsingException(JSONException jsonException, String tag) {
        // Not to handle parsing exception
    }

    /**
     * Internal server errors are ignored
     *
     * @param message
     * @param errorCode
     */
    @Override
    public void onInternalServerError(String message, String errorCode) {

    }
}
