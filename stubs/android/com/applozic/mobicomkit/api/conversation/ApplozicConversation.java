// Stands in for the Applozic SDK class ApplozicConversation.
package com.applozic.mobicomkit.api.conversation;

import android.content.Context;

import com.applozic.mobicomkit.ChatHttp;
import com.applozic.mobicomkit.api.attachment.AttachmentManager;
import com.applozic.mobicomkit.api.attachment.FileMeta;
import com.applozic.mobicomkit.api.conversation.database.MessageDatabaseService;
import com.applozic.mobicomkit.exception.ApplozicException;
import com.applozic.mobicomkit.listners.MediaDownloadProgressHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;

public class ApplozicConversation {

    /**
     * Downloads the message's attachment into the app's files dir ("chat/") and stores the
     * message with that path. The handler is called on the main thread; onCompleted gets the
     * updated message, or an exception.
     */
    public static void downloadMessage(Context context, final Message message, final MediaDownloadProgressHandler handler) {
        final Context app = context.getApplicationContext();
        final FileMeta fileMeta = message.getFileMetas();
        ChatHttp.onMain(handler::onDownloadStarted);
        if (fileMeta == null || fileMeta.getBlobKey() == null) {
            ChatHttp.onMain(() -> handler.onCompleted(null, new ApplozicException("The message has no attachment to download")));
            return;
        }
        final String key = message.getKeyString();
        AttachmentManager.setInProgress(key, true);
        ChatHttp.BACKGROUND.execute(() -> {
            String name = fileMeta.getName() == null ? "file" : fileMeta.getName().replaceAll("[^\\w.\\-]", "_");
            File file = new File(new File(app.getFilesDir(), "chat"), key + "_" + name);
            try {
                file.getParentFile().mkdirs();
                HttpURLConnection connection = ChatHttp.open(app, "GET", "/v1/files/" + fileMeta.getBlobKey());
                try {
                    if (connection.getResponseCode() >= 400) {
                        throw new IOException("Download failed: " + connection.getResponseCode());
                    }
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        ChatHttp.copy(in, out, connection.getContentLengthLong(),
                                percent -> ChatHttp.onMain(() -> handler.onProgressUpdate(percent, null)));
                    }
                } finally {
                    connection.disconnect();
                }
                MessageDatabaseService database = new MessageDatabaseService(app);
                Message stored = database.getMessage(key);
                Message updated = stored != null ? stored : ChatHttp.GSON.fromJson(ChatHttp.GSON.toJson(message), Message.class);
                updated.filePaths = new ArrayList<>(Collections.singletonList(file.getAbsolutePath()));
                database.saveMessage(updated);
                final Message result = database.getMessage(key);
                AttachmentManager.setInProgress(key, false);
                SyncCallService.notifyListeners(Collections.singletonList(result));
                ChatHttp.onMain(() -> handler.onCompleted(result, null));
            } catch (IOException | RuntimeException e) {
                file.delete();
                AttachmentManager.setInProgress(key, false);
                ChatHttp.onMain(() -> handler.onCompleted(null, ChatHttp.error(e)));
            }
        });
    }
}
