// Stands in for the Applozic SDK class MessageDatabaseService.
package com.applozic.mobicomkit.api.conversation.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.applozic.mobicomkit.ChatHttp;
import com.applozic.mobicomkit.api.conversation.Message;
import com.applozic.mobicomkit.database.MobiComDatabaseHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The messages stored on the device. */
public class MessageDatabaseService {

    private final MobiComDatabaseHelper helper;

    public MessageDatabaseService(Context context) {
        helper = MobiComDatabaseHelper.getInstance(context);
    }

    public Message getMessage(String keyString) {
        if (keyString == null) {
            return null;
        }
        List<Message> found = query("SELECT data FROM message WHERE key = ?", keyString);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Adds the message, or replaces the stored one with the same key string. */
    public void saveMessage(Message message) {
        ContentValues values = new ContentValues();
        values.put("key", message.getKeyString());
        values.put("contact_id", message.getContactIds());
        values.put("group_id", message.getGroupId());
        values.put("created_at", message.getCreatedAtTime());
        // This stub stores the whole message as Gson JSON in one "data" column, which query reads
        // back, while the SDK itself keeps each message field in its own column.
        values.put("data", ChatHttp.GSON.toJson(message));
        helper.getWritableDatabase().insertWithOnConflict("message", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The latest message of every conversation (one per contact and one per group), newest first. */
    public List<Message> getLatestMessages() {
        List<Message> latest = new ArrayList<>();
        Set<String> conversations = new HashSet<>();
        for (Message message : query("SELECT data FROM message ORDER BY created_at DESC")) {
            String conversation = message.getGroupId() != null ? "group:" + message.getGroupId() : "contact:" + message.getContactIds();
            if (conversations.add(conversation)) {
                latest.add(message);
            }
        }
        return latest;
    }

    /** The messages with a contact (groupId null) or in a group, oldest first. */
    public List<Message> getConversation(String contactId, Integer groupId) {
        if (groupId != null) {
            return query("SELECT data FROM message WHERE group_id = ? ORDER BY created_at", String.valueOf(groupId));
        }
        return query("SELECT data FROM message WHERE group_id IS NULL AND contact_id = ? ORDER BY created_at", String.valueOf(contactId));
    }

    private List<Message> query(String sql, String... args) {
        List<Message> messages = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                messages.add(ChatHttp.GSON.fromJson(cursor.getString(0), Message.class));
            }
        }
        return messages;
    }
}
