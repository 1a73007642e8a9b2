/*
 * Checks under Robolectric that tapping the toolbar of a one-to-one chat opens the contact's
 * profile screen. It logs in as the student fixture through ChatSession and opens the conversation
 * from the dashboard's contact list. It then reads the profile's toolbar title, name text, batch
 * text and initial tile.
 */
package com.quavodor.chat.modules.chat.controller.activities;

import static com.quavodor.chat.modules.chat.controller.activities.ChatSession.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.quavodor.chat.JobTestBase;
import com.quavodor.chat.R;
import com.quavodor.chat.application.widgets.TextDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest extends JobTestBase {

    /** The contact's name in a conversation opens the contact's profile: name, chat id, batches and letter tile. */
    @Test
    public void contactProfileOpensFromConversation() {
        ChatSession session = new ChatSession(host);
        session.login(ChatSession.ANITA);
        ChatActivity chat = session.openChat("Suresh Nair", false);
        assertEquals("Suresh Nair", chat.getTitle().toString());
        // The toolbar view itself takes the click, and the profile is detected by waiting up to
        // 10000 ms for UserProfileActivity to come to the top.
        chat.findViewById(R.id.my_toolbar).performClick();
        UserProfileActivity profile = host.runUntilOnTop(UserProfileActivity.class, 10000);
        assertEquals("Suresh Nair", ((Toolbar) profile.findViewById(R.id.my_toolbar)).getTitle().toString());
        // ChatSession.text gives null for a view that is missing or not VISIBLE, so a hidden name
        // field fails here as a mismatch rather than an exception.
        assertEquals("Suresh Nair\n501@chatdomain.example", text(profile.getWindow().getDecorView(), R.id.userName));
        // The expected batch text ends in a newline, so that trailing line break is part of what
        // must be shown.
        assertEquals("Class X - A\n", text(profile.getWindow().getDecorView(), R.id.batchName));
        ImageView tile = profile.findViewById(R.id.user_name_initial_civ);
        // The tile's drawable is read only after runUntil has seen the view laid out, waiting at
        // most 5000 ms.
        assertTrue(host.runUntil(tile::isLaidOut, 5000));
        assertTrue(tile.getDrawable() instanceof TextDrawable);
    }
}
