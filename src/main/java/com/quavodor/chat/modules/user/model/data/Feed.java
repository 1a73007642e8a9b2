/*
 * Serializable list of ActivityFeed entries. The list starts empty, so addFeedList can append
 * before any setFeed call.
 */
package com.quavodor.chat.modules.user.model.data;

import com.quavodor.chat.application.model.data.AppData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Feed extends AppData implements Serializable {

	private static final long serialVersionUID = 343945569017233435L;

	private List<ActivityFeed> feedList = new ArrayList<ActivityFeed>();

	public List<ActivityFeed> getFeed() {
		return feedList;
	}

	/**
	 * Keeps the given list itself, so a later addFeedList adds to the caller's list, and a null
	 * argument makes addFeedList throw NullPointerException.
	 */
	public void setFeed(List<ActivityFeed> feedList) {
		this.feedList = feedList;
	}

	public void addFeedList(ActivityFeed feed) {
		this.feedList.add(feed);
	}

}
