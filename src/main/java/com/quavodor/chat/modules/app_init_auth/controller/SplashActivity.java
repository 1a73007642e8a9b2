/*
 * Launch screen that plays a loading animation while it readies remote config, records the install
 * referrer once, and then routes the user. If the stored remote config is marked stale, it fetches
 * with a zero cache expiry and routes from onComplete or onCanceled, with a 20-second timer as a
 * fallback. Otherwise it activates the stored values, starts a background fetch and routes at
 * once. Every route goes through startApp. Its executedOnce guard lets only the first caller
 * proceed, and it chooses between the app blocker, the logged-in flow, login or the intro.
 * onActivityResult carries on from whichever screen was opened.
 */
package com.quavodor.chat.modules.app_init_auth.controller;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;

import com.airbnb.lottie.LottieAnimationView;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.applozic.mobicomkit.api.account.user.MobiComUserPreference;
import com.facebook.FacebookSdk;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.quavodor.chat.R;
import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.application.upgrade.controller.AppBlockerActivity;
import com.quavodor.chat.application.upgrade.controller.BaseLauncherActivity;
import com.quavodor.chat.application.utilities.MLog;
import com.quavodor.chat.modules.app_init_auth.model.data.NewProfileData;
import com.quavodor.chat.modules.app_init_auth.model.maneger.AppNavigationManager;
import com.quavodor.chat.modules.app_init_auth.model.maneger.AuthManager;
import com.quavodor.chat.modules.app_init_auth.model.maneger.ConfigManager;
import com.quavodor.chat.utils.SharedPrefUtils;

