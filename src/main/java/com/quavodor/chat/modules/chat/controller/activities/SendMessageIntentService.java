/*
 * A JobIntentService whose work is queued through the static enqueueWork under the fixed JOB_ID
 * 101. onHandleWork reads the AL_SYNC_ON_CONNECTIVITY flag, defaulting to false. The class also
 * implements OnAPIResponseListener, so it can receive API success, server-error and parse-failure
 * callbacks.
 */
package com.quavodor.chat.modules.chat.controller.activities;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.quavodor.chat.application.model.data.AppData;
import com.quavodor.chat.application.model.listener.OnAPIResponseListener;
import com.quavodor.chat.modules.chat.model.ChatMessageInfo;

import org.json.JSONException;

public class SendMessageIntentService extends JobIntentService implements OnAPIResponseListener {

    public static final String AL_SYNC_ON_CONNECTIVITY = "AL_SYNC_ON_CONNECTIVITY";

    static final int JOB_ID = 101;

    public static void enqueueWork(Context context, Intent intent) {
        // JobIntentService matches work to a service through the job id, so every caller uses this
        // same id.
        enqueueWork(context, SendMessageIntentService.class, JOB_ID, intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleWork(Intent intent) {
        intent.getBooleanExtra(AL_SYNC_ON_CONNECTIVITY, false);
    }

    private void putChatMessage(ChatMessageInfo chatMessageInfo){
    }

    @Override
    public void onAPIResponse(AppData appData, String tag) {
    }

    @Override
    public void onInternalServerError(String tag, String message) {

    }

    @Override
    public void onAPIParsingException(JSONException ex, String tag) {

    }
}
