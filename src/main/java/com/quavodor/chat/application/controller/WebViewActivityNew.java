package com.quavodor.chat.application.controller;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quavodor.chat.R;

/**
 * Shows the page at the "webUrl" extra inside the app, for devices with no browser to open it.
 */
public class WebViewActivityNew extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_new);
        WebView webView = findViewById(R.id.webView);
        // Links open in this view too, since there is no browser to hand them to.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("webUrl");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
