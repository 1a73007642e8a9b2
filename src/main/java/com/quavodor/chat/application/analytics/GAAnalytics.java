/*
 * Sends one event through the application's Google Analytics tracker. It reads category, action
 * and label from the event's parameter map, then reports a screen view named after the category.
 * It tags the tracker with the logged-in user id when there is one, then sends the event hit. It
 * also builds a local map holding screen and label, plus profile subscription, board and class for
 * categories other than the four login and registration screens.
 */
package com.quavodor.chat.application.analytics;

import android.content.Context;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.application.utilities.MLog;

import java.util.HashMap;
import java.util.Map;

public class GAAnalytics extends Analytics {

	@Override
	public void trackEvent(AnalyticsEvent ev, Context context) {
		Map<String, String> params = ev.getEventParamMap();
		String category 		= params.get("category");
		String action 			= params.get("action");
		String label 			= params.get("label");
		Tracker tracker =((QuavodorApplication)context.getApplicationContext()).getTracker();
		// The category doubles as the screen name, so each event hit is preceded by a screen view
		// hit.
		tracker.setScreenName(category);
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
        // A value of -1 means no user is logged in, so no uid is set on the tracker.
        if(QuavodorApplication.getInstance().getLoggedInUserId() != -1){
        	MLog.e("DEBUG123-GAAnalysis", "tracker event"+QuavodorApplication.getInstance().getLoggedInUserId());
			tracker.set("&uid", QuavodorApplication.getInstance().getLoggedInUserId()+"");
		}

		tracker.send(
				new HitBuilders.EventBuilder()
				.setCategory(category)
				.setAction(action)
				.setLabel(label)
				.build());

		Map<String, Object> flurryNameValueMap = new HashMap<String, Object>();
		flurryNameValueMap.put("Screen", category);
		flurryNameValueMap.put("Label", label);

		MLog.e("category" , category);
		// The comparison ignores case, and the category must be non-null here.
		if(category.equalsIgnoreCase("Login_Screen") 
				|| category.equalsIgnoreCase("Registration_Screen")
				|| category.equalsIgnoreCase("Post_fb_Login_Screen")
				|| category.equalsIgnoreCase("Post_fb_Registration_Screen")){

		} else{
			//add subscription, board and class value
			try {
				// Any exception from these profile lookups is swallowed, so the map keeps only the
				// entries put before the failure.
				MLog.e("FLURRY_SUBSCRIPTION", "" + QuavodorApplication.getInstance().getNewProfileData().getSubscriptionStatus());
				MLog.e("FLURRY_BOARD", QuavodorApplication.getInstance().getNewProfileData().getBoardName());
				MLog.e("FLURRY_CLASS", QuavodorApplication.getInstance().getNewProfileData().getGradeName());

				flurryNameValueMap.put("Subscription", "" + QuavodorApplication.getInstance().getNewProfileData().getSubscriptionStatus());
				flurryNameValueMap.put("Board", QuavodorApplication.getInstance().getNewProfileData().getBoardName());
				flurryNameValueMap.put("Class", QuavodorApplication.getInstance().getNewProfileData().getGradeName());
			} catch (Exception e) {
			}
		}
	}
}
