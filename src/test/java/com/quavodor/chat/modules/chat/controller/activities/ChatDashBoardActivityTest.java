/*
 * One end-to-end test of the chat dashboard with two accounts. The student starts on an empty
 * dashboard and sends a text. She then sends a captioned image, picked through the attach dialog's
 * Gallery option and the image preview screen. After switching to the teacher, the conversation
 * row shows the caption as its last message and the chat shows both messages. There, a tap on the
 * image row's size label asks for storage permission before downloading. Once the permission is
 * granted, the test delivers the permission result itself, waits for the row to lose its size
 * label and progress bar, and opens the thumbnail full screen.
 */
package com.quavodor.chat.modules.chat.controller.activities;

import static com.quavodor.chat.modules.chat.controller.activities.ChatSession.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.quavodor.chat.JobTestBase;
import com.quavodor.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChatDashBoardActivityTest extends JobTestBase {

    /**
     * A student sends a text and a captioned image from the gallery; the teacher's dashboard lists
     * the conversation, and the teacher opens it, sees the image's thumbnail, downloads the image
     * (storage permission first) and sees it full screen.
     */
    @Test
    public void teacherSeesStudentsTextAndCaptionedImage() throws Exception {
        ChatSession session = new ChatSession(host);
        ChatDashBoardActivity dashboard = session.login(ChatSession.ANITA);
        // The empty-state label shows before any conversation exists.
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.tvNoConversations).getVisibility());
        ChatActivity chat = session.openChat("Suresh Nair", false);
        session.send(chat, "Good morning sir");

        chat.findViewById(R.id.btnAttach).performClick();
        session.row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), 0,
                v -> "Gallery".equals(text(v, R.id.text))).performClick();
        // The gallery pick is given as a content URI from the app's FileProvider for the file that
        // ChatSession.png returns.
        Uri picked = FileProvider.getUriForFile(chat, "com.quavodor.chat.provider", ChatSession.png("page.png"));
        shadowOf(chat).receiveResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), Activity.RESULT_OK, new Intent().setData(picked));
        ImagePreviewActivity preview = host.runUntilOnTop(ImagePreviewActivity.class, 10000);
        ViewPager pages = preview.findViewById(R.id.vpImagePreview);
        ((EditText) pages.getChildAt(0).findViewById(R.id.etCaption)).setText("Homework page");
        preview.findViewById(R.id.tvDone).performClick();
        // Done returns to the chat, where the image message is listed under its caption with the
        // sent icon.
        host.runUntilOnTop(ChatActivity.class, 10000);
        session.row(chat, R.id.rvMessages, v -> "Homework page".equals(text(v, R.id.textViewMessage))
                && ChatSession.image(v, R.id.ivDeliveryStatus) == R.drawable.ic_message_sent_24dp);

        dashboard = session.switchTo(ChatSession.SURESH);
        session.row(dashboard, R.id.rvConversations, v -> "Anita Sharma".equals(text(v, R.id.tvName))
                && "Homework page".equals(text(v, R.id.tvMessage))).performClick();
        ChatActivity teacherChat = host.runUntilOnTop(ChatActivity.class, 10000);
        session.row(teacherChat, R.id.rvMessages, v -> "Good morning sir".equals(text(v, R.id.textViewMessage)));
        View image = session.row(teacherChat, R.id.rvMessages, v -> "Homework page".equals(text(v, R.id.textViewMessage)));
        assertEquals(View.VISIBLE, image.findViewById(R.id.ivMediaThumb).getVisibility());
        // Tapping the size label starts the download, which first requests WRITE_EXTERNAL_STORAGE.
        image.findViewById(R.id.tvMedia_size).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(teacherChat).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric only records permission requests. The test grants the permission and then
        // calls onRequestPermissionsResult by hand with the request code the screen used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        teacherChat.onRequestPermissionsResult(shadowOf(teacherChat).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The download counts as done when the thumbnail is visible and both the size label and
        // the progress bar are gone; only then is the thumbnail tapped.
        session.row(teacherChat, R.id.rvMessages, v -> "Homework page".equals(text(v, R.id.textViewMessage))
                && v.findViewById(R.id.ivMediaThumb).getVisibility() == View.VISIBLE && v.findViewById(R.id.tvMedia_size).getVisibility() == View.GONE
                && v.findViewById(R.id.media_progress).getVisibility() == View.GONE).findViewById(R.id.ivMediaThumb).performClick();
        FullScreenImageActivity fullScreen = host.runUntilOnTop(FullScreenImageActivity.class, 10000);
        // A non-null drawable shows that the downloaded image was loaded into the full-screen
        // view.
        assertNotNull(((ImageView) fullScreen.findViewById(R.id.ivFullImage)).getDrawable());
    }
}
