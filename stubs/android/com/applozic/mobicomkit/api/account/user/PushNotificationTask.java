// Stands in for the Applozic SDK class PushNotificationTask.
package com.applozic.mobicomkit.api.account.user;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.applozic.mobicomkit.api.account.register.RegistrationResponse;
import com.applozic.mobicomkit.exception.ApplozicException;

/**
 * Keeps the device's push token for the logged-in user. The chat service pushes nothing (new
 * messages come by sync), so the token is only stored on the device.
 */
public class PushNotificationTask extends AsyncTask<Void, Void, Boolean> {

    public interface TaskListener {
        void onSuccess(RegistrationResponse registrationResponse);

        void onFailure(RegistrationResponse registrationResponse, Exception exception);
    }

    private final String pushToken;
    private final TaskListener listener;
    private final Context context;

    public PushNotificationTask(String pushToken, TaskListener listener, Context context) {
        this.pushToken = pushToken;
        this.listener = listener;
        this.context = context.getApplicationContext();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        if (TextUtils.isEmpty(pushToken)) {
            return false;
        }
        MobiComUserPreference.getInstance(context).setDeviceRegistrationId(pushToken);
        return true;
    }

    @Override
    protected void onPostExecute(Boolean registered) {
        if (listener == null) {
            return;
        }
        if (registered) {
            listener.onSuccess(new RegistrationResponse());
        } else {
            listener.onFailure(null, new ApplozicException("No push token to register"));
        }
    }
}
