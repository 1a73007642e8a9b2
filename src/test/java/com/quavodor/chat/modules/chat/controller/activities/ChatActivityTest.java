package com.quavodor.chat.modules.chat.controller.activities;

import static com.quavodor.chat.modules.chat.controller.activities.ChatSession.image;
import static com.quavodor.chat.modules.chat.controller.activities.ChatSession.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.quavodor.chat.JobTestBase;
import com.quavodor.chat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest extends JobTestBase {

    private final ChatSession session = new ChatSession(host);

    /** Long-presses the row and picks an item of the message menu. */
    private void messageMenu(View row, String item) {
        assertTrue(row.performLongClick());
        ShadowAlertDialog menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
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
        session.row(dashboard, R.id.rvConversations, v -> "Read chapter 5".equals(text(v, R.id.tvMessage))).performClick();
        ChatActivity chat = host.runUntilOnTop(ChatActivity.class, 10000);
        session.row(chat, R.id.rvMessages, v -> "Today".equals(text(v, R.id.tvDate)));
        messageMenu(session.row(chat, R.id.rvMessages, v -> "Read chapter 5".equals(text(v, R.id.textViewMessage))), "Reply");
        assertEquals("Suresh Nair", text(chat.findViewById(R.id.replyLayout), R.id.tvReplyName));
        session.send(chat, "Done, sir");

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

        ChatContactListActivity contacts = host.runUntilOnTop(ChatContactListActivity.class, 10000);
        assertEquals("Send to..", ((Toolbar) contacts.findViewById(R.id.my_toolbar)).getTitle().toString());
        session.row(session.page(contacts, false), R.id.contactList, v -> "Rahul Verma".equals(text(v, R.id.tvName))).performClick();
        shadowOf(contacts).clickMenuItem(R.id.start_new);
        assertTrue(host.runUntil(() -> host.current() == chat, 10000));

        chat.onBackPressed();
        host.runUntilOnTop(ChatContactListActivity.class, 10000).onBackPressed();
        session.row(host.runUntilOnTop(ChatDashBoardActivity.class, 10000), R.id.rvConversations,
                v -> "Rahul Verma".equals(text(v, R.id.tvName)) && "Test on Monday".equals(text(v, R.id.tvMessage))).performClick();
        session.row(host.runUntilOnTop(ChatActivity.class, 10000), R.id.rvMessages,
                v -> "Test on Monday".equals(text(v, R.id.textViewMessage)) && image(v, R.id.ivDeliveryStatus) == R.drawable.ic_message_sent_24dp);
    }

    /** A blank message is not sent; a message the service refuses stays marked as not sent. */
    @Test
    public void blankMessageIsNotSentAndRefusedOneShowsNotSent() {
        session.login(ChatSession.SURESH);
        ChatActivity chat = session.openChat("Dev Patel", false);
        session.send(chat, "   ");
        host.runUntil(() -> false, 1000);
        RecyclerView messages = chat.findViewById(R.id.rvMessages);
        assertEquals(0, messages.getAdapter().getItemCount());

        session.send(chat, "Hello Dev");
        assertTrue(host.runUntil(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("Message not sent"), 10000));
        View row = session.row(chat, R.id.rvMessages, v -> "Hello Dev".equals(text(v, R.id.textViewMessage)));
        assertEquals(R.drawable.ic_message_pending_24dp, image(row, R.id.ivDeliveryStatus));
    }
}
