/*
 * Lets the user pick people and groups from tabbed contact lists and, when opened to forward a
 * message, sends that message to each picked target. onCreate builds the toolbar and tabs, then
 * reads the forward flag and message from the intent extras. The list fragments report each check
 * or uncheck through onContactSelect, which keeps userList in step. Tapping Done in the menu walks
 * userList, sends text or each attachment through MessageBuilder, and finishes with RESULT_OK.
 */
package com.quavodor.chat.modules.chat.controller.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.applozic.mobicomkit.api.conversation.Message;
import com.applozic.mobicomkit.api.conversation.MessageBuilder;
import com.applozic.mobicomkit.api.conversation.SyncCallService;
import com.applozic.mobicomkit.exception.ApplozicException;
import com.applozic.mobicomkit.listners.MediaUploadProgressHandler;
import com.applozic.mobicommons.commons.core.utils.Utils;
import com.google.android.material.tabs.TabLayout;
import com.quavodor.chat.R;
import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.application.controller.BaseActivity;
import com.quavodor.chat.modules.app_init_auth.model.data.NewProfileData;
import com.quavodor.chat.modules.chat.controller.adapters.ChatContactAdapter;
import com.quavodor.chat.modules.chat.controller.fragments.ChatContactFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Receives the selection callbacks from the contact fragments through the adapter interface it
 * implements.
 */
public class ChatContactListActivity extends BaseActivity implements ChatContactAdapter.OnContactSelectInterface {

    private static final String TAG = "Chat Contact Activity";
    public final static String GROUP_TYPE = "GROUP_TYPE";
    private Toolbar myToolbar;
    private TabLayout tabLayout;

