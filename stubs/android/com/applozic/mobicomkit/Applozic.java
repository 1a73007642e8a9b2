// Stands in for the Applozic SDK class Applozic.
package com.applozic.mobicomkit;

import android.content.Context;

import com.applozic.mobicomkit.api.account.register.RegistrationResponse;
import com.applozic.mobicomkit.api.account.user.MobiComUserPreference;
import com.applozic.mobicomkit.api.account.user.User;
import com.applozic.mobicomkit.listners.AlLoginHandler;
import com.google.gson.JsonObject;

public class Applozic {

    static volatile String applicationKey;
    private final Context context;

    private Applozic(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Applozic init(Context context, String applicationKey) {
        Applozic.applicationKey = applicationKey;
        return getInstance(context);
    }

    public static Applozic getInstance(Context context) {
        // This stub makes a new instance on every call, whereas the Applozic SDK keeps one shared
        // instance.
        return new Applozic(context);
    }

    /** The push token stored by PushNotificationTask, or null. */
    public String getDeviceRegistrationId() {
        return MobiComUserPreference.getInstance(context).getDeviceRegistrationId();
    }

    /** Logs the user in at the chat service; the handler is called on the main thread. */
    public static void connectUser(final Context context, final User user, final AlLoginHandler handler) {
        final Context app = context.getApplicationContext();
        ChatHttp.BACKGROUND.execute(() -> {
            try {
                JsonObject body = new JsonObject();
                body.addProperty("applicationKey", applicationKey);
                body.addProperty("userId", user.getUserId());
                body.addProperty("password", user.getPassword());
                body.addProperty("authenticationTypeId", user.getAuthenticationTypeId());
                body.add("metadata", ChatHttp.GSON.toJsonTree(user.getMetadata()));
                ChatHttp.json(app, "POST", "/v1/users/connect", body);
                MobiComUserPreference.getInstance(app).login(user.getUserId(), user.getPassword());
                ChatHttp.onMain(() -> handler.onSuccess(new RegistrationResponse(), context));
            } catch (Exception e) {
                ChatHttp.onMain(() -> handler.onFailure(null, ChatHttp.error(e)));
            }
        });
    }
}
