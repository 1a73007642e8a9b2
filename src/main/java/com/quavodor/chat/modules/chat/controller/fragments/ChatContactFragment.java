/*
 * Shows the targets a message can be forwarded to: chat groups when the IS_BROADCAST argument is
 * true, otherwise the user's batch roster contacts. In group mode, onActivityCreated shows the
 * progress bar and fetchGroupList syncs the channel feed into the channel database on a background
 * thread. It then reads all channels on the UI thread, and if there are none, SendfeedbackJob
 * fetches them again. setAdapter finally keeps only groups tied to chat-active batches. In contact
 * mode the roster is loaded by role and the search box filters it. The host context is cast to
 * both BaseActivity and ChatContactListActivity, so it must be both.
 */
package com.quavodor.chat.modules.chat.controller.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applozic.mobicomkit.api.conversation.Message;
import com.applozic.mobicomkit.channel.database.ChannelDatabaseService;
import com.applozic.mobicomkit.channel.service.ChannelClientService;
import com.applozic.mobicomkit.channel.service.ChannelService;
import com.applozic.mobicomkit.feed.ChannelFeed;
import com.applozic.mobicomkit.feed.ChannelUsersFeed;
import com.applozic.mobicomkit.sync.SyncChannelFeed;
import com.applozic.mobicommons.ApplozicService;
import com.applozic.mobicommons.commons.core.utils.Utils;
import com.applozic.mobicommons.people.channel.Channel;
import com.applozic.mobicommons.people.channel.ChannelUserMapper;
import com.quavodor.chat.R;
import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.application.controller.BaseActivity;
import com.quavodor.chat.application.utilities.MLog;
import com.quavodor.chat.modules.account.model.manager.AccountManager;
import com.quavodor.chat.modules.app_init_auth.model.data.NewProfileData;
import com.quavodor.chat.modules.chat.controller.activities.ChatContactListActivity;
import com.quavodor.chat.modules.chat.controller.adapters.ChatContactAdapter;
import com.quavodor.chat.modules.chat.model.data.BatchDetailsData;
import com.quavodor.chat.modules.chat.model.data.BatchRosterUser;
import com.quavodor.chat.utils.SharedPrefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class ChatContactFragment extends Fragment implements SearchView.OnQueryTextListener {

    private Context mContext;
    private RecyclerView recyclerView;
    private ChatContactAdapter chatContactAdapter;
    /**
     * Chooses group mode over contact mode for loading, adapter construction and menu setup; false
     * when the argument is missing.
     */
    private boolean isBroadcast = false;
    private Message forwardMsg = null;
    /**
     * Holds every stored channel after a load, then is replaced in setAdapter by the filtered list
     * the adapter shows.
     */
    private List<Channel> groupList;
    private TextView noContactTV;
    private String mSearchTerm;
    /**
     * Filled by getBatchRoasterUserList; its emptiness decides whether the list or the "No
     * contacts found" text appears and whether search is offered.
     */
    private List<BatchRosterUser> batchRosterUserList;
    private ArrayList<HashMap<String, String>> userList = new ArrayList<>();
    private ProgressBar progressBar;
    private SearchView searchView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null; a missing MESSAGE entry leaves forwardMsg null, which
        // is passed on to the adapter as is.
        isBroadcast = getArguments().getBoolean("IS_BROADCAST");
        forwardMsg = (Message) getArguments().getSerializable("MESSAGE");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_contact, null, false);
        recyclerView = view.findViewById(R.id.contactList);
        noContactTV = view.findViewById(R.id.noContacts);
        progressBar = view.findViewById(R.id.progressBar);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(
                mContext,
                DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(mDividerItemDecoration);
        // Without this call onCreateOptionsMenu is not invoked for this fragment, so the search
        // view would never be wired.
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isBroadcast) {
            ((BaseActivity) mContext).showProgressBar(progressBar);
            fetchGroupList();
        } else {
            getBatchRoasterUserList();
        }
    }

    private void fetchGroupList() {
        MLog.e("Fetch Groups = ", "=============Start=============================");
        // The channel-feed request blocks, so it runs off the UI thread; the database read and
        // view updates are posted back to the UI thread afterwards.
        QuavodorApplication.getInstance().runInBackground(new Runnable() {
            @Override
            public void run() {
                getGroupList(mContext, SharedPrefUtils.getLastSyncTime());

                ((BaseActivity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getGroupList();
                    }
                });
            }
        });
    }

    /**
     * Synchronized on the fragment so two sync results cannot interleave their channel writes; a
     * null or empty list does nothing.
     */
    public synchronized void processChannelList(List<ChannelFeed> channelList) {
        if (channelList != null && channelList.size() > 0) {
            for (ChannelFeed channelFeed : channelList) {
                processChannelFeedForSync(channelFeed);
            }
        }
    }

    /**
     * Upserts one channel and rebuilds its member mappings. For an existing channel the old
     * mappings are deleted first, so members no longer in the feed disappear. Roles are applied
     * last because the role update writes to mapping rows that must already exist. A null feed is
     * ignored.
     */
    public void processChannelFeedForSync(ChannelFeed channelFeed) {
        ChannelDatabaseService channelDatabaseService = ChannelDatabaseService.getInstance(ApplozicService.getContext(getActivity()));
        if (channelFeed != null) {
            Set<String> members = channelFeed.getMembersName();
            Channel channel = ChannelService.getInstance(getActivity()).getChannel(channelFeed);

            if (channelDatabaseService.isChannelPresent(channel.getKey())) {
                channelDatabaseService.updateChannel(channel);
                channelDatabaseService.deleteChannelUserMappers(channel.getKey());
            } else {
                channelDatabaseService.addChannel(channel);
            }
            if (members != null && members.size() > 0) {
                for (String user : members) {
                    // Each mapping carries the feed's parent key so the stored membership keeps
                    // the channel's parent link.
                    ChannelUserMapper channelUserMapper = new ChannelUserMapper(channelFeed.getId(), user);
                    channelUserMapper.setParentKey(channelFeed.getParentKey());
                    channelDatabaseService.addChannelUserMapper(channelUserMapper);
                }
            }

            if (channelFeed.getGroupUsers() != null && channelFeed.getGroupUsers().size() > 0) {
                for (ChannelUsersFeed channelUsersFeed : channelFeed.getGroupUsers()) {
                    if (channelUsersFeed.getRole() != null) {
                        channelDatabaseService.updateRoleInChannelUserMapper(channelFeed.getId(), channelUsersFeed.getUserId(), channelUsersFeed.getRole());
                    }
                }
            }
        }
    }

    /**
     * Incremental sync: a null feed returns without touching the stored time, and a failed feed is
     * also skipped. Only on success is the saved sync time moved to the feed's generatedAt value,
     * so the next call asks only for later changes.
     */
    public void getGroupList(Context context, String lastSyncTime) {
        SyncChannelFeed syncChannelFeed = ChannelClientService.getInstance(context).getChannelFeed(lastSyncTime);

        if (syncChannelFeed == null) {
            return;
        }
        if (syncChannelFeed.isSuccess()) {
            processChannelList(syncChannelFeed.getResponse());
            SharedPrefUtils.setLastSyncTime(syncChannelFeed.getGeneratedAt());
            MLog.e("Fetch Groups = ", syncChannelFeed.getGeneratedAt() + "");
        }
    }

    /**
     * Shared end point of both modes: it chooses the list to show, builds a new adapter, and
     * toggles the list against the empty-state text.
     */
    private void setAdapter() {
        Context contactFragmentContext = mContext;
        ChatContactListActivity activityListContext = (ChatContactListActivity) contactFragmentContext;
        if (isBroadcast) {
            ((BaseActivity) contactFragmentContext).hideProgressBar(progressBar);
            // Filtering happens here, not when loading, so the unfiltered channel set from either
            // load path is narrowed the same way.
            groupList = getFinalGroupList();
            if (groupList != null && groupList.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                noContactTV.setVisibility(View.GONE);
                chatContactAdapter = new ChatContactAdapter(mContext, groupList, isBroadcast, forwardMsg, activityListContext);
                recyclerView.setAdapter(chatContactAdapter);
            } else {
                recyclerView.setVisibility(View.GONE);
                noContactTV.setVisibility(View.VISIBLE);
                noContactTV.setText("No groups found");
            }
        } else {
            if (batchRosterUserList != null && batchRosterUserList.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                noContactTV.setVisibility(View.GONE);
                chatContactAdapter = new ChatContactAdapter(mContext, batchRosterUserList, forwardMsg, activityListContext);
                recyclerView.setAdapter(chatContactAdapter);
            } else {
                recyclerView.setVisibility(View.GONE);
                noContactTV.setVisibility(View.VISIBLE);
                noContactTV.setText("No contacts found");
            }
        }
    }

    /**
     * Teachers see their batch mates and everyone else sees teachers, both from the ascending
     * queries; the load is synchronous on the UI thread.
     */
    private void getBatchRoasterUserList() {
        NewProfileData newProfileData = QuavodorApplication.getInstance().getNewProfileData();
        if (newProfileData.isTeacher()) {
            batchRosterUserList = new AccountManager().getAllBatchMatesAsc();
        } else {
            batchRosterUserList = new AccountManager().getTeachersAsc();
        }

        setAdapter();
    }

    /**
     * Uses stored channels when any exist. Otherwise it falls back to SendfeedbackJob, whose
     * onPostExecute calls setAdapter, so the adapter is set on both paths.
     */
    private void getGroupList() {
        // get all groups from channel table
        groupList = ChannelDatabaseService.getInstance(mContext).getAllChannels();
        if (groupList != null && groupList.size() > 0) {
            setAdapter();
        } else {
            // update group table if count is zero and set it in db
            SharedPreferences sharedPreferences = ((BaseActivity) mContext).getApplication().getSharedPreferences("app_shared_pref_file", Context.MODE_PRIVATE);
            // The default is used when no update time has been saved yet under this key.
            String updateTime = sharedPreferences.getString("group_update_time", "10000");
            SendfeedbackJob sendfeedbackJob = new SendfeedbackJob(updateTime);
            sendfeedbackJob.execute();
        }
        MLog.e("Fetch Groups = ", "=============END=============================");
    }

    /**
     * Keeps channels whose client group id contains the user's id and whose remainder names a
     * batch with chat active. For example, user id 42 and client group id "42107" give batch id
     * "107", which is kept only if batch 107 has chat active. A channel is added once for each
     * matching batch entry. With no batch details the result is empty, which shows "No groups
     * found".
     */
    private ArrayList<Channel> getFinalGroupList() {
        ArrayList<Channel> groupFilteredList = new ArrayList<>();
        List<BatchDetailsData> batchDetailsData = new AccountManager().getAllBatchDetails();
        NewProfileData newProfileData = QuavodorApplication.getInstance().getNewProfileData();
        if (batchDetailsData != null && batchDetailsData.size() > 0) {
            if (groupList != null && groupList.size() > 0) {
                for (Channel channel : groupList) {
                    if (!channel.getClientGroupId().isEmpty() && channel.getClientGroupId().contains(String.valueOf(newProfileData.getUserId()))) {

                        // replaceFirst removes only the first occurrence of the user id, treated
                        // as a regular expression, and whatever text remains is compared with the
                        // batch id.
                        String batchId = channel.getClientGroupId().replaceFirst(String.valueOf(newProfileData.getUserId()), "");
                        for (BatchDetailsData batchDetail : batchDetailsData) {
                            if (batchId.equals(String.valueOf(batchDetail.getBatchId())) && batchDetail.is_chat_active()) {
                                groupFilteredList.add(channel);

                            }
                        }
                    }
                }
            }
        }
        return groupFilteredList;
    }

    /**
     * Fallback group load that runs when the channel table is empty. It fetches the feed from the
     * time stored under group_update_time, stores the channels through ChannelService, and saves
     * the response's updatedAt for the next run.
     */
    private class SendfeedbackJob extends AsyncTask<String, Void, SyncChannelFeed> {

        String updatedAtTime;

        public SendfeedbackJob(String updatedAtTime) {
            this.updatedAtTime = updatedAtTime;
        }

        @Override
        protected SyncChannelFeed doInBackground(String... params) {
            SyncChannelFeed syncChannelFeed = ChannelClientService.getInstance(mContext).getChannelFeed(updatedAtTime);
            if (syncChannelFeed != null && syncChannelFeed.isSuccess()) {

                // This is ChannelService's own processChannelList, not the synchronized method of
                // this fragment, so it skips the per-channel mapping logic above.
                ChannelService.getInstance(mContext).processChannelList(syncChannelFeed.getResponse());
                String updateTime = syncChannelFeed.getUpdatedAt();
                SharedPreferences sharedPreferences = ((BaseActivity) mContext).getApplication().getSharedPreferences("app_shared_pref_file", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("group_update_time", updateTime);
                // apply() writes asynchronously, so the new time is visible in memory right away
                // even if the disk write is still pending.
                editor.apply();
            }
            return syncChannelFeed;
        }

        @Override
        protected void onPostExecute(SyncChannelFeed syncChannelFeed) {
            if (syncChannelFeed != null && syncChannelFeed.isSuccess()) {
                // On failure groupList keeps its previous value, which is the empty result that
                // started this job.
                groupList = ChannelDatabaseService.getInstance(mContext).getAllChannels();
            }
            // Called on failure too, so the progress bar is hidden and the empty-state text
            // appears.
            setAdapter();
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem searchItem = menu.findItem(R.id.menu_search);
        MenuItem broadcastItem = menu.findItem(R.id.broadcast);
        // Group mode offers neither search nor broadcast, since filtering works on the roster
        // list.
        if (isBroadcast) {
            searchItem.setVisible(false);
            broadcastItem.setVisible(false);
        } else {
            searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
            searchView.setQueryHint(getResources().getString(R.string.search_hint));
            if (Utils.hasICS()) {
                searchItem.collapseActionView();
            }
            searchView.setOnQueryTextListener(this);
            searchView.setIconified(true);
            // Search appears only when there is a roster to filter; this also keeps
            // onQueryTextChange from running before an adapter exists.
            if (batchRosterUserList != null && batchRosterUserList.size() > 0) {
                searchItem.setVisible(true);
                broadcastItem.setVisible(true);
            } else {
                searchItem.setVisible(false);
                broadcastItem.setVisible(false);
            }
        }
        // The broadcast option is always hidden
        broadcastItem.setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The broadcast item is consumed with no action; any other item returns false so the host
        // can handle it.
        if (menuItem.getItemId() == R.id.broadcast) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String searchTerm) {
        // Returning false lets the SearchView carry out its default submit handling.
        mSearchTerm = searchTerm;
        return false;
    }

    /**
     * Any non-empty text filters through the adapter. Clearing the box restores the full roster
     * and redraws it, since the filter replaced the adapter's list. It returns true so the change
     * counts as handled.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        if (!newText.isEmpty()) {
            chatContactAdapter.filterList(newText);
        } else {
            chatContactAdapter.setList(batchRosterUserList);
            chatContactAdapter.notifyDataSetChanged();

        }
        return true;
    }
}
