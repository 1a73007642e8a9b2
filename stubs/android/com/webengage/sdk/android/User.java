// Stand-in for WebEngage's User: records the logged-in id, profile fields, attributes and opt-ins in the log; uploads nothing.
package com.webengage.sdk.android;

import android.util.Log;

import com.webengage.sdk.android.utils.Gender;

import java.util.Date;

public class User {

    private String cuid;

    User() {
    }

    /**
     * The id is kept only to tag later attribute log lines; the real SDK also identifies the user
     * with its backend.
     */
    public synchronized void login(String cuid) {
        this.cuid = cuid;
        Log.i(WebEngage.TAG, "login " + cuid);
    }

    public void setFirstName(String firstName) {
        put("first_name", firstName);
    }

    public void setLastName(String lastName) {
        put("last_name", lastName);
    }

    public void setEmail(String email) {
        put("email", email);
    }

    public void setPhoneNumber(String phoneNumber) {
        put("phone", phoneNumber);
    }

    public void setGender(Gender gender) {
        put("gender", gender);
    }

    public void setAttribute(String name, String value) {
        put(name, value);
    }

    public void setAttribute(String name, Number value) {
        put(name, value);
    }

    public void setAttribute(String name, Boolean value) {
        put(name, value);
    }

    public void setAttribute(String name, Date value) {
        put(name, value);
    }

    public void setOptIn(Channel channel, boolean optIn) {
        Log.i(WebEngage.TAG, "opt-in " + channel + "=" + optIn);
    }

    private synchronized void put(String name, Object value) {
        Log.i(WebEngage.TAG, "user " + cuid + " attribute " + name + "=" + value);
    }
}