public class SplashActivity extends BaseLauncherActivity implements InstallReferrerStateListener,
        OnCompleteListener<Void>, OnCanceledListener {

    public static final String TAG =
            SplashActivity.class.getSimpleName();
    private LottieAnimationView animationView;
    /**
     * Used as is on the fresh-cache path; the stale path sets it to 0 so the fetch does not reuse
     * cached values.
     */
    private long cacheExpiration = 43200; //seconds time till the cache is valid. 12 hrs
    CountDownTimer timeOutTimer = null;
    /**
     * Shared guard for every caller of startApp: the timeout timer, the delayed call from
     * onComplete, onCanceled and the blocker result. Only the first one gets past it.
     */
    boolean executedOnce = false;
    private InstallReferrerClient referrerClient;
    /**
     * Stays true until the app blocker returns RESULT_OK. That result lets startApp run once more,
     * past the blocker.
     */
    boolean blockApp = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        QuavodorApplication.getInstance().getHelper().getWritableDatabase();
        selectedTheme = THEME.LIGHT;
        super.onCreate(savedInstanceState);

        FacebookSdk.sdkInitialize(getApplicationContext());

        setContentView(R.layout.activity_splash);
        animationView = findViewById(R.id.animation_view);
        animationView.setAnimation("lottie/loader_anim.json");

        // Looks up the referrer only while no referrer string is stored; the answer arrives later
        // in onInstallReferrerSetupFinished.
        initInstallReferer();

        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        mFirebaseRemoteConfig.setDefaultsAsync(ConfigManager.DEFAULT_CONFIG_MAP);

        if (SharedPrefUtils.isRemoteConfigCacheStale()) {
            cacheExpiration = 0;
            // A listener registered with an activity through the Play services Tasks API is
            // removed when that activity stops, so onComplete and onCanceled only fire while this
            // screen is active.
            mFirebaseRemoteConfig.fetch(cacheExpiration).addOnCompleteListener(SplashActivity.this, SplashActivity.this).addOnCanceledListener(SplashActivity.this);
            // Clears any timer left from before, so only one timer can be counting.
            cancelTimeOutTimer();
            startTimeOutTimer(); //in case of delay in fetching remote config
        } else {
            // Applies the values from the last fetch. The fetch on the next line only stores fresh
            // values for a later activate and does not delay routing.
            mFirebaseRemoteConfig.activate();
            mFirebaseRemoteConfig.fetch(cacheExpiration);//fetching the fresh config
            startApp();
        }

    }

    private void initInstallReferer() {
        if (TextUtils.isEmpty(SharedPrefUtils.getReferrerString(SplashActivity.this))) {

            try {
                referrerClient = InstallReferrerClient.newBuilder(SplashActivity.this).build();
                referrerClient.startConnection(this);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    private void startTimeOutTimer() {
        timeOutTimer = null;
        // Counts 20000 ms with 1000 ms ticks. The ticks do nothing; only onFinish matters, calling
        // startApp if the config fetch has not already done so.
        timeOutTimer = new CountDownTimer(20000, 1000) {

            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                startApp();
            }
        };

        timeOutTimer.start();
    }


    private void cancelTimeOutTimer() {
        if (timeOutTimer != null) {
            timeOutTimer.cancel();
            // Nulling the field makes a second cancel a no-op and lets startTimeOutTimer set a new
            // timer.
            timeOutTimer = null;
        }
    }


    @Override
    public void onComplete(Task<Void> task) {
        // Activates whatever was fetched, even before the task result is checked, then schedules
        // startApp 3000 ms later on the UI thread. If the timer fires first, the guard turns that
        // later call into a no-op.
        FirebaseRemoteConfig.getInstance().activate();
        MLog.e("ConfigManager: ", "New Config fetched and params updated: ");
        QuavodorApplication.getInstance().runOnUiThreadDelay(SplashActivity.this::startApp, 3000);
        try {
            // getResult throws when the fetch failed, so the stale flag is cleared only on success
            // and the next launch fetches again.
            task.getResult();
            SharedPrefUtils.changeRemoteConfigCacheState(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCanceled() {
        // A cancelled fetch routes at once with whatever config is active.
        startApp();
    }

    private void startApp() {
        // Runs on every call, including calls the guard below rejects.
        ConfigManager.printConfigInLogs();
        // runs once, and once more after the app blocker has been passed
        if (executedOnce || isFinishing()) {
            return;
        }

        // Set before any screen opens, so a later call from the timer or the delayed call returns
        // early.
        executedOnce = true;
        // Stops the pending 20-second timer, since routing has now started.
        cancelTimeOutTimer();

        // A positive "app_blocker_stage" shows the blocker first. Its result arrives in
        // onActivityResult under APP_BLOCKER_REQUEST_CODE.
        if (FirebaseRemoteConfig.getInstance().getLong("app_blocker_stage") > 0 && blockApp) {
            // Opened with no extras; only a RESULT_OK result lets the app continue, and any other
            // result closes the splash.
            openActivityForResult(AppBlockerActivity.class, null, AppBlockerActivity.APP_BLOCKER_REQUEST_CODE);
        } else if (new AuthManager().isUserLoggedIn() && MobiComUserPreference.getInstance(this).isLoggedIn()) {
            // Taken only when the app's AuthManager and the chat SDK's user preference both report
            // a logged-in user; if either one does not, the user goes to login or the intro.
            navigateForLoggedInUser();
        } else {
            boolean isUserOnBoarded = SharedPrefUtils.isUserOnBoarded();
            if (isUserOnBoarded) {
                // Request codes 100 and 102 are handled together in onActivityResult.
                openActivityForResult(NewLoginActivity.class, null, 100);
            } else {
                openActivityForResult(AppIntroActivity.class, null, 102);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The animation is stopped while the screen is hidden and restarted in onResume.
        animationView.cancelAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        animationView.playAnimation();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the fallback timer when the screen is no longer visible, so it cannot fire
        // startApp in the background.
        cancelTimeOutTimer();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The login and intro screens are treated alike: RESULT_OK goes on to the logged-in flow,
        // and any other result closes the splash.
        if (requestCode == 100 || requestCode == 102) {
            if (resultCode == RESULT_OK) {
                navigateForLoggedInUser();
            } else {
                finish();
            }
        } else if (requestCode == AppBlockerActivity.APP_BLOCKER_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // Clearing executedOnce lets startApp pass its guard once more, and clearing
                // blockApp skips the blocker on this second call.
                blockApp = false;
                executedOnce = false;
                startApp();
            } else {
                finish();
            }
        }
    }

    private void navigateForLoggedInUser() {

        // The application's profile data is handed to AppNavigationManager, which picks the
        // destination.
        NewProfileData data = QuavodorApplication.getInstance().getNewProfileData();

        AppNavigationManager appNavigationManager = new AppNavigationManager();
        appNavigationManager.navigate(SplashActivity.this, data);
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        switch (responseCode) {
            // Only the referrer URL is stored, and only when it is not null. Any exception while
            // reading the details is printed, and the lookup is dropped.
            case InstallReferrerClient.InstallReferrerResponse.OK:
                Log.e(TAG, "Install referrer connection establish.");
                try {
                    ReferrerDetails response = referrerClient.getInstallReferrer();
                    String referrerUrl = response.getInstallReferrer();
                    long referrerClickTime = response.getReferrerClickTimestampSeconds();
                    long appInstallTime = response.getInstallBeginTimestampSeconds();
                    boolean instantExperienceLaunched = response.getGooglePlayInstantParam();

                    if (referrerUrl != null) {
                        SharedPrefUtils.setReferrerString(SplashActivity.this, referrerUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                Log.e(TAG, "Install referrer not supported.");
                break;
            case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                Log.e(TAG, "Install referrer service unavilabe.");
                break;
            default:
                Log.e(TAG, "Install referrer not found.");
                break;
        }
        // Closed after every response code, whether or not the lookup succeeded.
        referrerClient.endConnection();
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {

        // Only logs the disconnect; no reconnect is attempted, so the lookup runs again on a later
        // launch while no referrer string is stored.
        Log.e(TAG, "Install referrer disconnected.");
    }
}
