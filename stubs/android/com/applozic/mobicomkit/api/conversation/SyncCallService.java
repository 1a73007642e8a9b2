// Stands in for the Applozic SDK class SyncCallService.
package com.applozic.mobicomkit.api.conversation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applozic.mobicomkit.ChatHttp;
import com.applozic.mobicomkit.api.account.user.MobiComUserPreference;
import com.applozic.mobicomkit.api.conversation.database.MessageDatabaseService;
import com.applozic.mobicomkit.channel.database.ChannelDatabaseService;
import com.applozic.mobicomkit.channel.service.ChannelClientService;
import com.applozic.mobicomkit.channel.service.ChannelService;
import com.applozic.mobicomkit.sync.SyncChannelFeed;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Brings the logged-in user's new messages from the chat service and tells listeners about stored
 * messages that are new or changed (synced, sent, uploaded, downloaded). The service pushes
 * nothing, so while a listener is registered the device syncs at once and then every few seconds.
 */
public class SyncCallService {

    /** Called on the main thread with messages that were stored or changed on the device. */
    public interface MessageListener {
        void onMessages(List<Message> messages);
    }

    private static final long SYNC_INTERVAL = 3000;
    private static final List<MessageListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** The app the listeners belong to; a new one (a new process, or a new test) starts without them. */
    private static Context listenersApp;
    private static final Runnable POLL = new Runnable() {
        @Override
        public void run() {
            ChatHttp.SYNC.execute(getInstance(listenersApp)::syncMessages);
            MAIN.postDelayed(this, SYNC_INTERVAL);
        }
    };
    private final Context context;

    private SyncCallService(Context context) {
        this.context = context.getApplicationContext();
    }

    public static SyncCallService getInstance(Context context) {
        return new SyncCallService(context);
    }

    /** Main thread only. Each new listener brings a sync at once. */
    public void addListener(MessageListener listener) {
        if (context != listenersApp) {
            LISTENERS.clear();
            listenersApp = context;
        }
        LISTENERS.add(listener);
        MAIN.removeCallbacks(POLL);
        MAIN.post(POLL);
    }

    /** Main thread only. Syncing stops with the last listener. */
    public void removeListener(MessageListener listener) {
        LISTENERS.remove(listener);
        if (LISTENERS.isEmpty()) {
            MAIN.removeCallbacks(POLL);
        }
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
     * Stores the messages to and from the user that reached the chat service since the last sync
     * (with the user's groups when one of them is in a group not stored yet) and tells the
     * listeners. Nothing happens while nobody is logged in; a failed call is logged.
     */
    private void syncMessages() {
        MobiComUserPreference preference = MobiComUserPreference.getInstance(context);
        if (!preference.isLoggedIn()) {
            return;
        }
        try {
            JsonObject answer = ChatHttp.json(context, "GET", "/v1/messages/sync?since=" + preference.getMessageSyncTime(), null);
            MessageDatabaseService database = new MessageDatabaseService(context);
            ChannelDatabaseService channels = ChannelDatabaseService.getInstance(context);
            List<Message> messages = new ArrayList<>();
            boolean groupMissing = false;
            for (JsonElement element : answer.getAsJsonArray("messages")) {
                JsonObject json = element.getAsJsonObject();
                Message message = Message.fromServer(json, preference.getUserId(), database.getMessage(json.get("key").getAsString()));
                database.saveMessage(message);
                messages.add(message);
                groupMissing |= message.getGroupId() != null && !channels.isChannelPresent(message.getGroupId());
            }
            if (groupMissing) {
                SyncChannelFeed feed = ChannelClientService.getInstance(context).getChannelFeed("0");
                if (feed != null && feed.isSuccess()) {
                    ChannelService.getInstance(context).processChannelList(feed.getResponse());
                }
            }
            preference.setMessageSyncTime(answer.get("generatedAt").getAsLong());
            notifyListeners(messages);
        } catch (IOException | RuntimeException e) {
            Log.w("SyncCallService", "message sync failed", e);
        }
    }
}
