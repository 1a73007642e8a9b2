/*
 * Runs the mobile-number OTP verification screen: it shows the number held in the application's
 * new-profile data, requests an OTP by SMS, counts down before allowing a resend, and submits the
 * entered code for verification. On create, if the shared-preference OTP-sent flag is set, only
 * the countdown restarts; otherwise the screen first asks for SMS-read permission and then sends
 * the OTP whatever the answer. A runtime broadcast receiver parses incoming SMS and, when it finds
 * a code, fills the field and verifies it automatically. Both network calls report back through
 * onAPIResponse, keyed by task tag.
 */
package com.quavodor.chat.modules.app_init_auth.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.SmsManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.quavodor.chat.R;
import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.application.controller.BaseActivity;
import com.quavodor.chat.application.controller.UserPermission;
import com.quavodor.chat.application.model.data.AppData;
import com.quavodor.chat.application.model.listener.OnAPIResponseListener;
import com.quavodor.chat.application.utilities.Utils;
import com.quavodor.chat.application.validator.FormValidatorBuilder;
import com.quavodor.chat.modules.account.model.manager.OTPManager;
import com.quavodor.chat.modules.account.model.parser.OTPParser;
import com.quavodor.chat.modules.app_init_auth.model.data.NewProfileData;
import com.quavodor.chat.modules.app_init_auth.model.maneger.AppNavigationManager;
import com.quavodor.chat.modules.app_init_auth.model.maneger.AuthManager;
import com.quavodor.chat.utils.SharedPrefUtils;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.material_design_iconic_typeface_library.MaterialDesignIconic;
import com.webengage.sdk.android.WebEngage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Acts as its own permission listener and API response listener, so every OTPManager request and
 * permission prompt made here calls back into this instance.
 */
