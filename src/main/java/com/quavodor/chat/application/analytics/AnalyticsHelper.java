/*
 * Static wrappers that pass an event to a tracker and report activity start and stop to Google
 * Analytics. Each wrapper catches any exception and prints it instead of throwing.
 */
package com.quavodor.chat.application.analytics;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;

public class AnalyticsHelper {

	public static void trackGAEvent(Analytics gaAnalyticsInstance, AnalyticsEvent ev, Context context) {
		try{
			gaAnalyticsInstance.trackEvent(ev, context);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public static void registerGA(Context context, String uid){
		try{
			// The cast only succeeds for an Activity context; anything else throws, and the catch
			// below prints it.
			GoogleAnalytics.getInstance(context).reportActivityStart((Activity) context);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public static void UnregisterGA(Context context){
		try{
			GoogleAnalytics.getInstance(context).reportActivityStop((Activity) context);
		}catch(Exception e){
			e.printStackTrace();
		}
	}




}
