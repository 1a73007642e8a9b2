// Stands in for the Applozic SDK class AppContactService.
package com.applozic.mobicomkit.contact;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.applozic.mobicomkit.ChatHttp;
import com.applozic.mobicomkit.database.MobiComDatabaseHelper;
import com.applozic.mobicommons.people.contact.Contact;

import java.util.List;

/** The chat contacts stored on the device. */
public class AppContactService {

    private final MobiComDatabaseHelper helper;

    public AppContactService(Context context) {
        helper = MobiComDatabaseHelper.getInstance(context);
    }

    /** The stored contact, or a blank one holding only the user id. */
    public Contact getContactById(String userId) {
        try (Cursor cursor = helper.getReadableDatabase()
                .rawQuery("SELECT data FROM contact WHERE user_id = ?", new String[]{String.valueOf(userId)})) {
            if (cursor.moveToFirst()) {
                return ChatHttp.GSON.fromJson(cursor.getString(0), Contact.class);
            }
        }
        return new Contact(userId);
    }

    /** Adds the contacts, replacing stored ones with the same user id. */
    public void addAll(List<Contact> contacts) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (Contact contact : contacts) {
                ContentValues values = new ContentValues();
                values.put("user_id", contact.getUserId());
                values.put("data", ChatHttp.GSON.toJson(contact));
                db.insertWithOnConflict("contact", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
