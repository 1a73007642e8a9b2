// Stands in for the Applozic SDK class ChannelDatabaseService.
package com.applozic.mobicomkit.channel.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.applozic.mobicomkit.ChatHttp;
import com.applozic.mobicomkit.database.MobiComDatabaseHelper;
import com.applozic.mobicommons.people.channel.Channel;
import com.applozic.mobicommons.people.channel.ChannelUserMapper;

import java.util.ArrayList;
import java.util.List;

/** The groups and group members stored on the device. */
public class ChannelDatabaseService {

    private final MobiComDatabaseHelper helper;

    private ChannelDatabaseService(Context context) {
        helper = MobiComDatabaseHelper.getInstance(context);
    }

    public static ChannelDatabaseService getInstance(Context context) {
        return new ChannelDatabaseService(context);
    }

    public boolean isChannelPresent(Integer channelKey) {
        return DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), "channel", "channel_key = ?",
                new String[]{String.valueOf(channelKey)}) > 0;
    }

    public void addChannel(Channel channel) {
        ContentValues values = new ContentValues();
        values.put("channel_key", channel.getKey());
        values.put("client_group_id", channel.getClientGroupId());
        // The group is kept as Gson JSON in one "data" column beside its key and client group id,
        // while the SDK stores group fields in separate columns.
        values.put("data", ChatHttp.GSON.toJson(channel));
        helper.getWritableDatabase().insertWithOnConflict("channel", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void updateChannel(Channel channel) {
        // Here an update goes through addChannel, so it inserts or fully replaces the row and a
        // group not yet stored gets added, while the SDK's update only changes an existing row.
        addChannel(channel);
    }

    public List<Channel> getAllChannels() {
        return channels("SELECT data FROM channel ORDER BY channel_key");
    }

    public Channel getChannelByClientGroupId(String clientGroupId) {
        List<Channel> found = channels("SELECT data FROM channel WHERE client_group_id = ?", String.valueOf(clientGroupId));
        return found.isEmpty() ? null : found.get(0);
    }

    public void deleteChannelUserMappers(Integer channelKey) {
        helper.getWritableDatabase().delete("channel_user_mapper", "channel_key = ?", new String[]{String.valueOf(channelKey)});
    }

    public void addChannelUserMapper(ChannelUserMapper mapper) {
        ContentValues values = new ContentValues();
        values.put("channel_key", mapper.getKey());
        values.put("user_key", mapper.getUserKey());
        values.put("role", mapper.getRole());
        values.put("parent_key", mapper.getParentKey());
        helper.getWritableDatabase().insertWithOnConflict("channel_user_mapper", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void updateRoleInChannelUserMapper(Integer channelKey, String userId, Integer role) {
        ContentValues values = new ContentValues();
        values.put("role", role);
        helper.getWritableDatabase().update("channel_user_mapper", values, "channel_key = ? AND user_key = ?",
                new String[]{String.valueOf(channelKey), userId});
    }

    public List<ChannelUserMapper> getChannelUserMappers(Integer channelKey) {
        List<ChannelUserMapper> mappers = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().rawQuery(
                "SELECT user_key, role, parent_key FROM channel_user_mapper WHERE channel_key = ?", new String[]{String.valueOf(channelKey)})) {
            while (cursor.moveToNext()) {
                ChannelUserMapper mapper = new ChannelUserMapper(channelKey, cursor.getString(0));
                mapper.setRole(cursor.isNull(1) ? null : cursor.getInt(1));
                mapper.setParentKey(cursor.isNull(2) ? null : cursor.getInt(2));
                mappers.add(mapper);
            }
        }
        return mappers;
    }

    public boolean isUserPresent(Integer channelKey, String userId) {
        return DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), "channel_user_mapper",
                "channel_key = ? AND user_key = ?", new String[]{String.valueOf(channelKey), String.valueOf(userId)}) > 0;
    }

    private List<Channel> channels(String sql, String... args) {
        List<Channel> channels = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                channels.add(ChatHttp.GSON.fromJson(cursor.getString(0), Channel.class));
            }
        }
        return channels;
    }
}
