// Stands in for the Applozic SDK class Channel.
package com.applozic.mobicommons.people.channel;

import java.io.Serializable;

/** A chat group as the chat service describes it. */
public class Channel implements Serializable {

    /**
     * Only three group types exist in this stub, while the SDK's enum lists more kinds of group.
     */
    public enum GroupType {
        PRIVATE((short) 1), BROADCAST((short) 5), OPEN((short) 6);

        private final Short value;

        GroupType(Short value) {
            this.value = value;
        }

        public Short getValue() {
            return value;
        }
    }

    private Integer key;
    private String clientGroupId;
    private String name;
    private Short type;

    public Channel(Integer key, String clientGroupId, String name, Short type) {
        this.key = key;
        this.clientGroupId = clientGroupId;
        this.name = name;
        this.type = type;
    }

    public Integer getKey() {
        return key;
    }

    public String getClientGroupId() {
        return clientGroupId == null ? "" : clientGroupId;
    }

    public String getName() {
        return name;
    }

    public Short getType() {
        return type == null ? GroupType.PRIVATE.getValue() : type;
    }
}
