package com.quavodor.chat.application.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.quavodor.chat.JobTestBase;
import com.quavodor.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityNewTest extends JobTestBase {

    /** The registration's T&C line opens the terms in the app. */
    @Test
    public void registrationTermsOpenInTheApp() {
        openRegister().findViewById(R.id.tvTermsAndCondition).performClick();
        assertEquals("https://www.learning-portal.example/htmls/termsandcondition", loadedUrl());
    }

    /** With neither a custom tab nor a browser to open it, the login's Terms of Service link opens in the app. */
    @Test
    public void loginTermsOpenInTheAppWithoutABrowser() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        TextView terms = openLogin().findViewById(R.id.tvTermsAndCondition);
        ClickableSpan[] links = ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class);
        links[1].onClick(terms);
        assertEquals("https://www.learnhub.example/htmls/termsandcondition", loadedUrl());
    }

    private String loadedUrl() {
        WebViewActivityNew page = host.runUntilOnTop(WebViewActivityNew.class, 5000);
        return shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
    }
}
