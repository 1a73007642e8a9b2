// Stands in for the Applozic SDK class ChannelService.
package com.applozic.mobicomkit.channel.service;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.applozic.mobicomkit.ChatHttp;
import com.applozic.mobicomkit.api.account.user.MobiComUserPreference;
import com.applozic.mobicomkit.api.people.ChannelInfo;
import com.applozic.mobicomkit.channel.database.ChannelDatabaseService;
import com.applozic.mobicomkit.feed.ChannelFeed;
import com.applozic.mobicomkit.feed.ChannelUsersFeed;
import com.applozic.mobicommons.people.channel.Channel;
import com.applozic.mobicommons.people.channel.ChannelUserMapper;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;

/**
 * Groups: changes go to the chat service (blocking calls, off the main thread), and each group the
 * service answers with is stored on the device with its members.
 */
public class ChannelService {

    private final Context context;
    private final ChannelDatabaseService database;

    private ChannelService(Context context) {
        this.context = context.getApplicationContext();
        database = ChannelDatabaseService.getInstance(this.context);
    }

    public static ChannelService getInstance(Context context) {
        return new ChannelService(context);
    }

    public List<Channel> getChannelList() {
        return database.getAllChannels();
    }

    /** Makes the group at the chat service (the creator joins as admin); null when that fails. */
    public Channel createChannel(ChannelInfo info) {
        JsonObject body = new JsonObject();
        body.addProperty("clientGroupId", info.getClientGroupId());
        body.addProperty("name", info.getGroupName());
        body.addProperty("type", info.getType());
        body.addProperty("imageUrl", info.getImageUrl());
        body.add("members", ChatHttp.GSON.toJsonTree(info.getGroupMemberList()));
        return call("POST", "/v1/groups", body);
    }

    public boolean isUserAlreadyPresentInChannel(Integer channelKey, String userId) {
        return database.isUserPresent(channelKey, userId);
    }

    public boolean addMemberToChannelProcess(Integer channelKey, String userId) {
        return call("POST", "/v1/groups/" + channelKey + "/add_member", member(userId)) != null;
    }

    public boolean removeMemberFromChannelProcess(Integer channelKey, String userId) {
        return call("POST", "/v1/groups/" + channelKey + "/remove_member", member(userId)) != null;
    }

    public List<ChannelUserMapper> getListOfUsersFromChannelUserMapper(Integer channelKey) {
        return database.getChannelUserMappers(channelKey);
    }

    /** Is the logged-in user a member of the group. */
    public boolean processIsUserPresentInChannel(Integer channelKey) {
        return database.isUserPresent(channelKey, MobiComUserPreference.getInstance(context).getUserId());
    }

    /** The group of a feed entry (not stored). */
    public Channel getChannel(ChannelFeed feed) {
        return new Channel(feed.getId(), feed.getClientGroupId(), feed.getName(), feed.getType());
    }

    /** Stores the groups and their members. */
    public void processChannelList(List<ChannelFeed> feeds) {
        if (feeds != null) {
            for (ChannelFeed feed : feeds) {
                store(feed);
            }
        }
    }

    /** The group with this client group id, from the chat service, else as stored; null if neither has it. Blocks. */
    public Channel getChannelInfo(String clientGroupId) {
        Channel channel = call("GET", "/v1/groups/info?clientGroupId=" + Uri.encode(clientGroupId), null);
        return channel != null ? channel : database.getChannelByClientGroupId(clientGroupId);
    }

    private static JsonObject member(String userId) {
        JsonObject body = new JsonObject();
        body.addProperty("userId", userId);
        return body;
    }

    private Channel call(String method, String path, JsonObject body) {
        try {
            ChannelFeed feed = ChatHttp.GSON.fromJson(ChatHttp.json(context, method, path, body), ChannelFeed.class);
            return store(feed);
        } catch (IOException e) {
            Log.w("ChannelService", method + " " + path + " failed", e);
            return null;
        }
    }

    private Channel store(ChannelFeed feed) {
        Channel channel = getChannel(feed);
        database.addChannel(channel);
        database.deleteChannelUserMappers(channel.getKey());
        if (feed.getGroupUsers() != null) {
            for (ChannelUsersFeed user : feed.getGroupUsers()) {
                ChannelUserMapper mapper = new ChannelUserMapper(channel.getKey(), user.getUserId());
                mapper.setRole(user.getRole());
                mapper.setParentKey(feed.getParentKey());
                database.addChannelUserMapper(mapper);
            }
        }
        return channel;
    }
}
