/*
 * Carries a chat user's numeric id, full name and profile picture, with fluent setters that return
 * this for chaining.
 */
package com.quavodor.chat.modules.chat.model.data;

import com.quavodor.chat.application.model.data.AppData;

public class AppLozicChatUser extends AppData {
    int userId;
    String fullName;
    String profilePicture;

    public int getUserId() {
        return userId;
    }

    /**
     * Builds the chat-side user id by appending a fixed domain suffix to the numeric id, so id 42
     * becomes "42@" followed by that domain. An unset id of 0 still produces a string.
     */
    public String getAppLozicUserId() {
        return userId + "@edu-portal.example";
    }

    public AppLozicChatUser setUserId(int userId) {
        this.userId = userId;
        return this;
    }

    public String getFullName() {
        return fullName;
    }

    public AppLozicChatUser setFullName(String fullName) {
        this.fullName = fullName;
        return this;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public AppLozicChatUser setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
        return this;
    }
}
