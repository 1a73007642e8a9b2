// Stand-in for WebEngage's activity lifecycle hook: records which activity is in front; tracks nothing else.
package com.webengage.sdk.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class WebEngageActivityLifeCycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * The context is ignored here, whereas the real SDK's callbacks use it to set up the SDK.
     */
    public WebEngageActivityLifeCycleCallbacks(Context context) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Log.i(WebEngage.TAG, "foreground " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
