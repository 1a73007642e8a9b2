// Stands in for the Applozic SDK class MobiComUserPreference.
package com.applozic.mobicomkit.api.account.user;

import android.content.Context;
import android.content.SharedPreferences;

import com.applozic.mobicomkit.database.MobiComDatabaseHelper;

/** The logged-in chat user, kept in SharedPreferences so that it outlives the process. */
public class MobiComUserPreference {

    private final Context context;
    private final SharedPreferences preferences;

    private MobiComUserPreference(Context context) {
        this.context = context.getApplicationContext();
        preferences = this.context.getSharedPreferences("chat_sdk_user", Context.MODE_PRIVATE);
    }

    public static MobiComUserPreference getInstance(Context context) {
        return new MobiComUserPreference(context);
    }

    /** True once the chat service has accepted this device's user. */
    public boolean isRegistered() {
        return preferences.contains("user_id");
    }

    public boolean isLoggedIn() {
        return preferences.getBoolean("logged_in", false);
    }

    /** The logged-in user's id, "" when nobody has logged in. */
    public String getUserId() {
        return preferences.getString("user_id", "");
    }

    public String getPassword() {
        return preferences.getString("password", "");
    }

    /** Stores the accepted user; the local chat data of another, earlier user is dropped. */
    public void login(String userId, String password) {
        if (!userId.equals(getUserId())) {
            MobiComDatabaseHelper.getInstance(context).clearAll();
            preferences.edit().remove("message_sync_time").commit();
        }
        preferences.edit().putString("user_id", userId).putString("password", password)
                .putBoolean("logged_in", true).commit();
    }

    public String getDeviceRegistrationId() {
        return preferences.getString("device_registration_id", null);
    }

    public void setDeviceRegistrationId(String token) {
        preferences.edit().putString("device_registration_id", token).apply();
    }

    /** The chat service's time of the last message sync, 0 before the first. */
    public long getMessageSyncTime() {
        return preferences.getLong("message_sync_time", 0L);
    }

    public void setMessageSyncTime(long time) {
        preferences.edit().putLong("message_sync_time", time).commit();
    }
}
