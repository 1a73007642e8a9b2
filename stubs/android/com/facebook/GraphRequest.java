// Stand-in for the Facebook SDK's GraphRequest: answers "me" for the current login from the system properties stub.facebook.userid, stub.facebook.email and stub.facebook.picture (only the requested "fields").
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class GraphRequest {

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String graphPath;
    private final Bundle parameters;
    private final Callback callback;

    /**
     * The HTTP method is ignored here; every request is answered as a read of the path.
     */
    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod,
                        Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters == null ? new Bundle() : parameters;
        this.callback = callback;
    }

    /** The callback runs on the main thread. */
    public void executeAsync() {
        // The answer is worked out at once on the calling thread and only the callback is posted,
        // whereas the SDK runs the request in the background.
        final GraphResponse response = new GraphResponse(answer());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onCompleted(response);
            }
        });
    }

    private JSONObject answer() {
        if (accessToken == null || !accessToken.getToken().equals(System.getProperty("stub.facebook.token"))
                || !"me".equals(graphPath)) {
            return null;
        }
        Set<String> fields = new HashSet<>();
        // Sub-fields and modifiers such as a picture size are dropped, since only the name before
        // '.' or '(' counts.
        for (String field : parameters.getString("fields", "id").split(",")) {
            fields.add(field.trim().split("[.(]")[0]);
        }
        try {
            JSONObject me = new JSONObject();
            if (fields.contains("id")) {
                me.put("id", accessToken.getUserId());
            }
            String email = System.getProperty("stub.facebook.email");
            if (fields.contains("email") && email != null) {
                me.put("email", email);
            }
            if (fields.contains("picture")) {
                String url = System.getProperty("stub.facebook.picture", "");
                me.put("picture", new JSONObject().put("data", new JSONObject().put("url", url)));
            }
            return me;
        } catch (JSONException e) {
            return null;
        }
    }
}
