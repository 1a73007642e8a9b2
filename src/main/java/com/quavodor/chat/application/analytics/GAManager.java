/*
 * Sends Google Analytics hits through the Tracker that the activity's QuavodorApplication
 * supplies. sendTrackingEvent sends one event built from category, action and label, while
 * sendScreenView first sets the tracker's screen name and then sends a screen-view hit.
 */
package com.quavodor.chat.application.analytics;

import android.app.Activity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.quavodor.chat.application.QuavodorApplication;

public class GAManager {
	/**
	 * The cast throws ClassCastException unless the activity's Application is a
	 * QuavodorApplication.
	 */
	public static void sendTrackingEvent(Activity activity,String category,String action,String label){
		Tracker tracker = ((QuavodorApplication)activity.getApplication()).getTracker();
		tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
	}
	
	
	public static void sendScreenView(Activity activity,String screenName){
		Tracker tracker = ((QuavodorApplication)activity.getApplication()).getTracker();
		// The screen name stays set on this tracker object, so later hits sent through the same
		// object also carry it.
		tracker.setScreenName(screenName);
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}
}
