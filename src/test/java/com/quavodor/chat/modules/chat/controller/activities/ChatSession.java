package com.quavodor.chat.modules.chat.controller.activities;

import static com.quavodor.chat.JobTestBase.click;
import static com.quavodor.chat.JobTestBase.first;
import static com.quavodor.chat.JobTestBase.submitLogin;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quavodor.chat.R;
import com.quavodor.chat.application.controller.BaseActivity;
import com.quavodor.chat.modules.app_init_auth.controller.AppIntroActivity;
import com.quavodor.chat.modules.app_init_auth.controller.NewLoginActivity;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.function.Predicate;

import stubhost.AndroidHost;

/** What the chat tests do on the app: log in through its own screens, open a chat, send, and find list rows. */
public class ChatSession {

    public static final String ANITA = "anita@student.example";
    public static final String SURESH = "suresh@teacher.example";

    private final AndroidHost host;

    public ChatSession(AndroidHost host) {
        this.host = host;
    }

    /** Starts the app if needed and logs in (fixture password: name + "123") until the chat dashboard shows. */
    public ChatDashBoardActivity login(String email) {
        if (host.current() == null) {
            host.launch();
        }
        assertTrue(host.runUntil(() -> host.current() instanceof NewLoginActivity || host.current() instanceof AppIntroActivity, 60000));
        if (host.current() instanceof AppIntroActivity) {
            click(host.current(), "Login");
        }
        NewLoginActivity login = host.runUntilOnTop(NewLoginActivity.class, 30000);
        submitLogin(login, email, email.substring(0, email.indexOf('@')) + "123", true);
        return host.runUntilOnTop(ChatDashBoardActivity.class, 90000);
    }

    /** Logs out through the app and logs in as another user. */
    public ChatDashBoardActivity switchTo(String email) {
        ((BaseActivity) host.current()).logoutUser();
        assertTrue(host.runUntil(() -> !(host.current() instanceof ChatDashBoardActivity), 30000));
        return login(email);
    }

    /** From the dashboard: "New", then the row of that contact (or, on the Groups tab, group). */
    public ChatActivity openChat(String name, boolean group) {
        contactRow(name, group).performClick();
        return host.runUntilOnTop(ChatActivity.class, 10000);
    }

    /** From the dashboard: "New", and the laid-out row of that contact (or, on the Groups tab, group). */
    public View contactRow(String name, boolean group) {
        shadowOf(host.current()).clickMenuItem(R.id.start_new);
        ChatContactListActivity contacts = host.runUntilOnTop(ChatContactListActivity.class, 10000);
        return row(page(contacts, group), R.id.contactList, v -> name.equals(text(v, R.id.tvName)));
    }

    /** The list page of the contact list: contacts, or groups. */
    public View page(ChatContactListActivity contacts, boolean groups) {
        host.runUntil(() -> contacts.getSupportFragmentManager().getFragments().size() > (groups ? 1 : 0), 10000);
        for (Fragment fragment : contacts.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getBoolean("IS_BROADCAST") == groups) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page");
    }

    public void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.etMessage)).setText(text);
        chat.findViewById(R.id.btnSend).performClick();
    }

    /** Waits for a row of the list (under root; id 0: the first list) that matches, all rows laid out. */
    public View row(View root, int listId, Predicate<View> match) {
        View[] found = new View[1];
        assertTrue("no matching row", host.runUntil(() -> {
            RecyclerView list = listId != 0 ? root.findViewById(listId) : (RecyclerView) first(root, view -> view instanceof RecyclerView);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 20000);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (match.test(list.getChildAt(i))) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        }, 30000));
        return found[0];
    }

    public View row(Activity activity, int listId, Predicate<View> match) {
        return row(activity.getWindow().getDecorView(), listId, match);
    }

    /** The text of a shown text view of the row, else null. */
    public static String text(View row, int id) {
        TextView view = row.findViewById(id);
        return view == null || view.getVisibility() != View.VISIBLE ? null : view.getText().toString();
    }

    /** The drawable resource an image view of the row shows. */
    public static int image(View row, int id) {
        return shadowOf(((android.widget.ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** A small PNG in the app's cache folder. */
    public static File png(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEElEQVR4nGNQSDgARAwQCgAgjgUB59mTewAAAABJRU5ErkJggg=="));
        }
        return file;
    }
}
