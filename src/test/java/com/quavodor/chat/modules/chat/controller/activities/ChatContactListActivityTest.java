/*
 * Tests of the contact list for two accounts. The student's list is opened from the dashboard's
 * start_new menu item; the teacher's list is started directly in forward mode with IS_FORWARD and
 * an empty Message. Rows are located with ChatSession helpers on the page of the first tab. names
 * reads tvName from each laid-out child of the list, so it reflects what the current search shows.
 * The search view is the action view of the toolbar's menu_search item, and setQuery with submit
 * false filters as the text changes.
 */
package com.quavodor.chat.modules.chat.controller.activities;

import static com.quavodor.chat.modules.chat.controller.activities.ChatSession.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.applozic.mobicomkit.api.conversation.Message;
import com.google.android.material.tabs.TabLayout;
import com.quavodor.chat.JobTestBase;
import com.quavodor.chat.R;
import com.quavodor.chat.application.widgets.TextDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatContactListActivityTest extends JobTestBase {

    /**
     * A student's list, titled Contacts, holds her batch's teachers only, a teacher without a picture under a letter
     * tile that stays through layout, without a Groups tab; search filters it by name.
     */
    @Test
    public void studentSeesHerTeacherAndSearchFilters() {
        ChatSession session = new ChatSession(host);
        // On the dashboard, start_new opens the contact list.
        shadowOf(session.login(ChatSession.ANITA)).clickMenuItem(R.id.start_new);
        ChatContactListActivity contacts = host.runUntilOnTop(ChatContactListActivity.class, 10000);
        View page = session.page(contacts, false);
        View teacher = session.row(page, R.id.contactList, v -> "Suresh Nair".equals(text(v, R.id.tvName)));
        // A TextDrawable in the avatar view means the letter tile is shown in place of a picture.
        assertTrue(((ImageView) teacher.findViewById(R.id.user_name_initial_civ)).getDrawable() instanceof TextDrawable);
        assertEquals("Contacts", ((Toolbar) contacts.findViewById(R.id.my_toolbar)).getTitle().toString());
        // A single tab means a student gets no Groups tab.
        assertEquals(1, ((TabLayout) contacts.findViewById(R.id.tabs)).getTabCount());
        assertEquals(List.of("Suresh Nair"), names(page));

        SearchView search = (SearchView) ((Toolbar) contacts.findViewById(R.id.my_toolbar)).getMenu().findItem(R.id.menu_search).getActionView();
        search.setQuery("meera", false);
        // runUntil's result is ignored; the assert that follows fails by itself if the filter
        // never took effect.
        host.runUntil(() -> names(page).isEmpty(), 5000);
        assertEquals(List.of(), names(page));
        // A partial name brings the teacher back into the list.
        search.setQuery("Sur", false);
        host.runUntil(() -> !names(page).isEmpty(), 5000);
        assertEquals(List.of("Suresh Nair"), names(page));
    }

    /**
     * Forwarding, a contact ticked and unticked again is not sent to (Done asks for a contact), and a tick stays with
     * its contact when a search shows other contacts in the rows.
     */
    @Test
    public void forwardTicksStayWithTheirContacts() {
        ChatSession session = new ChatSession(host);
        session.login(ChatSession.SURESH);
        // An empty Message is enough for forward mode here; its content is never checked.
        ChatContactListActivity contacts = (ChatContactListActivity) host.start(new Intent(RuntimeEnvironment.getApplication(),
                ChatContactListActivity.class).putExtra("IS_FORWARD", true).putExtra("MESSAGE", new Message()));
        View page = session.page(contacts, false);
        View anita = session.row(page, R.id.contactList, v -> "Anita Sharma".equals(text(v, R.id.tvName)));
        // Two clicks tick and then untick the same contact, leaving nothing selected.
        anita.performClick();
        anita.performClick();
        // With no contact ticked, Done shows a toast instead of forwarding.
        shadowOf(contacts).clickMenuItem(R.id.start_new);
        waitForToast("Please select atleast one contact");

        anita.performClick();
        SearchView search = (SearchView) ((Toolbar) contacts.findViewById(R.id.my_toolbar)).getMenu().findItem(R.id.menu_search).getActionView();
        // While searching, the row views show other contacts, and the tick must not follow a
        // reused row view to them.
        search.setQuery("Rahul", false);
        assertEquals(View.GONE, session.row(page, R.id.contactList, v -> "Rahul Verma".equals(text(v, R.id.tvName)))
                .findViewById(R.id.user_select_civ).getVisibility());
        // Clearing the query restores the full list, where the ticked contact shows its mark
        // again.
        search.setQuery("", false);
        assertEquals(View.VISIBLE, session.row(page, R.id.contactList, v -> "Anita Sharma".equals(text(v, R.id.tvName)))
                .findViewById(R.id.user_select_civ).getVisibility());
    }

    /**
     * Reads only children attached to the list, not the adapter's data, so contacts scrolled out
     * of view are not included.
     */
    private static List<String> names(View page) {
        RecyclerView list = page.findViewById(R.id.contactList);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(text(list.getChildAt(i), R.id.tvName));
        }
        return names;
    }
}
