/*
 * Screen with two actions that both lead to the market page for the study app. The first opens the
 * page directly. The second first logs an analytics event for the current user and then shows a
 * popup whose button opens the same page. Because both paths call downloadStudyApp, the package id
 * is written only once.
 */
package com.quavodor.chat.modules.app_init_auth.controller;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.quavodor.chat.R;
import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.application.controller.BaseActivity;
import com.quavodor.chat.application.utilities.Utils;
import com.quavodor.chat.modules.app_init_auth.model.data.NewProfileData;

import java.util.HashMap;
import java.util.Map;

/**
 * Screen that points the user to the study app and lets them ask for Teacher Connect.
 */
public class BlockerActivity extends BaseActivity {

    /**
     * Lifecycle method of an activity. In this method, layout is inflated and various listeners are
     * added.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blocker);
        TextView tvDownload = findViewById(R.id.tvDownload);

        tvDownload.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadStudyApp();
                }
            }
        );

        TextView tvContinue = findViewById(R.id.tvContinue);

        // Html.fromHtml turns the underline and font tags into styled text, so only "Click Here"
        // looks like a link, but the whole TextView takes the click.
        tvContinue.setText(Html.fromHtml("If you want 'Teacher Connect' for your live class. <u><font color=\"blue\">Click Here</font></u>"));

        tvContinue.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendWebEngageEvent();
                }
            }
        );
    }

    private void downloadStudyApp() {
        Utils.showInMarket(this, "com.quavodor.school");
    }

    private void sendWebEngageEvent() {
        // The event is sent only when the application holds profile data. The popup is shown
        // either way.
        NewProfileData newProfileData = QuavodorApplication.getInstance().getNewProfileData();
        if (newProfileData != null) {
            Map<String, Object> eventData = new HashMap<>();
            eventData.put("UserId", newProfileData.getUserId());
            Utils.trackWebEngageEvent("Get Teacher Connect App", eventData);
        }

        // The button labelled "Download Study App" opens the same market page as tvDownload.
        showPopupMessage("Thanks! We've locked in your feedback and will look into it right away.", null, "Download Study App", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                downloadStudyApp();
            }
        });
    }

}
