// Stand-in for Firebase Remote Config: defaults plus values fetched over HTTPS from the URL in the manifest meta-data "com.google.firebase.remoteconfig.url" (JSON {"entries":{"key":"value"}}), kept in SharedPreferences.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Fetched and active values sit as JSON strings in one SharedPreferences file. Fetch downloads on
 * a single daemon thread, activate copies fetched to active, and the getters read the active
 * values, then the defaults.
 */
public class FirebaseRemoteConfig {

    private static final String URL_META_DATA = "com.google.firebase.remoteconfig.url";
    private static final String FETCHED = "fetched";
    private static final String FETCHED_AT = "fetched_at";
    private static final String ACTIVE = "active";
    private static final String ACTIVATED_AT = "activated_at";
    private static final int TIMEOUT_MS = 60000;

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Executor executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "remote-config-fetch");
        thread.setDaemon(true);
        return thread;
    });
    private final Map<String, String> defaults = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        FirebaseApp.getInstance();
        return INSTANCE;
    }

    /**
     * Settings are ignored here, so no fetch timeout or minimum fetch interval set through them
     * takes effect.
     */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        synchronized (defaults) {
            defaults.clear();
            for (Map.Entry<String, Object> entry : defaultsMap.entrySet()) {
                defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return Tasks.forResult(null);
    }

    /**
     * Fetches unless a fetch made less than minimumFetchIntervalSeconds ago is kept. The values become
     * visible only after activate(). The task fails when the server can't be reached or answers no 200.
     */
    public Task<Void> fetch(long minimumFetchIntervalSeconds) {
        final SharedPreferences prefs = prefs();
        long fetchedAt = prefs.getLong(FETCHED_AT, 0);
        // A stored time of 0 means never fetched. With an interval of 3600 s and a fetch 600000 ms
        // ago, 600000 < 3600000, so the kept fetch stands and no download runs.
        if (fetchedAt > 0 && System.currentTimeMillis() - fetchedAt < minimumFetchIntervalSeconds * 1000) {
            return Tasks.forResult(null);
        }
        final String url = configUrl();
        return Tasks.call(executor, () -> {
            JSONObject entries = new JSONObject(download(url)).getJSONObject("entries");
            // Uses commit, not apply, so the fetched values are on disk before the task succeeds
            // and a following activate can read them.
            prefs.edit().putString(FETCHED, entries.toString()).putLong(FETCHED_AT, System.currentTimeMillis()).commit();
            return null;
        });
    }

    /** Makes the last fetched values active; true if there were newer values than the active ones. */
    public Task<Boolean> activate() {
        SharedPreferences prefs = prefs();
        long fetchedAt = prefs.getLong(FETCHED_AT, 0);
        if (fetchedAt == 0 || fetchedAt == prefs.getLong(ACTIVATED_AT, 0)) {
            return Tasks.forResult(false);
        }
        prefs.edit().putString(ACTIVE, prefs.getString(FETCHED, "{}")).putLong(ACTIVATED_AT, fetchedAt).commit();
        return Tasks.forResult(true);
    }

    /** The active value, else the default, else "". */
    public String getString(String key) {
        String value = value(key);
        return value == null ? "" : value;
    }

    /** The value as a long; 0 when missing or not a number. */
    public long getLong(String key) {
        String value = value(key);
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException notLong) {
            return 0;
        }
    }

    private String value(String key) {
        try {
            JSONObject active = new JSONObject(prefs().getString(ACTIVE, "{}"));
            if (active.has(key)) {
                return active.getString(key);
            }
        } catch (JSONException ignored) {
            // a broken store counts as no active values
        }
        synchronized (defaults) {
            return defaults.get(key);
        }
    }

    private static SharedPreferences prefs() {
        return FirebaseApp.getInstance().getApplicationContext()
                .getSharedPreferences("firebase_remote_config", Context.MODE_PRIVATE);
    }

    private static String configUrl() {
        Context context = FirebaseApp.getInstance().getApplicationContext();
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString(URL_META_DATA);
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            return null;
        }
    }

    private static String download(String url) throws IOException {
        if (url == null) {
            throw new IOException("no meta-data " + URL_META_DATA + " in the manifest");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("remote config fetch failed: HTTP " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
