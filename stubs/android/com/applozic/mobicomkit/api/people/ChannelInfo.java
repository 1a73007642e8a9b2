// Stands in for the Applozic SDK class ChannelInfo.
package com.applozic.mobicomkit.api.people;

import com.applozic.mobicommons.people.channel.Channel;
import com.applozic.mobicommons.people.channel.ChannelMetadata;

import java.util.List;

/** What a new group is made of. */
public class ChannelInfo {

    private final String groupName;
    private final List<String> groupMemberList;
    private ChannelMetadata channelMetadata;
    private int type = Channel.GroupType.PRIVATE.getValue();
    private String imageUrl;
    private String clientGroupId;

    public ChannelInfo(String groupName, List<String> groupMemberList) {
        this.groupName = groupName;
        this.groupMemberList = groupMemberList;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<String> getGroupMemberList() {
        return groupMemberList;
    }

    /**
     * This stub keeps the metadata but has no getter for it, while the SDK's ChannelInfo offers
     * one.
     */
    public void setChannelMetadata(ChannelMetadata channelMetadata) {
        this.channelMetadata = channelMetadata;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getClientGroupId() {
        return clientGroupId;
    }

    public void setClientGroupId(String clientGroupId) {
        this.clientGroupId = clientGroupId;
    }
}