    private ViewPager viewPager;
    private int groupType;
    private String mSearchTerm;
    private SearchView searchView;
    protected SyncCallService syncCallService;
    private boolean isSearchResultView = false;
    private ViewPagerAdapter viewPagerAdapter;
    private NewProfileData newProfileData;
    public static boolean isSearching = false;
    private boolean isBroadcast = false;
    /**
     * Message carried in the "MESSAGE" extra; it stays null when the activity is started without
     * extras.
     */
    private Message forwardMsg = null;
    Fragment fragment = null;
    /**
     * Each entry has a "TYPE" key set to "PERSONAL" or "GROUP" and a "USER_ID" key;
     * onContactSelect adds and removes entries, and the Done handler reads them.
     */
    private ArrayList<HashMap<String, String>> userList = new ArrayList<>();
    private boolean isForward = false;
    /**
     * Intent extras kept so onCreateOptionsMenu, which runs after onCreate, can tell whether
     * extras were passed.
     */
    private Bundle bundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_contact);
        // setupViews must come first: setupViewPager uses the viewPager it finds, and the
        // adapter's getCount reads the newProfileData it loads.
        setupViews();
        setupViewPager();

        bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing key reads as false, so without it the screen behaves as a plain contact
            // list.
            isForward = bundle.getBoolean("IS_FORWARD", false);
            forwardMsg = (Message) bundle.getSerializable("MESSAGE");

            if (isForward) {
                myToolbar.setTitle("Send to..");
            }
        }
    }

    private void setupViews() {
        myToolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(myToolbar);

        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.vpContacts);

        myToolbar.setTitle("Contacts");

        newProfileData = QuavodorApplication.getInstance().getNewProfileData();
    }

    private void setupViewPager() {
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_chat, menu);

        MenuItem item = menu.findItem(R.id.menu_search);

        // In forward mode the start_new item becomes a text-only Done button; selecting it runs
        // the send loop in onOptionsItemSelected.
        if (bundle != null && isForward) {
            MenuItem menuItem = menu.findItem(R.id.start_new);
            menuItem.setTitle("Done");
            menuItem.setIcon(null);
            menuItem.setVisible(true);
        }

        // The search field starts collapsed to its icon and shows the search hint once opened.
        searchView = (SearchView) MenuItemCompat.getActionView(item);
        searchView.setQueryHint(getResources().getString(R.string.search_hint));
        if (Utils.hasICS()) {
            item.collapseActionView();
        }
        searchView.setIconified(true);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Upload callbacks are empty, so attachment sends report no progress or completion to this
     * screen.
     */
    MediaUploadProgressHandler mediaUploadProgressHandler = new MediaUploadProgressHandler() {
        @Override
        public void onUploadStarted(ApplozicException e, String messageKey) {

        }

        @Override
        public void onProgressUpdate(int percentage, ApplozicException e, String messageKey) {

        }

        @Override
        public void onCancelled(ApplozicException e, String messageKey) {

        }

        @Override
        public void onCompleted(ApplozicException e, String messageKey) {

        }

        @Override
        public void onSent(Message message, String messageKey) {

        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_search) {
            onSearchRequested();
        } else if (item.getItemId() == R.id.start_new) {
            // With nothing selected the user gets a toast and the activity stays open.
            if (userList != null && userList.size() > 0) {
                // One builder serves every recipient and attachment; each pass sets the content
                // type, path and target before calling send.
                MessageBuilder messageBuilder = new MessageBuilder(this);
                messageBuilder.setMessage(forwardMsg.getMessage());
                List<String> filepaths = null;
                if (forwardMsg.hasAttachment()) {
                    filepaths = forwardMsg.getFilePaths();
                }

                // Example: two picked targets and a message with two non-empty file paths give
                // four attachment sends; a message without attachments gives two text sends.
                for (HashMap<String, String> map : userList) {
                    if (forwardMsg.hasAttachment()) {
                        if (filepaths != null && filepaths.size() > 0) {
                            for (String filePath : filepaths) {
                                if (!TextUtils.isEmpty(filePath)) {
                                    messageBuilder.setContentType(Message.ContentType.ATTACHMENT.getValue());
                                    messageBuilder.setFilePath(filePath);

                                    // Group ids are stored as text and parsed here, so a group
                                    // USER_ID must be numeric or Integer.parseInt throws
                                    // NumberFormatException.
                                    if (map.get("TYPE").equals("PERSONAL")) {
                                        messageBuilder.setTo(map.get("USER_ID"));
                                    } else if (map.get("TYPE").equals("GROUP")) {
                                        messageBuilder.setGroupId(Integer.parseInt(map.get("USER_ID")));
                                    }
                                    messageBuilder.send(mediaUploadProgressHandler);
                                }
                            }
                        }
                    } else {
                        if (map.get("TYPE").equals("PERSONAL")) {
                            messageBuilder.setTo(map.get("USER_ID"));
                        } else if (map.get("TYPE").equals("GROUP")) {
                            messageBuilder.setGroupId(Integer.parseInt(map.get("USER_ID")));
                        }
                        messageBuilder.send();
                    }
                }

                // Result and finish come only after the send loop has issued every send.
                setResult(RESULT_OK);
                this.finish();
            } else {
                showShortToast("Please select atleast one contact");
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSearchRequested() {
        // While isSearchResultView is set, returns false without starting a search.
        return !isSearchResultView && super.onSearchRequested();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The activity finishes first, and super still handles the up navigation.
        this.finish();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onContactSelect(String id, String type, boolean isChecked) {
        // There is no duplicate check, so every checked event appends a new entry.
        if (isChecked) {

            HashMap<String, String> map = new HashMap<>();
            // Type is matched ignoring case, but stored as upper-case "GROUP" or "PERSONAL" so the
            // exact equals checks in the Done handler match.
            if (type.equalsIgnoreCase("GROUP")) {
                map.put("TYPE", "GROUP");
            } else if (type.equalsIgnoreCase("PERSONAL")) {
                map.put("TYPE", "PERSONAL");
                // personal user ids carry the chat domain suffix
                if (!id.contains("@chatdomain.example")) {
                    id = id + "@chatdomain.example";
                }

            }
            map.put("USER_ID", id);
            userList.add(map);
        } else {
            // stored personal ids carry the suffix, so the id to remove gets it too
            if (type.equalsIgnoreCase("PERSONAL") && !id.contains("@chatdomain.example")) {
                id = id + "@chatdomain.example";
            }
            if (userList != null && userList.size() > 0) {
                HashMap<String, String> map = null;
                // The loop keeps the last entry whose type and id both match, so one uncheck
                // removes at most one entry.
                for (HashMap<String, String> storedMap : userList) {
                    if (type.equalsIgnoreCase(storedMap.get("TYPE")) && id.equals(storedMap.get("USER_ID"))) {
                        map = storedMap;
                    }
                }
                if (map != null) {
                    userList.remove(map);
                }
            }
        }

        // Logs the current selection count after each change.
        Log.e("image_preview_item", "image_preview_item -- " + userList.size());
    }

    /**
     * Supplies one ChatContactFragment per tab, and the broadcast flag in its arguments tells the
     * fragment which tab it serves.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // This local bundle shadows the activity's extras field, so each fragment gets its own
            // arguments.
            Bundle bundle = new Bundle();
            // The shared fragment field is overwritten on every call and so holds the most
            // recently created page.
            fragment = new ChatContactFragment();
            // Position 0, the Contacts tab, gets IS_BROADCAST false; position 1, the Groups tab,
            // gets true.
            if (position == 0) {
                bundle.putBoolean("IS_BROADCAST", false);
            } else if (position == 1) {
                bundle.putBoolean("IS_BROADCAST", true);
            }

            // Every page receives the message being forwarded, which may be null.
            bundle.putSerializable("MESSAGE", forwardMsg);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // Teachers see both tabs; other users see only Contacts, so position 1 is never
            // requested for them.
            if (newProfileData.isTeacher()) {
                return 2;
            }
            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return "Contacts";
            } else if (position == 1) {
                return "Groups";
            } else return null;
        }
    }

}
