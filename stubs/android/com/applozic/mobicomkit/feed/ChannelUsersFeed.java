// Stands in for the Applozic SDK class ChannelUsersFeed.
package com.applozic.mobicomkit.feed;

/** A group member in the chat service's group JSON. */
public class ChannelUsersFeed {

    private String userId;
    private Integer role;

    public String getUserId() {
        return userId;
    }

    public Integer getRole() {
        return role;
    }
}