public class VerifyMobileActivity extends BaseActivity implements BaseActivity.PermissionListener,
        OnAPIResponseListener {

    EditText etOtp;
    TextView tvResend;
    TextView tvMobile;
    TextInputLayout tilOtp;

    /**
     * Created and registered in onCreate, released in onDestroy; it is nulled on unregister so a
     * second unregister call does nothing.
     */
    private BroadcastReceiver broadcastReceiver;
    private ProgressBar progressBar;
    /**
     * Guards unregisterReceiver, which throws IllegalArgumentException for a receiver that is not
     * registered.
     */
    private boolean bReceiversRegistered = false;
    private CountDownTimer countDownTimer;
    /**
     * Length of the resend countdown; onTick also uses it to turn the remaining seconds into a
     * 0-100 progress value.
     */
    private final int TIMER_WILL_STOP_IN_SECONDS = 30;
    /**
     * Request code matched in onActivityResult to pick out the result of the edit-number screen.
     */
    final int EDIT_MOBILE_NUMBER_REQUEST_CODE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        selectedTheme = THEME.LIGHT;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_mobile);
        etOtp = findViewById(R.id.etOtp);
        tvResend = findViewById(R.id.tvResend);
        tvMobile = findViewById(R.id.tvMobile);
        tilOtp = findViewById(R.id.tilOtp);
        progressBar = findViewById(R.id.progressBar);

        // Determinate mode with a 0-100 range matches the percentage that the countdown's onTick
        // writes.
        progressBar.setIndeterminate(false);
        progressBar.setMax(100);
        Utils.hideKeyboardOnLoadingScreen(this);
        initToolbar();
        makeStatusBarDim();
        // When an OTP was already sent, no new SMS is requested; the countdown is cancelled and
        // restarted so an older timer does not keep running beside the new one.
        if (SharedPrefUtils.isOtpSent()) {
            showLongToast("Please wait for the OTP");
            stopTimerToAutoRedirectOnOTPScreen();
            startTimerToAutoRedirectOnOTPScreen();
        } else {
            checkSmsPermission();
        }
        // Registered whichever branch ran above, so a code arriving for an earlier send can still
        // be auto-filled.
        registerSMSReceivers();
        initMobileNumber();
        // Pressing the keyboard's Done action submits the code; returning false leaves the default
        // IME handling in place.
        etOtp.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    verifyMobile(null);
                }
                return false;
            }
        });

        sendScreenView("Verify Mobile Number OTP Screen");

    }

    /**
     * Shows the stored number as ISD code plus national digits, with the ISD code defaulting to
     * "+91". The number is parsed with "IN" as the default region, and getNationalNumber returns a
     * long, so any country prefix and leading zeros are dropped. A parse failure leaves phone
     * null, and a null or non-digit result falls back to "Add Mobile".
     */
    private void initMobileNumber() {
        NewProfileData newProfileData = QuavodorApplication.getInstance().getNewProfileData();
        String isdCode = newProfileData.getIsdCode();
        if (isdCode == null) {
            isdCode = "+91";
        }
        String mobileNumber = newProfileData.getMobileNumber();
        String phone = null;
        if (mobileNumber != null) {
            try {
                PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
                PhoneNumber numberProto = phoneUtil.parse(mobileNumber, "IN");
                phone = "" + numberProto.getNationalNumber();
            } catch (NumberParseException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(phone) && TextUtils.isDigitsOnly(phone)) {
                tvMobile.setText(isdCode + "  " + phone);
            } else {
                tvMobile.setText("Add Mobile");
            }
        } else {
            tvMobile.setText("Add Mobile");
        }
    }

    /**
     * Has the View-parameter signature of a click handler; it opens the edit screen for a result,
     * whose reply is handled in onActivityResult.
     */
    public void editMobile(View view) {
        openActivityForResult(EditMobileNumber.class,
                null, EDIT_MOBILE_NUMBER_REQUEST_CODE);
        sendGAEvents("Verify Mobile", "Click",
                "Edit Mobile Number");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful edit clears the field, re-reads the number and sends a fresh OTP to
        // it; a cancelled edit leaves the old code and the timer untouched.
        if (requestCode == EDIT_MOBILE_NUMBER_REQUEST_CODE && resultCode == RESULT_OK) {
            // Success in editing mobile number.
            etOtp.setText("");
            initMobileNumber();
            sendSms();
        }
    }

    /**
     * Listens for the SMS_RECEIVED broadcast; Utils.parseSMS pulls a code out of the intent, and a
     * null result, meaning no code was found, is ignored.
     */
    private void registerSMSReceivers() {
        IntentFilter intentFilter = new IntentFilter();
        bReceiversRegistered = true;
        intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        broadcastReceiver = new BroadcastReceiver() {
            final SmsManager sms = SmsManager.getDefault();

            public void onReceive(Context context, Intent intent) {
                String otpFromSMSBody = Utils.parseSMS(intent);
                if (otpFromSMSBody != null) {
                    autoFillCode(otpFromSMSBody);
                }
            }
        };
        registerReceiver(broadcastReceiver, intentFilter);
    }

    private void unregisterSMSReceivers() {
        if (bReceiversRegistered && broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
            bReceiversRegistered = false;
            broadcastReceiver = null;
        }
    }

    /**
     * Places the cursor after the code and submits it at once, so a received SMS verifies without
     * user action.
     */
    private void autoFillCode(String code) {
        etOtp.setText(code);
        etOtp.setSelection(code.length());
        verifyMobile(null);
    }

    /**
     * Counts down 30 s in 1 s ticks. Each tick shows the remaining seconds, keeps resend
     * unclickable and updates the bar. On finish, the label becomes an underlined link that
     * resends the OTP, and the bar switches to indeterminate.
     */
    private void startTimerToAutoRedirectOnOTPScreen() {
        countDownTimer = null;
        countDownTimer = new CountDownTimer(TIMER_WILL_STOP_IN_SECONDS * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                int seconds = (int) (millisUntilFinished / 1000);
                tvResend.setTextColor(getResources().getColor(R.color.text_secondary));
                tvResend.setText("Resend OTP in " + seconds + " sec");
                tvResend.setOnClickListener(null);
                // Elapsed share of the countdown as a percentage, using integer division: with 20
                // s left, (30 - 20) * 100 / 30 = 33.
                int progress = (TIMER_WILL_STOP_IN_SECONDS - seconds) * 100 / TIMER_WILL_STOP_IN_SECONDS;
                progressBar.setIndeterminate(false);
                progressBar.setMax(100);
                progressBar.setProgress(progress);
            }

            public void onFinish() {
                SpannableString spanString = new SpannableString("Resend OTP");
                spanString.setSpan(new UnderlineSpan(), 0, "Resend OTP".length(), 0);
                tvResend.setText(spanString);
                tvResend.setTextColor(getResources().getColor(R.color.link_color));
                tvResend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Resend OTP
                        sendSms();
                        sendGAEvents("Verify Mobile", "Click",
                                "Resend OTP");
                    }
                });
                progressBar.setIndeterminate(true);
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterSMSReceivers();
        stopTimerToAutoRedirectOnOTPScreen();
    }

    private void stopTimerToAutoRedirectOnOTPScreen() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    /**
     * With READ_SMS already granted, the OTP is sent at once; otherwise an explanation is shown
     * first, and the send happens in whichever permission callback fires.
     */
    private void checkSmsPermission() {
        if (checkPermission(android.Manifest.permission.READ_SMS)) {
            sendSms();
        } else {
            //Asking permission from user.
            UserPermission permission = new UserPermission();
            permission.setIcon(new IconicsDrawable(this).icon(MaterialDesignIconic.Icon.gmi_smartphone).color(Color.WHITE));
            permission.setRequestMessage("To auto fill OTP allow Learnly to read OTP SMS")
                    .setTitle("OTP");
            permission.setPermissionGrantListener(this)
                    .setManifestPermission(android.Manifest.permission.READ_SMS)
                    .setPermissionRequestTag(PermissionRequestCode.SMS_PERMISSION_CODE);
            showPermissionReason(permission);
        }
    }

    /**
     * Does nothing when the profile has no mobile number. Otherwise it shows a progress dialog,
     * fires the request tagged SEND_OTP_SMS_FOR_AUTH (a tag onAPIResponse switches on) and
     * restarts the countdown without waiting for the reply.
     */
    private void sendSms() {
        String mobileNumber = QuavodorApplication.getInstance().getNewProfileData().getMobileNumber();
        if (mobileNumber != null) {
            showProgressDialog(this);
            OTPManager otpManager = new OTPManager(new OTPParser(), this);
            otpManager.sendOtp("SEND_OTP_SMS_FOR_AUTH", mobileNumber);
            // Disables resend while the request is in flight. It becomes clickable again when the
            // countdown started here (restarted by a successful send) reaches onFinish, so a
            // failed send can be retried.
            tvResend.setOnClickListener(null);
            stopTimerToAutoRedirectOnOTPScreen();
            startTimerToAutoRedirectOnOTPScreen();
        }
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Verify Mobile Number");
        toolbar.setTitleTextColor(getResources().getColor(R.color.color_primary));
    }

    @Override
    public void permissionGranted(int permissionRequestTag) {
        switch (permissionRequestTag) {
            case PermissionRequestCode.SMS_PERMISSION_CODE:
                sendSms();
                break;
        }
    }

    @Override
    public void permissionDenied(int permissionRequestTag) {
        switch (permissionRequestTag) {
            case PermissionRequestCode.SMS_PERMISSION_CODE:
                sendSms();
                break;
        }

    }

    @Override
    public void permissionDeniedAndToldToNeverAsk(int permissionRequestTag) {
        switch (permissionRequestTag) {
            case PermissionRequestCode.SMS_PERMISSION_CODE:
                sendSms();
                break;
        }
    }

    /**
     * Called from the Done key and from auto-fill with a null view. If the validator reports the
     * field blank, it shows "Please fill OTP" on the layout and nothing is sent; otherwise the
     * trimmed code goes out with the user id and number under the VERIFY_OTP tag.
     */
    public void verifyMobile(View v) {
        Utils.hideKeyboardOnLeavingScreen(this, etOtp);
        FormValidatorBuilder formValidatorBuilder = FormValidatorBuilder.buildAppFormValidator(this);
        boolean isValid = formValidatorBuilder.isNotBlank(etOtp, "Please fill OTP", tilOtp);
        if (isValid) {
            OTPManager otpManager = new OTPManager(new OTPParser(), this);
            NewProfileData newProfileData = QuavodorApplication.getInstance().getNewProfileData();
            showProgressDialog(this);
            // The user id is concatenated with "" to pass it as a string.
            otpManager.verifyOtp("VERIFY_OTP", newProfileData.getUserId() + "", etOtp.getText().toString().trim(),
                    newProfileData.getMobileNumber(), this);
            sendGAEvents("Verify Mobile", "Click",
                    "Verify Mobile");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        WebEngage.get().analytics().screenNavigated("Otp_screen");
    }

    @Override
    public void onAPIResponse(AppData appData, String taskTag) {
        hideProgressDialog();
        if (appData == null || !appData.isSucceeded()) {
            handleCommonErrors(appData);
        } else {
            switch (taskTag) {
                case "VERIFY_OTP":
                    // VERIFY_OTP data is cast to Boolean; false changes nothing and leaves the
                    // user on this screen.
                    boolean result = (Boolean) appData.getData();
                    if (result) {
                        NewProfileData newProfileData = QuavodorApplication.getInstance().getNewProfileData();
                        // Marks the number verified, saves the profile and moves on, then clears
                        // the OTP-sent flag so a later visit starts with a fresh send.
                        newProfileData.setIsMobileVerified(1);
                        new AuthManager().updateUserProfile(newProfileData);
                        new AppNavigationManager().navigate(this, newProfileData);
                        SharedPrefUtils.otpSentOnce(false);
                        Map<String, Object> eventData = new HashMap<>();
                        eventData.put("UserId", newProfileData.getUserId());
                        Utils.trackWebEngageEvent("Mobile Number Verified", eventData);
                        QuavodorApplication.getInstance().initWebEngageUser();
                    }
                    break;
                case "SEND_OTP_SMS_FOR_AUTH":
                    // Records the send so that re-creating the screen waits instead of sending
                    // again, and restarts the countdown from the confirmed send.
                    SharedPrefUtils.otpSentOnce(true);
                    showLongToast("OTP sent to your mobile number");
                    stopTimerToAutoRedirectOnOTPScreen();
                    startTimerToAutoRedirectOnOTPScreen();
                    break;
            }
        }
    }

    @Override
    public void onInternalServerError(String message, String taskTag) {
        hideProgressDialog();
        showLongToast(message);
    }

    @Override
    public void onAPIParsingException(JSONException e, String taskTag) {
        hideProgressDialog();
        showLongToast(e.getMessage());
    }
}
