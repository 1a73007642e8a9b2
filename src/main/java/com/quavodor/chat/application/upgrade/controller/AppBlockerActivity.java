/*
 * Shows a blocking screen whose title, subtitle, button labels and skip visibility all come from
 * Firebase Remote Config values. A Lottie rocket animation is loaded once in onCreate, started in
 * onResume and cancelled in onPause. The two public click handlers end the screen with different
 * results: the update path opens the store and finishes after a delay with RESULT_CANCELED, while
 * skip finishes at once with RESULT_OK.
 */
package com.quavodor.chat.application.upgrade.controller;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.quavodor.chat.R;
import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.application.controller.BaseActivity;
import com.quavodor.chat.application.utilities.Utils;
import com.quavodor.chat.utils.SharedPrefUtils;

public class AppBlockerActivity extends BaseActivity {

    /**
     * Request code for starting this screen for a result; the caller can read RESULT_OK after a
     * skip and RESULT_CANCELED after the update button.
     */
    public static final int APP_BLOCKER_REQUEST_CODE = 6543;

    private LottieAnimationView animationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_app_blocker);

        animationView = findViewById(R.id.animation_view);
        animationView.setAnimation("lottie/app_update_rocket_3.json");

        initTexts();
    }

    private void initTexts() {
        TextView title = findViewById(R.id.tv_title);
        TextView subTitle = findViewById(R.id.tv_sub_title);
        TextView actionButton = findViewById(R.id.tv_action_button);
        TextView skip = findViewById(R.id.tv_skip);

        // Each label is read from Remote Config by key and prefixed with an empty literal so
        // setText receives a String.
        title.setText("" + FirebaseRemoteConfig.getInstance().getString("app_blocker_title"));
        // Html.fromHtml parses markup in the remote value, and the concatenation then turns the
        // parsed result into a plain String.
        subTitle.setText("" + Html.fromHtml(FirebaseRemoteConfig.getInstance().getString("app_blocker_sub_title")));
        actionButton.setText("" + FirebaseRemoteConfig.getInstance().getString("app_blocker_action_button_text"));
        skip.setText("" + FirebaseRemoteConfig.getInstance().getString("app_blocker_skip_button_text"));

        // Remote stage 2 hides the skip label; stages 0 and 1 leave it visible, so the user can
        // still leave this screen.
        if (FirebaseRemoteConfig.getInstance().getLong("app_blocker_stage") ==
                AppBlockerActivity.APP_BLOCKER_STAGE.NOT_SKIPPABLE) {
            skip.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        animationView.cancelAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after onCreate, so this is where the animation first starts.
        animationView.playAnimation();
    }

    /**
     * Stage values matched against the long read from the app_blocker_stage Remote Config key.
     */
    public interface APP_BLOCKER_STAGE {
        int DO_NOT_BLOCK = 0;
        int SKIPPABLE = 1;
        int NOT_SKIPPABLE = 2;
    }

    public void onAppUpdate(View view) {
        // Records the installed version code as an analytics user property and flags the Remote
        // Config cache state before sending the user to the store.
        FirebaseAnalytics.getInstance(this).setUserProperty("app_version_code", Utils.getAppVersionCode(this)+"");
        SharedPrefUtils.changeRemoteConfigCacheState(true);
        Utils.openPlayStore(this, getPackageName());
        setResult(RESULT_CANCELED);
        // Finishing is delayed by 2000 ms through the application's UI-thread helper, after the
        // store has been opened.
        QuavodorApplication.getInstance().runOnUiThreadDelay(this::finish, 2000L);
    }

    public void onSkip(View view) {
        setResult(RESULT_OK);
        finish();
    }
}
