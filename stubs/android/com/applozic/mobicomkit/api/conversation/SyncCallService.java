// Stands in for the Applozic SDK class SyncCallService.
package com.applozic.mobicomkit.api.conversation;

import android.content.Context;
import android.util.Log;

import com.applozic.mobicomkit.ChatHttp;
import com.applozic.mobicomkit.api.account.user.MobiComUserPreference;
import com.applozic.mobicomkit.api.conversation.database.MessageDatabaseService;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Fetches the logged-in user's new messages from the chat service and tells listeners about
 * stored messages that are new or changed (synced, sent, uploaded, downloaded).
 */
public class SyncCallService {

    /** Called on the main thread with messages that were stored or changed on the device. */
    public interface MessageListener {
        void onMessages(List<Message> messages);
    }

    private static final List<MessageListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static final Object SYNC_LOCK = new Object();
    private final Context context;

    private SyncCallService(Context context) {
        this.context = context.getApplicationContext();
    }

    public static SyncCallService getInstance(Context context) {
        return new SyncCallService(context);
    }

    public static void addListener(MessageListener listener) {
        LISTENERS.add(listener);
    }

    public static void removeListener(MessageListener listener) {
        LISTENERS.remove(listener);
    }

    static void notifyListeners(final List<Message> messages) {
        if (!messages.isEmpty()) {
            ChatHttp.onMain(() -> {
                for (MessageListener listener : LISTENERS) {
                    listener.onMessages(messages);
                }
            });
        }
    }

    /**
     * Stores the messages to and from the user that reached the chat service since the last sync,
     * tells the listeners, and returns them (empty when nobody is logged in or the call fails).
     * Blocks: call it off the main thread.
     */
    public List<Message> syncMessages() {
        MobiComUserPreference preference = MobiComUserPreference.getInstance(context);
        if (!preference.isLoggedIn()) {
            return Collections.emptyList();
        }
        synchronized (SYNC_LOCK) {
            try {
                JsonObject answer = ChatHttp.json(context, "GET", "/v1/messages/sync?since=" + preference.getMessageSyncTime(), null);
                MessageDatabaseService database = new MessageDatabaseService(context);
                List<Message> messages = new ArrayList<>();
                for (JsonElement element : answer.getAsJsonArray("messages")) {
                    JsonObject json = element.getAsJsonObject();
                    Message message = Message.fromServer(json, preference.getUserId(), database.getMessage(json.get("key").getAsString()));
                    database.saveMessage(message);
                    messages.add(message);
                }
                preference.setMessageSyncTime(answer.get("generatedAt").getAsLong());
                notifyListeners(messages);
                return messages;
            } catch (IOException | RuntimeException e) {
                Log.w("SyncCallService", "message sync failed", e);
                return Collections.emptyList();
            }
        }
    }
}
