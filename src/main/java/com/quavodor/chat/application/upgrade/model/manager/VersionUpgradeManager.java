/*
 * Requests the app-version check from one fixed endpoint through the inherited Manager calls,
 * either with no parameters or with the client's metadata posted as a form field. The caller's tag
 * is passed along with each request; the parser in this document handles only the tag
 * "TAG_APP_VERSION_UPDATE".
 */
package com.quavodor.chat.application.upgrade.model.manager;

import com.quavodor.chat.application.model.listener.OnAPIResponseListener;
import com.quavodor.chat.application.model.manager.Manager;
import com.quavodor.chat.application.model.parser.ApiParser;

import java.util.HashMap;
import java.util.Map;

public class VersionUpgradeManager extends Manager {

	public static final String API_GET_UPDATE_VERSION = "https://www.learnportal.example/mobileapi/validate_version";

	public VersionUpgradeManager(ApiParser apiParser, OnAPIResponseListener onAPIResponseListener) {
		super(apiParser, onAPIResponseListener);
	}

	/**
	 * Leaves the parser and listener to whatever the base class's no-argument constructor sets.
	 */
	public VersionUpgradeManager() {		
	}

	public void getVersionUpgradeData(String tag) {
		String url = API_GET_UPDATE_VERSION;
		getData(url, null, tag);
	}
	
	public void getVersionUpgradeData(String tag, String clientData) {
		String url = API_GET_UPDATE_VERSION;
		Map<String, String> params = new HashMap<String, String>();	
		// The client data is sent under the key "metaData"; a null value is still put, because
		// HashMap accepts null values.
		params.put("metaData", clientData);
		postData(url, null, params, tag);
	}
}
