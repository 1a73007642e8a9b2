/*
 * Two collections back the list and are refilled together by loadConversations: the latest message
 * of each conversation, and a map from group key to Channel, both read from the chat SDK's local
 * stores. loadConversations runs on each onResume and on each onMessages callback, which arrives
 * only between onResume's addListener and onPause's removeListener. The inner adapter reads both
 * collections at bind time. It resolves group names from the channel map and contact names through
 * AppContactService, and builds the Intent that opens ChatActivity. onCreate also queues the
 * broadcast group job when the stored teacher flag is set.
 */
package com.quavodor.chat.modules.chat.controller.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applozic.mobicomkit.api.conversation.Message;
import com.applozic.mobicomkit.api.conversation.SyncCallService;
import com.applozic.mobicomkit.api.conversation.database.MessageDatabaseService;
import com.applozic.mobicomkit.channel.database.ChannelDatabaseService;
import com.applozic.mobicomkit.contact.AppContactService;
import com.applozic.mobicommons.people.channel.Channel;
import com.quavodor.chat.R;
import com.quavodor.chat.application.controller.BaseActivity;
import com.quavodor.chat.modules.app_init_auth.MnBatchBroadcastJobIntentService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat home: the latest message of each conversation (a contact or a group), newest first. A
 * tap opens the conversation, "New" picks a contact or group. While shown, the chat SDK tells it
 * of new messages.
 */
public class ChatDashBoardActivity extends BaseActivity implements SyncCallService.MessageListener {

    /**
     * Kept in the order getLatestMessages returns. A list position here is the adapter position,
     * so the list must change only together with a notifyDataSetChanged call.
     */
    private final List<Message> conversations = new ArrayList<>();
    /**
     * Keyed by Channel.getKey, so a message's group id finds its channel in one lookup. Rebuilt on
     * each load, so a renamed or newly stored group shows its current name.
     */
    private final Map<Integer, Channel> channels = new HashMap<>();
    private ConversationAdapter conversationAdapter;
    private TextView tvNoConversations;

    /**
     * The adapter is attached before any data is loaded, so the list stays empty until onResume's
     * first load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_dashboard);
        Toolbar myToolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(myToolbar);
        tvNoConversations = findViewById(R.id.tvNoConversations);
        RecyclerView rvConversations = findViewById(R.id.rvConversations);
        rvConversations.setLayoutManager(new LinearLayoutManager(this));
        conversationAdapter = new ConversationAdapter();
        rvConversations.setAdapter(conversationAdapter);

        // The teacher flag is written just before the chat login; a teacher's batches get their
        // broadcast groups, with members as in the roster just built.
        if (getApplication().getSharedPreferences("app_shared_pref_file", Context.MODE_PRIVATE).getBoolean("is_teacher", false)) {
            MnBatchBroadcastJobIntentService.enqueueWork(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The load right after registering picks up whatever was stored while the screen was
        // paused.
        SyncCallService.getInstance(this).addListener(this);
        loadConversations();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with addListener in onResume, so no onMessages callback reaches this screen while
        // it is not shown.
        SyncCallService.getInstance(this).removeListener(this);
    }

    @Override
    public void onMessages(List<Message> messages) {
        // The passed messages are not used; the whole list is reread from the local stores
        // instead.
        loadConversations();
    }

    private void loadConversations() {
        // Both collections are cleared first, so anything gone from the stores also leaves the
        // screen. For example, stores with 3 latest messages and 2 channels leave exactly 3 and 2
        // entries, whatever was held before.
        conversations.clear();
        conversations.addAll(new MessageDatabaseService(this).getLatestMessages());
        channels.clear();
        for (Channel channel : ChannelDatabaseService.getInstance(this).getAllChannels()) {
            channels.put(channel.getKey(), channel);
        }
        // The empty text shows only when no conversation is stored, and hides again on the first
        // load that finds one.
        tvNoConversations.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
        conversationAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_chat, menu);
        // Of menu_chat's items, search is hidden and start_new is shown on this screen.
        menu.findItem(R.id.menu_search).setVisible(false);
        menu.findItem(R.id.start_new).setVisible(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.start_new) {
            // A new conversation starts from the contact list. Returning true keeps the base class
            // from handling the same item.
            openActivity(ChatContactListActivity.class);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class ConversationAdapter extends RecyclerView.Adapter<ConversationAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_conversation_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final Message message = conversations.get(position);
            // A non-null group id marks a group message. The channel is looked up once and
            // captured by the click listener below, so the row's name and its extras come from the
            // same lookup.
            final Channel channel = message.getGroupId() == null ? null : channels.get(message.getGroupId());
            if (message.getGroupId() != null) {
                // A group that is missing from the channel map still gets the fixed name "Group".
                holder.tvName.setText(channel != null ? channel.getName() : "Group");
            } else {
                // The contact is looked up by the message's contact ids, the same value that a tap
                // passes as the userId extra.
                holder.tvName.setText(new AppContactService(ChatDashBoardActivity.this).getContactById(message.getContactIds()).getDisplayName());
            }
            // Text wins over an attachment, so a message with both shows its text.
            if (!TextUtils.isEmpty(message.getMessage())) {
                holder.tvMessage.setText(message.getMessage());
            } else if (message.hasAttachment()) {
                holder.tvMessage.setText(getString(R.string.attachment_string));
            } else {
                // A message with neither text nor attachment clears the line, so a reused row does
                // not keep an older message's text.
                holder.tvMessage.setText("");
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The same extras as a tap in the contact list: a group by its key and client
                    // group id, a contact by its user id.
                    Intent intent = new Intent(ChatDashBoardActivity.this, ChatActivity.class);
                    if (message.getGroupId() != null) {
                        intent.putExtra("userId", String.valueOf(message.getGroupId()));
                        // A channel missing from the map sends a null clientGroupId, and the group
                        // key is the only id passed.
                        intent.putExtra("clientGroupId", channel != null ? channel.getClientGroupId() : null);
                        intent.putExtra("isBroadcast", true);
                    } else {
                        intent.putExtra("userId", message.getContactIds());
                        intent.putExtra("isBroadcast", false);
                    }
                    openActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return conversations.size();
        }

        /**
         * Holds the row's two text views, so binding does not look them up again.
         */
        class Holder extends RecyclerView.ViewHolder {
            final TextView tvName;
            final TextView tvMessage;

            Holder(View itemView) {
                super(itemView);
                tvName = itemView.findViewById(R.id.tvName);
                tvMessage = itemView.findViewById(R.id.tvMessage);
            }
        }
    }
}
