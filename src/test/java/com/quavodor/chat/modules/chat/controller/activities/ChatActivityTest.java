/*
 * End-to-end tests of the chat screen driven through ChatSession: one account logs in and sends or
 * acts on a message, then the session switches to the other account to check what arrived. Rows
 * are found with session.row from a predicate over the row's views, often matching both its text
 * and its delivery-status icon, so a check names the state the message must reach. messageMenu
 * long-presses a row and picks a named menu item. attachFile writes a file to the cache and feeds
 * its content URI back as the result of the File picker. The cases cover replying with a quote,
 * forwarding, opening sent documents and videos in an outside viewer, and blank or refused sends.
 */
package com.quavodor.chat.modules.chat.controller.activities;

import static com.quavodor.chat.modules.chat.controller.activities.ChatSession.image;
import static com.quavodor.chat.modules.chat.controller.activities.ChatSession.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.quavodor.chat.JobTestBase;
import com.quavodor.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest extends JobTestBase {

    /**
     * One session per test, built on the inherited host, so logins and account switches act on the
     * same running activities.
     */
    private final ChatSession session = new ChatSession(host);

    /** Long-presses the row and picks an item of the message menu. */
    private void messageMenu(View row, String item) {
        // The long press must be consumed, or the test fails before any menu is read; the menu is
        // then the latest alert dialog.
        assertTrue(row.performLongClick());
        ShadowAlertDialog menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // Items are compared by their string form, so the match is on the shown label; the first
        // match is clicked, and a missing label throws an AssertionError naming it.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(menu.getAdapter().getItem(i)))) {
                menu.clickOnItem(i);
                return;
            }
        }
        throw new AssertionError(item + " not offered");
    }

    /**
     * The teacher writes; the student sees it under today's date, replies to it, and her reply quotes it. Back on
     * the teacher's screen his message shows as delivered, since her app has fetched it.
     */
    @Test
    public void studentRepliesToTeachersMessage() {
        session.login(ChatSession.SURESH);
        session.send(session.openChat("Anita Sharma", false), "Read chapter 5");

        ChatDashBoardActivity dashboard = session.switchTo(ChatSession.ANITA);
        // On the student's dashboard, the conversation is opened from the row showing the
        // teacher's message as its last message.
        session.row(dashboard, R.id.rvConversations, v -> "Read chapter 5".equals(text(v, R.id.tvMessage))).performClick();
        ChatActivity chat = host.runUntilOnTop(ChatActivity.class, 10000);
        // Requires a date header reading Today among the message rows.
        session.row(chat, R.id.rvMessages, v -> "Today".equals(text(v, R.id.tvDate)));
        messageMenu(session.row(chat, R.id.rvMessages, v -> "Read chapter 5".equals(text(v, R.id.textViewMessage))), "Reply");
        // Choosing Reply fills the reply bar with the quoted sender's name before anything is
        // sent.
        assertEquals("Suresh Nair", text(chat.findViewById(R.id.replyLayout), R.id.tvReplyName));
        session.send(chat, "Done, sir");

        // The reply is matched only once its icon is the sent one; its quote area then names the
        // original sender and text, and the reply bar is hidden again.
        View reply = session.row(chat, R.id.rvMessages, v -> "Done, sir".equals(text(v, R.id.textViewMessage))
                && image(v, R.id.ivDeliveryStatus) == R.drawable.ic_message_sent_24dp);
        assertEquals("Suresh Nair", text(reply, R.id.replyNameTextView));
        assertEquals("Read chapter 5", text(reply, R.id.messageTextView));
        assertEquals(View.GONE, chat.findViewById(R.id.replyLayout).getVisibility());

        session.switchTo(ChatSession.SURESH);
        session.row(session.openChat("Anita Sharma", false), R.id.rvMessages, v -> "Read chapter 5".equals(text(v, R.id.textViewMessage))
                && image(v, R.id.ivDeliveryStatus) == R.drawable.ic_message_delivered_24dp);
    }

    /** A sent message is forwarded to another contact picked in the contact list. */
    @Test
    public void forwardedMessageReachesThePickedContact() {
        ChatDashBoardActivity dashboard = session.login(ChatSession.SURESH);
        ChatActivity chat = session.openChat("Anita Sharma", false);
        session.send(chat, "Test on Monday");
        messageMenu(session.row(chat, R.id.rvMessages, v -> "Test on Monday".equals(text(v, R.id.textViewMessage))
                && image(v, R.id.ivDeliveryStatus) == R.drawable.ic_message_sent_24dp), "Forward");

        // Forward opens the contact list as a picker with its own title.
        ChatContactListActivity contacts = host.runUntilOnTop(ChatContactListActivity.class, 10000);
        assertEquals("Send to..", ((Toolbar) contacts.findViewById(R.id.my_toolbar)).getTitle().toString());
        session.row(session.page(contacts, false), R.id.contactList, v -> "Rahul Verma".equals(text(v, R.id.tvName))).performClick();
        // In forward mode the start_new menu item acts as Done: it forwards to the ticked contact
        // and returns to the same chat instance.
        shadowOf(contacts).clickMenuItem(R.id.start_new);
        assertTrue(host.runUntil(() -> host.current() == chat, 10000));

        // Backing out through the contact list to the dashboard, the forwarded text must be the
        // new contact's last message, and inside that chat it must carry the sent icon.
        chat.onBackPressed();
        host.runUntilOnTop(ChatContactListActivity.class, 10000).onBackPressed();
        session.row(host.runUntilOnTop(ChatDashBoardActivity.class, 10000), R.id.rvConversations,
                v -> "Rahul Verma".equals(text(v, R.id.tvName)) && "Test on Monday".equals(text(v, R.id.tvMessage))).performClick();
        session.row(host.runUntilOnTop(ChatActivity.class, 10000), R.id.rvMessages,
                v -> "Test on Monday".equals(text(v, R.id.textViewMessage)) && image(v, R.id.ivDeliveryStatus) == R.drawable.ic_message_sent_24dp);
    }

    /** Picks a file through the attach button's File option. */
    private void attachFile(ChatActivity chat, String name, byte[] content) throws Exception {
        // Written under the cache dir, so FileProvider can give it a content URI under the app's
        // provider authority.
        File file = new File(chat.getCacheDir(), name);
        Files.write(file.toPath(), content);
        chat.findViewById(R.id.btnAttach).performClick();
        // Picks the File option of the attach dialog by its label.
        session.row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), 0, v -> "File".equals(text(v, R.id.text))).performClick();
        // receiveResult finds the pending request by matching this intent against the one the
        // screen started: ACTION_GET_CONTENT for any type with CATEGORY_OPENABLE. It then delivers
        // the file URI as the picker's result.
        shadowOf(chat).receiveResult(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE),
                Activity.RESULT_OK, new Intent().setData(FileProvider.getUriForFile(chat, "com.quavodor.chat.provider", file)));
    }

    /** A sent document and a sent video open, when tapped, in the app that views their type. */
    @Test
    public void sentFilesOpenInTheirViewer() throws Exception {
        // Registers a viewer activity with the package manager for PDF and any video type, so that
        // ACTION_VIEW for these types resolves to it.
        IntentFilter viewer = new IntentFilter(Intent.ACTION_VIEW);
        viewer.addCategory(Intent.CATEGORY_DEFAULT);
        viewer.addDataType("application/pdf");
        viewer.addDataType("video/*");
        ComponentName viewerApp = new ComponentName("com.example.viewer", "com.example.viewer.ViewerActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(viewerApp);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(viewerApp, viewer);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        session.login(ChatSession.ANITA);
        ChatActivity chat = session.openChat("Suresh Nair", false);

        // A minimal PDF header and trailer; the attachment row is found by its file-name view
        // together with the sent icon.
        attachFile(chat, "notes.pdf", "%PDF-1.4\n%%EOF\n".getBytes());
        session.row(chat, R.id.rvMessages, v -> text(v, R.id.tvAttachedFile) != null
                && image(v, R.id.ivDeliveryStatus) == R.drawable.ic_message_sent_24dp).findViewById(R.id.tvAttachedFile).performClick();
        // getNextStartedActivity gives the intent the tap started; its type must be the
        // attachment's MIME type.
        Intent opened = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("application/pdf", opened.getType());

        // Sixty-four zero bytes under an .mp4 name; the video row is then found by its visible
        // play overlay and the sent icon.
        attachFile(chat, "lesson.mp4", new byte[64]);
        session.row(chat, R.id.rvMessages, v -> v.findViewById(R.id.play_media) != null && v.findViewById(R.id.play_media).getVisibility() == View.VISIBLE
                && image(v, R.id.ivDeliveryStatus) == R.drawable.ic_message_sent_24dp).findViewById(R.id.ivMediaThumb).performClick();
        opened = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("video/*", opened.getType());
    }

    /** A blank message is not sent; a message the service refuses stays marked as not sent. */
    @Test
    public void blankMessageIsNotSentAndRefusedOneShowsNotSent() {
        session.login(ChatSession.SURESH);
        ChatActivity chat = session.openChat("Dev Patel", false);
        // Whitespace only; a condition that is never true makes runUntil run the full 1000 ms, so
        // the empty list afterwards shows nothing was added.
        session.send(chat, "   ");
        host.runUntil(() -> false, 1000);
        RecyclerView messages = chat.findViewById(R.id.rvMessages);
        assertEquals(0, messages.getAdapter().getItemCount());

        // For this contact the service refuses the send: a toast starting with Message not sent
        // appears, and the row keeps the pending icon rather than the sent one.
        session.send(chat, "Hello Dev");
        assertTrue(host.runUntil(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("Message not sent"), 10000));
        View row = session.row(chat, R.id.rvMessages, v -> "Hello Dev".equals(text(v, R.id.textViewMessage)));
        assertEquals(R.drawable.ic_message_pending_24dp, image(row, R.id.ivDeliveryStatus));
    }
}
