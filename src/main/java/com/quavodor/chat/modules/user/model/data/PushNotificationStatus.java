/*
 * Holds a single push-notification status string, set and read as is, in a model that extends
 * AppData and is Java-serializable.
 */
package com.quavodor.chat.modules.user.model.data;

import com.quavodor.chat.application.model.data.AppData;

import java.io.Serializable;

public class PushNotificationStatus extends AppData implements Serializable{
	
	String pushNotificationStatus;

	public String getPushNotificationStatus() {
		return pushNotificationStatus;
	}

	public void setPushNotificationStatus(String pushNotificationStatus) {
		this.pushNotificationStatus = pushNotificationStatus;
	}
	
	

}
