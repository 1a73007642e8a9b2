/*
 * Shows the onboarding intro as a swipeable pager and offers two buttons, login and sign-up, each
 * logging an analytics event when tapped. Login opens for a result under request code 100 with
 * back navigation enabled, and onActivityResult uses that result to decide whether this screen
 * closes. Sign-up goes to board selection with the normal navigation flow.
 */
package com.quavodor.chat.modules.app_init_auth.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.quavodor.chat.R;
import com.quavodor.chat.application.controller.BaseActivity;
import com.quavodor.chat.modules.app_init_auth.model.maneger.AppNavigationManager.NAVIGATION_FLOW;
import com.webengage.sdk.android.WebEngage;

public class AppIntroActivity extends BaseActivity {

    private ViewPager pager;
    /**
     * Request code 20, handled in onActivityResult alongside the login code 100.
     */
    private final int NUU_REQUEST_CODE = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is assigned before super.onCreate, so it is already set while the base class
        // creates the activity.
        selectedTheme = THEME.LIGHT;
        super.onCreate(savedInstanceState);
        initViews();
        makeStatusBarDim();

    }

    private void initViews() {
        setContentView(R.layout.activity_app_intro);
        pager = findViewById(R.id.introViewPager);
        AppIntroPagerAdapter adapter = new AppIntroPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        sendScreenView("App Introduction Animations");
    }

    @Override
    protected void onStart() {
        super.onStart();
        WebEngage.get().analytics().screenNavigated("Splash");
    }

    public void login (View view) {
        Bundle bundle = new Bundle() ;
        bundle.putBoolean("showBackNavigation", true);
        // 100 must match the case in onActivityResult that passes a successful login back up.
        openActivityForResult(NewLoginActivity.class, bundle, 100);
        sendGAEvents("Onboard Screen", "Click", "Login Button");
    }

    public void signUp(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("flow_type", NAVIGATION_FLOW.NORMAL);
        openActivity(SelectBoardActivity.class, bundle);
        sendGAEvents("Onboard Screen", "Click", "SignUp Button");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful login passes OK up and closes this screen, while a cancelled login only
        // records CANCELED and leaves it open. For NUU_REQUEST_CODE, any result other than OK
        // closes it as cancelled.
        switch (requestCode) {
            case NUU_REQUEST_CODE:
                if (resultCode != RESULT_OK) {
                    setResult(RESULT_CANCELED);
                    finish();
                }
                break;
            case 100:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    setResult(RESULT_CANCELED);
                }
        }
    }
}
