/*
 * Asks the user to pick a school, labelling the button "Find" when the GPS provider is enabled and
 * "Allow" otherwise. findSchool opens the school-adding screen with a parentActivity extra and
 * finishes this one, so back navigation does not return here.
 */
package com.quavodor.chat.modules.app_init_auth.controller;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quavodor.chat.R;
import com.quavodor.chat.application.controller.BaseActivity;
import com.quavodor.chat.modules.user.controller.AddSchoolActivity;
import com.quavodor.chat.modules.user.util.ProfileUtils;
import com.webengage.sdk.android.WebEngage;

public class AskForSchoolActivity extends BaseActivity {


    TextView tvFind ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        selectedTheme = THEME.LIGHT;
        super.onCreate(savedInstanceState);
        makeScreenFullScreen();
        setContentView(R.layout.activity_ask_for_school);
        tvFind = findViewById(R.id.tvFind);
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        try {
            // Any exception leaves gps_enabled false, so the label falls back to "Allow".
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch(Exception ex) {}

        if(gps_enabled) {
            tvFind.setText("Find");
        }else {
            tvFind.setText("Allow");
        }
        sendScreenView("Ask for School Screen");
    }

    @Override
    protected void onStart() {
        super.onStart();
        WebEngage.get().analytics().screenNavigated("Signup_school_prompt");
    }

    public void findSchool(View view) {
        Bundle mBundle = new Bundle() ;
        mBundle.putString("parentActivity", "OnBoardingSplashActivity");
        ProfileUtils.launchActivity(this, AddSchoolActivity.class, mBundle);
        // finish() does not end the method, so the analytics event below is still sent.
        finish();
        sendGAEvents("Ask for School", "Click", "Find Button");
    }
}
