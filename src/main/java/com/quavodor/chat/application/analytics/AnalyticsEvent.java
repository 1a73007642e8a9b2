/*
 * Abstract event that holds string key/value parameters, which trackers read back as a map.
 */
package com.quavodor.chat.application.analytics;

import java.util.Map;

public abstract class AnalyticsEvent {
	public abstract Map<String, String> getEventParamMap();

	public abstract void setEventParam(String key, String value);
}
