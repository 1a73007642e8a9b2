/*
 * Full-screen light-themed prompt whose button opens AskForParentDetailActivity with a null
 * bundle, so this call sets no isUserCameFromEditProfile flag and that screen navigates onward
 * after saving.
 */
package com.quavodor.chat.modules.app_init_auth.controller;

import android.os.Bundle;
import android.view.View;

import com.quavodor.chat.R;
import com.quavodor.chat.application.controller.BaseActivity;

public class AskToActivateAppActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        selectedTheme = THEME.LIGHT;
        super.onCreate(savedInstanceState);
        makeScreenFullScreen();
        setContentView(R.layout.activity_ask_to_activate_app);
        sendScreenView("Ask for Parent Detail Screen");
    }

    public void addDetails(View view) {
        openActivity(AskForParentDetailActivity.class, null);
    }
}
