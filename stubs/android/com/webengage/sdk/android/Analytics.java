// Stand-in for WebEngage's Analytics: records screens and events in the log; uploads nothing.
package com.webengage.sdk.android;

import android.util.Log;

import java.util.Map;

public class Analytics {

    Analytics() {
    }

    public void screenNavigated(String screenName) {
        Log.i(WebEngage.TAG, "screen " + screenName);
    }

    public void track(String eventName, Map<String, ?> attributes) {
        Log.i(WebEngage.TAG, "event " + eventName + " " + attributes);
    }
}
