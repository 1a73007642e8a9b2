// Stands in for the Applozic SDK class ChannelClientService.
package com.applozic.mobicomkit.channel.service;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.applozic.mobicomkit.ChatHttp;
import com.applozic.mobicomkit.sync.SyncChannelFeed;

import java.io.IOException;

/** Network calls about groups. */
public class ChannelClientService {

    private final Context context;

    private ChannelClientService(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ChannelClientService getInstance(Context context) {
        return new ChannelClientService(context);
    }

    /** The logged-in user's groups changed after lastSyncTime (chat service time), or null when the call fails. Blocks. */
    public SyncChannelFeed getChannelFeed(String lastSyncTime) {
        try {
            return ChatHttp.GSON.fromJson(ChatHttp.json(context, "GET", "/v1/groups/feed?since=" + Uri.encode(lastSyncTime), null),
                    SyncChannelFeed.class);
        } catch (IOException e) {
            Log.w("ChannelClientService", "group feed failed", e);
            return null;
        }
    }
}
