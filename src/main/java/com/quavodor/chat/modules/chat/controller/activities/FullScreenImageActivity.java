/*
 * Rebuilds the message from its JSON extra with Gson, then shows the first of its local file paths
 * decoded as a bitmap.
 */
package com.quavodor.chat.modules.chat.controller.activities;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.applozic.mobicomkit.api.conversation.Message;
import com.google.gson.Gson;
import com.quavodor.chat.R;
import com.quavodor.chat.application.controller.BaseActivity;

/**
 * The downloaded image of the message in "message_json" (the message as JSON), full screen.
 */
public class FullScreenImageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image);
        String json = getIntent().getStringExtra("message_json");
        Message message = json == null ? null : new Gson().fromJson(json, Message.class);
        // The screen closes at once when the extra is missing, maps to no message, or the message
        // has no file paths, so it is never shown empty.
        if (message == null || message.getFilePaths() == null || message.getFilePaths().isEmpty()) {
            finish();
            return;
        }
        ImageView ivFullImage = findViewById(R.id.ivFullImage);
        // Only the first path is shown. A file that BitmapFactory cannot decode gives a null
        // bitmap and a blank view.
        ivFullImage.setImageBitmap(BitmapFactory.decodeFile(message.getFilePaths().get(0)));
    }
}
