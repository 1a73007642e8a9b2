// Stands in for the Applozic SDK class ChannelFeed.
package com.applozic.mobicomkit.feed;

import java.util.Set;

/** A group as the chat service's JSON gives it. */
public class ChannelFeed {

    private Integer id;
    private String clientGroupId;
    private String name;
    private Short type;
    private Integer parentKey;
    private Set<String> membersName;
    private Set<ChannelUsersFeed> groupUsers;

    public Integer getId() {
        return id;
    }

    public String getClientGroupId() {
        return clientGroupId;
    }

    public String getName() {
        return name;
    }

    public Short getType() {
        return type;
    }

    public Integer getParentKey() {
        return parentKey;
    }

    public Set<String> getMembersName() {
        return membersName;
    }

    public Set<ChannelUsersFeed> getGroupUsers() {
        return groupUsers;
    }
}
