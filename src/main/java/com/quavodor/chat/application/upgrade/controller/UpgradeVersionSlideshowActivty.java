/*
 * Shows the notice's images full screen in a ViewPager, reading the notice from the "data" intent
 * extra. It reuses ScreenPagerAdapter, whose pages are not clickable here because this activity is
 * not the pager screen.
 */
package com.quavodor.chat.application.upgrade.controller;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.quavodor.chat.R;
import com.quavodor.chat.application.controller.BaseActivity;
import com.quavodor.chat.application.upgrade.model.data.AppVersionStatusData;

public class UpgradeVersionSlideshowActivty extends BaseActivity {

    private ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initializeUi();
    }

    private void initializeUi() {
        setContentView(R.layout.activity_upgrade_version_page_detail);
        viewPager = findViewById(R.id.viewPager);
        getBundleArguments();
    }

    private void getBundleArguments() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // With no extras, the pager gets no adapter and stays empty.
            AppVersionStatusData appData = (AppVersionStatusData) getIntent().getExtras().getSerializable(
                    "data");
            // Passing this activity as context keeps the pages from opening another slideshow on
            // tap.
            viewPager.setAdapter(new ScreenPagerAdapter(UpgradeVersionSlideshowActivty.this, appData));
        }
    }
}
