// Stands in for the Applozic SDK class ChannelUserMapper.
package com.applozic.mobicommons.people.channel;

/** One member of a group: group key, member's user id, role and parent group key. */
public class ChannelUserMapper {

    private final Integer key;
    private final String userKey;
    private Integer role;
    private Integer parentKey;

    public ChannelUserMapper(Integer key, String userKey) {
        this.key = key;
        this.userKey = userKey;
    }

    public Integer getKey() {
        return key;
    }

    public String getUserKey() {
        return userKey;
    }

    public Integer getRole() {
        return role;
    }

    public void setRole(Integer role) {
        this.role = role;
    }

    public Integer getParentKey() {
        return parentKey;
    }

    public void setParentKey(Integer parentKey) {
        this.parentKey = parentKey;
    }
}
