/*
 * Abstract event sink; subclasses send an AnalyticsEvent using a Context.
 */
package com.quavodor.chat.application.analytics;

import android.content.Context;

public abstract class Analytics {
	public abstract void trackEvent(AnalyticsEvent ev, Context context);
}
