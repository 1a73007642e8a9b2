/*
 * Wraps an in-memory BasicCookieStore and mirrors it to a byte array kept by SharedPrefUtils, so
 * cookies outlive the process. The constructor deserializes the saved list and re-adds each
 * cookie, and every mutating call then rewrites the full list through save. The mutators are
 * synchronized with one another so that two writes don't interleave, while reads go straight to
 * the inner store.
 */
package com.quavodor.chat.application.cookies;

import android.content.Context;

import com.quavodor.chat.utils.SharedPrefUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;

/**
 * Cookie store that survives a restart: every change writes all cookies, Java-serialized, to the
 * cookie file of SharedPrefUtils (writeCookieObject), and the constructor reads them back. Expired
 * cookies are dropped on load as on add.
 */
public class PersistentCookieStore implements CookieStore {

    private final Context context;
    private final BasicCookieStore cookies = new BasicCookieStore();

    public PersistentCookieStore(Context context) {
        this.context = context;
        // Null means nothing has been saved yet, and the store starts empty.
        byte[] saved = SharedPrefUtils.getCookieObject(context);
        if (saved != null) {
            try {
                ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(saved));
                // A corrupt or unreadable blob is caught below; any cookies added before the
                // failure stay in the store.
                for (Object cookie : (List) in.readObject()) {
                    cookies.addCookie((Cookie) cookie);
                }
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public synchronized void addCookie(Cookie cookie) {
        cookies.addCookie(cookie);
        // Every add rewrites the whole list, so the cost of each write grows with the number of
        // cookies.
        save();
    }

    @Override
    public List<Cookie> getCookies() {
        return cookies.getCookies();
    }

    @Override
    public synchronized boolean clearExpired(Date date) {
        boolean cleared = cookies.clearExpired(date);
        // Saves only when something was removed, which avoids a write when nothing changed.
        if (cleared) {
            save();
        }
        return cleared;
    }

    @Override
    public synchronized void clear() {
        cookies.clear();
        save();
    }

    private void save() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // Written as an ArrayList, which the constructor reads back as a List.
            out.writeObject(new ArrayList<Cookie>(cookies.getCookies()));
            out.close();
            SharedPrefUtils.writeCookieObject(bytes.toByteArray(), context);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
