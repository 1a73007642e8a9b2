// Stands in for the Applozic SDK class MobiComDatabaseHelper.
package com.applozic.mobicomkit.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The chat SDK's own SQLite database: messages, contacts, groups and group members. Rows keep
 * their object as JSON in "data", beside the columns that queries select on.
 */
public class MobiComDatabaseHelper extends SQLiteOpenHelper {

    private static MobiComDatabaseHelper instance;
    private final Context context;

    private MobiComDatabaseHelper(Context context) {
        super(context, "chat_sdk.db", null, 1);
        this.context = context;
    }

    public static synchronized MobiComDatabaseHelper getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new MobiComDatabaseHelper(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    /** Any version numbers are accepted (the app calls this with its own); missing tables are made. */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        createTables(db);
    }

    private static void createTables(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS message (key TEXT PRIMARY KEY, contact_id TEXT, group_id INTEGER, created_at INTEGER, data TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS contact (user_id TEXT PRIMARY KEY, data TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS channel (channel_key INTEGER PRIMARY KEY, client_group_id TEXT, data TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS channel_user_mapper (channel_key INTEGER, user_key TEXT, role INTEGER, parent_key INTEGER, PRIMARY KEY (channel_key, user_key))");
    }

    /** Drops every stored message, contact and group (another user logged in). */
    public synchronized void clearAll() {
        SQLiteDatabase db = getWritableDatabase();
        for (String table : new String[]{"message", "contact", "channel", "channel_user_mapper"}) {
            db.delete(table, null, null);
        }
    }
}
