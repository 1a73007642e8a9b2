// Part of the Applozic SDK stand-in (no SDK class of this name): HTTPS calls to the chat service and the SDK's threads.
package com.applozic.mobicomkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applozic.mobicomkit.api.account.user.MobiComUserPreference;
import com.applozic.mobicomkit.exception.ApplozicException;
import com.applozic.mobicommons.commons.core.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.IntConsumer;

/**
 * Requests go to the manifest meta-data "com.applozic.server.url", with the application key and,
 * once a user is connected, that user's id and password (HTTP Basic).
 */
public final class ChatHttp {

    public static final Gson GSON = new Gson();
    /** Network and disk work of the SDK. */
    public static final ExecutorService BACKGROUND = Executors.newCachedThreadPool(r -> daemon(r, "chat-sdk"));
    /** Outgoing messages, one after another in the order they were sent. */
    public static final ExecutorService SEND = Executors.newSingleThreadExecutor(r -> daemon(r, "chat-sdk-send"));
    /** Message syncs, one at a time. */
    public static final ExecutorService SYNC = Executors.newSingleThreadExecutor(r -> daemon(r, "chat-sdk-sync"));

    private ChatHttp() {
    }

    private static Thread daemon(Runnable runnable, String name) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        return thread;
    }

    public static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** The error the app is handed for a failed call: its message, else its class. */
    public static ApplozicException error(Exception e) {
        return new ApplozicException(e.getMessage() == null ? e.toString() : e.getMessage());
    }

    /** A connection to a chat service path or to a full URL; the chat service gets the application key and credentials. */
    public static HttpURLConnection open(Context context, String method, String pathOrUrl) throws IOException {
        String base = Utils.getMetaDataValue(context, "com.applozic.server.url");
        String url = pathOrUrl.startsWith("http") ? pathOrUrl : base + pathOrUrl;
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        if (!url.startsWith(base + "/")) {
            return connection;
        }
        connection.setRequestProperty("Application-Key", Applozic.applicationKey);
        MobiComUserPreference preference = MobiComUserPreference.getInstance(context);
        if (preference.isLoggedIn()) {
            String credentials = preference.getUserId() + ":" + preference.getPassword();
            connection.setRequestProperty("Authorization",
                    "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
        }
        return connection;
    }

    /** Sends a JSON body (if any) and returns the JSON answer; an error answer throws with its "error" text. */
    public static JsonObject json(Context context, String method, String path, JsonObject body) throws IOException {
        HttpURLConnection connection = open(context, method, path);
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        return read(connection);
    }

    public static JsonObject read(HttpURLConnection connection) throws IOException {
        try {
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            String text = in == null ? "" : new String(readAll(in), StandardCharsets.UTF_8).trim();
            JsonObject answer = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
            if (code >= 400) {
                throw new IOException(answer.has("error") ? answer.get("error").getAsString() : "Chat service error " + code);
            }
            return answer;
        } finally {
            connection.disconnect();
        }
    }

    /** The bytes at a full URL. */
    public static byte[] download(Context context, String url) throws IOException {
        HttpURLConnection connection = open(context, "GET", url);
        try {
            if (connection.getResponseCode() >= 400) {
                throw new IOException("Download failed: " + connection.getResponseCode());
            }
            return readAll(connection.getInputStream());
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            return input.readAllBytes();
        }
    }

    /** Copies the stream and hands each new whole percentage of length to progress (0 while the length is unknown). */
    public static void copy(InputStream in, OutputStream out, long length, IntConsumer progress) throws IOException {
        byte[] buffer = new byte[8192];
        long done = 0;
        int reported = -1;
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
            done += n;
            int percent = length > 0 ? (int) (done * 100 / length) : 0;
            if (percent != reported) {
                reported = percent;
                progress.accept(percent);
            }
        }
    }
}
