// Stands in for the Applozic SDK class MessageBuilder.
package com.applozic.mobicomkit.api.conversation;

import android.content.Context;
import android.text.TextUtils;

import com.applozic.mobicomkit.ChatHttp;
import com.applozic.mobicomkit.api.account.user.MobiComUserPreference;
import com.applozic.mobicomkit.api.attachment.FileMeta;
import com.applozic.mobicomkit.api.conversation.database.MessageDatabaseService;
import com.applozic.mobicomkit.listners.MediaUploadProgressHandler;
import com.applozic.mobicommons.file.FileUtils;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Builds and sends messages. Each send() takes the fields as they are then and goes to the target
 * set last (setTo or setGroupId). The message is stored at once as pending; it is uploaded and
 * posted in the background, in send order.
 */
public class MessageBuilder {

    private final Context context;
    private String message;
    private short contentType = Message.ContentType.DEFAULT.getValue();
    private String filePath;
    private String to;
    private Integer groupId;
    private boolean toGroup;
    private Map<String, String> metadata;

    public MessageBuilder(Context context) {
        this.context = context.getApplicationContext();
    }

    public MessageBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public MessageBuilder setContentType(short contentType) {
        this.contentType = contentType;
        return this;
    }

    public MessageBuilder setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public MessageBuilder setTo(String to) {
        this.to = to;
        toGroup = false;
        return this;
    }

    public MessageBuilder setGroupId(Integer groupId) {
        this.groupId = groupId;
        toGroup = true;
        return this;
    }

    public MessageBuilder setMetadata(Map<String, String> metadata) {
        this.metadata = metadata;
        return this;
    }

    public void send() {
        send(null);
    }

    /** Handler calls (main thread): onUploadStarted, onProgressUpdate, onCompleted for the file, onSent; onCancelled on failure. */
    public void send(final MediaUploadProgressHandler handler) {
        final Message m = new Message();
        m.keyString = UUID.randomUUID().toString();
        m.outbox = true;
        if (toGroup) {
            m.groupId = groupId;
            m.contactIds = MobiComUserPreference.getInstance(context).getUserId();
        } else {
            m.to = to;
            m.contactIds = to;
        }
        m.message = message;
        m.contentType = contentType;
        m.metadata = metadata == null ? null : new HashMap<>(metadata);
        m.createdAtTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(filePath)) {
            m.filePaths = new ArrayList<>(Collections.singletonList(filePath));
            m.attachmentUploadInProgress = true;
        }
        final MessageDatabaseService database = new MessageDatabaseService(context);
        database.saveMessage(m);
        SyncCallService.notifyListeners(Collections.singletonList(database.getMessage(m.keyString)));
        ChatHttp.SEND.execute(() -> deliver(m, database, handler));
    }

    private void deliver(Message m, MessageDatabaseService database, MediaUploadProgressHandler handler) {
        final String key = m.keyString;
        try {
            JsonObject body = new JsonObject();
            body.addProperty("key", key);
            if (m.groupId != null) {
                body.addProperty("groupId", m.groupId);
            } else {
                body.addProperty("to", m.to);
            }
            body.addProperty("message", m.message);
            body.addProperty("contentType", m.contentType);
            body.add("metadata", ChatHttp.GSON.toJsonTree(m.metadata));
            if (m.filePaths != null) {
                if (handler != null) {
                    ChatHttp.onMain(() -> handler.onUploadStarted(null, key));
                }
                m.fileMeta = upload(new File(m.filePaths.get(0)), key, handler);
                m.attachmentUploadInProgress = false;
                if (handler != null) {
                    ChatHttp.onMain(() -> handler.onCompleted(null, key));
                }
                body.add("fileMeta", ChatHttp.GSON.toJsonTree(m.fileMeta));
            }
            m.createdAtTime = ChatHttp.json(context, "POST", "/v1/messages", body).get("createdAtTime").getAsLong();
            m.sentToServer = true;
        } catch (IOException | RuntimeException e) {
            m.attachmentUploadInProgress = false;
            m.canceled = true;
            if (handler != null) {
                ChatHttp.onMain(() -> handler.onCancelled(ChatHttp.error(e), key));
            }
        }
        database.saveMessage(m);
        final Message stored = database.getMessage(key);
        SyncCallService.notifyListeners(Collections.singletonList(stored));
        if (handler != null && m.sentToServer) {
            ChatHttp.onMain(() -> handler.onSent(stored, key));
        }
    }

    private FileMeta upload(File file, String key, MediaUploadProgressHandler handler) throws IOException {
        String type = FileUtils.getMimeType(file.getPath());
        HttpURLConnection connection = ChatHttp.open(context, "POST", "/v1/files");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", type == null ? "application/octet-stream" : type);
        connection.setRequestProperty("X-File-Name", URLEncoder.encode(file.getName(), "UTF-8"));
        long length = file.length();
        connection.setFixedLengthStreamingMode(length);
        try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
            ChatHttp.copy(in, out, length, percent -> {
                if (handler != null) {
                    ChatHttp.onMain(() -> handler.onProgressUpdate(percent, null, key));
                }
            });
        }
        return ChatHttp.GSON.fromJson(ChatHttp.read(connection), FileMeta.class);
    }
}
