// Stands in for the Applozic SDK class SyncChannelFeed.
package com.applozic.mobicomkit.sync;

import com.applozic.mobicomkit.feed.ChannelFeed;

import java.util.List;

/** The chat service's answer to a group feed request. */
public class SyncChannelFeed {

    private String status;
    private String generatedAt;
    private String updatedAt;
    private List<ChannelFeed> response;

    public boolean isSuccess() {
        return "success".equals(status);
    }

    public List<ChannelFeed> getResponse() {
        return response;
    }

    public String getGeneratedAt() {
        return generatedAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
}
