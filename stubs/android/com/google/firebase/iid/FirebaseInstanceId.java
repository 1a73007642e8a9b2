// Stand-in for Firebase Instance ID: a random token made once per install and kept in SharedPreferences (no push service).
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

/**
 * The token is a random UUID with its dashes removed (32 hex characters), kept in private
 * SharedPreferences, so it changes only when app data is cleared. Before initializeApp, getToken
 * gives null and getInstanceId a failed task, where the real getInstance already throws.
 */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** The token, or null while it is not available (before FirebaseApp.initializeApp). */
    public String getToken() {
        try {
            return token(FirebaseApp.getInstance().getApplicationContext());
        } catch (IllegalStateException notInitialized) {
            return null;
        }
    }

    public Task<InstanceIdResult> getInstanceId() {
        final String token;
        try {
            token = token(FirebaseApp.getInstance().getApplicationContext());
        } catch (IllegalStateException notInitialized) {
            return Tasks.forException(notInitialized);
        }
        return Tasks.forResult(new InstanceIdResult() {
            @Override
            public String getToken() {
                return token;
            }
        });
    }

    private static synchronized String token(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("firebase_instance_id", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).apply();
        }
        return token;
    }
}
