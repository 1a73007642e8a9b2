// Stands in for the Applozic SDK class Contact.
package com.applozic.mobicommons.people.contact;

import android.text.TextUtils;

import java.util.Map;

public class Contact {

    private String userId;
    private String fullName;
    private String imageURL;
    private Map<String, String> metadata;
    private boolean deleted;

    public Contact() {
    }

    public Contact(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setMetadata(Map<String, String> metadata) {
        this.metadata = metadata;
    }

    /** The full name, else the user id. */
    public String getDisplayName() {
        if (!TextUtils.isEmpty(fullName)) {
            return fullName;
        }
        return userId == null ? "" : userId;
    }

    public boolean isDeleted() {
        return deleted;
    }
}
