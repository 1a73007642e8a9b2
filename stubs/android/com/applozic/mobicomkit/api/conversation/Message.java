// Stands in for the Applozic SDK class Message.
package com.applozic.mobicomkit.api.conversation;

import com.applozic.mobicomkit.ChatHttp;
import com.applozic.mobicomkit.api.attachment.FileMeta;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A chat message. getContactIds() is the other user of a one-to-one conversation, or the sender
 * in a group (getGroupId() non-null). Two messages are equal when their key strings are.
 */
public class Message implements Serializable {

    public enum ContentType {
        DEFAULT(0), ATTACHMENT(1), LOCATION(2), TEXT_URL(3), CUSTOM(4), CHANNEL_CUSTOM_MESSAGE(5), VIDEO_CALL(6), AUDIO_CALL(7);

        private final Short value;

        ContentType(int value) {
            this.value = (short) value;
        }

        public Short getValue() {
            return value;
        }
    }

    public enum MetaDataType {
        AL_REPLY("AL_REPLY");

        private final String value;

        MetaDataType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    String keyString;
    String to;
    String contactIds;
    Integer groupId;
    String message;
    Long createdAtTime;
    short contentType;
    Map<String, String> metadata;
    FileMeta fileMeta;
    List<String> filePaths;
    boolean outbox;
    boolean sentToServer;
    boolean delivered;
    boolean canceled;
    boolean attachmentUploadInProgress;
    boolean tempDateType;

    public Message() {
    }

    /** A message of the chat service's sync answer, seen by user "me"; local files of an earlier copy are kept. */
    static Message fromServer(JsonObject json, String me, Message stored) {
        Message m = new Message();
        m.keyString = json.get("key").getAsString();
        String from = json.get("from").getAsString();
        m.to = string(json.get("to"));
        m.groupId = json.has("groupId") ? json.get("groupId").getAsInt() : null;
        m.message = string(json.get("message"));
        m.createdAtTime = json.get("createdAtTime").getAsLong();
        m.contentType = json.has("contentType") ? json.get("contentType").getAsShort() : 0;
        m.metadata = ChatHttp.GSON.fromJson(json.get("metadata"), new TypeToken<Map<String, String>>() { }.getType());
        m.fileMeta = ChatHttp.GSON.fromJson(json.get("fileMeta"), FileMeta.class);
        m.outbox = from.equals(me);
        m.contactIds = m.groupId != null || !m.outbox ? from : m.to;
        m.sentToServer = true;
        m.delivered = json.has("delivered") && json.get("delivered").getAsBoolean();
        m.filePaths = stored == null ? null : stored.filePaths;
        return m;
    }

    private static String string(JsonElement element) {
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    public String getKeyString() {
        return keyString;
    }

    public String getMessage() {
        return message;
    }

    public Long getCreatedAtTime() {
        return createdAtTime == null ? 0L : createdAtTime;
    }

    public void setCreatedAtTime(Long createdAtTime) {
        this.createdAtTime = createdAtTime;
    }

    public Map<String, String> getMetadata() {
        return metadata;
    }

    public String getMetaDataValueForKey(String key) {
        return metadata == null ? null : metadata.get(key);
    }

    public Integer getGroupId() {
        return groupId;
    }

    public String getContactIds() {
        return contactIds;
    }

    public short getContentType() {
        return contentType;
    }

    public boolean isTypeOutbox() {
        return outbox;
    }

    public boolean hasAttachment() {
        return fileMeta != null || (filePaths != null && !filePaths.isEmpty());
    }

    public FileMeta getFileMetas() {
        return fileMeta;
    }

    /** The attachment's files on this device (null until sent from or downloaded to it). */
    public List<String> getFilePaths() {
        return filePaths;
    }

    public boolean isAttachmentDownloaded() {
        return filePaths != null && !filePaths.isEmpty();
    }

    public boolean isContactMessage() {
        return fileMeta != null && fileMeta.getContentType().contains("vcard");
    }

    public boolean isCanceled() {
        return canceled;
    }

    public boolean isAttachmentUploadInProgress() {
        return attachmentUploadInProgress;
    }

    public boolean isSentToServer() {
        return sentToServer;
    }

    /** True once a client of another user has fetched the message from the chat service. */
    public boolean getDelivered() {
        return delivered;
    }

    /** Nothing the app calls marks a message read, so none is. */
    public boolean isDeliveredAndRead() {
        return false;
    }

    /** A date separator row a screen puts between messages; it is never stored or sent. */
    public boolean isTempDateType() {
        return tempDateType;
    }

    public void setTempDateType(boolean tempDateType) {
        this.tempDateType = tempDateType;
    }

    public boolean isCustom() {
        return contentType == ContentType.CUSTOM.getValue();
    }

    public boolean isChannelCustomMessage() {
        return contentType == ContentType.CHANNEL_CUSTOM_MESSAGE.getValue();
    }

    public boolean isVideoCallMessage() {
        return contentType == ContentType.VIDEO_CALL.getValue();
    }

    public boolean isVideoOrAudioCallMessage() {
        return isVideoCallMessage() || contentType == ContentType.AUDIO_CALL.getValue();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return keyString != null && other instanceof Message && keyString.equals(((Message) other).keyString);
    }

    @Override
    public int hashCode() {
        return keyString == null ? System.identityHashCode(this) : keyString.hashCode();
    }
}
