/*
 * Holds two fixed message strings: one for lost internet access, one for features that need a
 * connection.
 */
package com.quavodor.chat.application.constants;

public class CommonMessageConstants {
	public static final String NO_NETWORK_MESSAGE = "No Internet Access! Please check your network settings and try again.";
	public static final String OFFLINE_DATA_NOT_AVAILABLE = "Please go online to access this feature";
}
