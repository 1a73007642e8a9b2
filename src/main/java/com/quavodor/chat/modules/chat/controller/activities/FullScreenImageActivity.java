package com.quavodor.chat.modules.chat.controller.activities;

import android.os.Bundle;

import com.quavodor.chat.application.controller.BaseActivity;

public class FullScreenImageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
