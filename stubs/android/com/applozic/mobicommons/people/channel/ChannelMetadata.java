// Stands in for the Applozic SDK class ChannelMetadata.
package com.applozic.mobicommons.people.channel;

/** Settings of a new group; the chat service sends no notices about group changes, so none is read. */
public class ChannelMetadata {

    private boolean hideMetaDataNotification;

    public void setHideMetaDataNotification(boolean hideMetaDataNotification) {
        this.hideMetaDataNotification = hideMetaDataNotification;
    }
}
