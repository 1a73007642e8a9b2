/*
 * Lists either roster users or broadcast groups (Channels), depending on the constructor used. The
 * group constructors take isBroadcast, and getItemCount, showData and the click handler all pick
 * groupList or batchRosterUserList by that flag. When a forward message is given, tapping a row
 * toggles its id in selectedIdList and reports the change through OnContactSelectInterface.
 * Otherwise a tap opens ChatActivity for that user or group. For user lists, FilterClass matches
 * names against search text on a worker thread and then swaps the adapter's shown list on the main
 * thread.
 */
package com.quavodor.chat.modules.chat.controller.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.applozic.mobicomkit.api.conversation.Message;
import com.applozic.mobicommons.people.channel.Channel;
import com.quavodor.chat.R;
import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.application.controller.BaseActivity;
import com.quavodor.chat.application.utilities.Utils;
import com.quavodor.chat.application.widgets.CircleImageView;
import com.quavodor.chat.application.widgets.ColorGenerator;
import com.quavodor.chat.application.widgets.TextDrawable;
import com.quavodor.chat.modules.chat.controller.activities.ChatActivity;
import com.quavodor.chat.modules.chat.model.data.BatchRosterUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ChatContactAdapter extends RecyclerView.Adapter {

    /**
     * Filled only by setCheckedList, with one map per user.
     */
    List<HashMap<String, Boolean>> checkedList = new ArrayList<>();
    /**
     * Read by indexOfSearchQuery; while it is null or empty, that method returns -1.
     */
    private String mSearchTerm;
    private Context context;
    /**
     * Picks the colour of a user's initial tile from the capitalised name.
     */
    private ColorGenerator generator = ColorGenerator.MATERIAL;
    /**
     * Set by every constructor to a bold 36dp by 36dp shape, used to draw initial tiles.
     */
    private TextDrawable.IShapeBuilder builder;
    private List<BatchRosterUser> batchRosterUserList;
    /**
     * Created only by the two user-list constructors, so it is null for group lists.
     */
    private FilterClass filter;
    /**
     * When non-null, taps select rows instead of opening a chat; this class only tests it for
     * null.
     */
    private Message forwardMsg;
    private OnContactSelectInterface onContactSelectInterface;
    private List<Channel> groupList;
    private int groupType;
    /**
     * True means rows come from groupList; false means they come from batchRosterUserList.
     */
    private boolean isBroadcast = false;
    private ArrayList<HashMap<String, String>> userList = new ArrayList<>();
    /** Ids (group keys or uids) picked in forward mode; rows show their tick from this, not from a recycled view. */
    private List<String> selectedIdList = new ArrayList<>();

    /**
     * User list in browse mode: there is no forward message, so a tap opens the chat.
     */
    public ChatContactAdapter(Context context, List<BatchRosterUser> batchRosterUserList) {
        this.context = context;
        this.batchRosterUserList = batchRosterUserList;

        builder = TextDrawable.builder().beginConfig()
                .width(Utils.convertDpToPixel(36, context))
                .height(Utils.convertDpToPixel(36, context))
                .bold()
                .endConfig();

        filter = new FilterClass(batchRosterUserList, this);
    }

    /**
     * User list in forward mode: taps toggle selection and are reported to
     * onContactSelectInterface.
     */
    public ChatContactAdapter(Context context, List<BatchRosterUser> batchRosterUserList, Message forwardMsg, OnContactSelectInterface onContactSelectInterface) {
        this.context = context;
        this.batchRosterUserList = batchRosterUserList;
        this.forwardMsg = forwardMsg;
        builder = TextDrawable.builder().beginConfig()
                .width(Utils.convertDpToPixel(36, context))
                .height(Utils.convertDpToPixel(36, context))
                .bold()
                .endConfig();

        filter = new FilterClass(batchRosterUserList, this);
        this.onContactSelectInterface = onContactSelectInterface;
    }

    /**
     * Group list without a filter; isBroadcast should be true so that the group list is the one
     * read.
     */
    public ChatContactAdapter(Context context, List<Channel> groupList, boolean isBroadcast) {
        this.context = context;
        this.groupList = groupList;
        this.isBroadcast = isBroadcast;

        builder = TextDrawable.builder().beginConfig()
                .width(Utils.convertDpToPixel(36, context))
                .height(Utils.convertDpToPixel(36, context))
                .bold()
                .endConfig();
    }

    /**
     * Group list in forward mode, with no filter.
     */
    public ChatContactAdapter(Context context, List<Channel> groupList, boolean isBroadcast, Message forwardMsg, OnContactSelectInterface onContactSelectInterface) {
        this.context = context;
        this.groupList = groupList;
        this.isBroadcast = isBroadcast;
        this.forwardMsg = forwardMsg;

        builder = TextDrawable.builder().beginConfig()
                .width(Utils.convertDpToPixel(36, context))
                .height(Utils.convertDpToPixel(36, context))
                .bold()
                .endConfig();

        this.onContactSelectInterface = onContactSelectInterface;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates from the adapter's context, with attachToRoot false because RecyclerView adds
        // the row.
        LayoutInflater layoutInflater = (LayoutInflater) context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View listItem = layoutInflater.inflate(R.layout.chat_contact_list_item, parent, false);

        return new Myholder(listItem);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final Myholder myholder = (Myholder) holder;

        // showData sets the row's content and tick before the listener below is attached.
        showData(myholder, position);

        // A fresh listener is set on every bind and captures this holder and position.
        myholder.chat_contact_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In forward mode, selectedIdList holds the selection and the tick image shows it.
                // Each tap flips it and reports the new state with type "GROUP" or "PERSONAL".
                if (forwardMsg != null) {
                    if (isBroadcast) {
                        // Tick visibility, which showData synced from selectedIdList, decides the
                        // toggle. For example, with group key 42, a first tap adds "42" and
                        // reports ("42", "GROUP", true), and a second tap removes "42" and reports
                        // false. The key goes through String.valueOf, so remove takes an Object
                        // and runs remove(Object), not remove(int).
                        if (myholder.user_select_civ.getVisibility() == View.GONE) {
                            myholder.user_select_civ.setVisibility(View.VISIBLE);
                            selectedIdList.add(String.valueOf(groupList.get(position).getKey()));
                            onContactSelectInterface.onContactSelect(String.valueOf(groupList.get(position).getKey()), "GROUP", true);
                        } else {
                            myholder.user_select_civ.setVisibility(View.GONE);
                            selectedIdList.remove(String.valueOf(groupList.get(position).getKey()));
                            onContactSelectInterface.onContactSelect(String.valueOf(groupList.get(position).getKey()), "GROUP", false);
                        }
                    } else {
                        // User rows use the uid directly as the id and report with type
                        // "PERSONAL".
                        if (myholder.user_select_civ.getVisibility() == View.GONE) {
                            myholder.user_select_civ.setVisibility(View.VISIBLE);
                            selectedIdList.add(batchRosterUserList.get(position).getUid());
                            onContactSelectInterface.onContactSelect(batchRosterUserList.get(position).getUid(), "PERSONAL", true);
                        } else {
                            myholder.user_select_civ.setVisibility(View.GONE);
                            selectedIdList.remove(batchRosterUserList.get(position).getUid());
                            onContactSelectInterface.onContactSelect(batchRosterUserList.get(position).getUid(), "PERSONAL", false);
                        }
                    }
                } else {
                    // Browse mode: opens ChatActivity with the id of the tapped row.
                    Intent intent = new Intent(context, ChatActivity.class);
                    if (isBroadcast) {
                        // For groups, "userId" carries the group key as a string, and the client
                        // group id is added alongside it.
                        intent.putExtra("userId", String.valueOf(groupList.get(position).getKey()));
                        intent.putExtra("clientGroupId", groupList.get(position).getClientGroupId());
                    } else {
                        intent.putExtra("userId", batchRosterUserList.get(position).getUid());
                    }
                    intent.putExtra("isBroadcast", isBroadcast);
                    ((BaseActivity) context).openActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {

        // Counts whichever list the flag selects; for users, after a search this is the filtered
        // list set by setList.
        if (isBroadcast) {
            return groupList.size();
        } else
            return batchRosterUserList.size();

    }

    private void showData(Myholder myholder, int position) {

        // Group row: shows the channel name and the fixed group icon, and sets the tick if the
        // key's string form is in selectedIdList.
        if (isBroadcast) {
            Channel channel = groupList.get(position);
            String groupTitle = channel.getName();
            myholder.tvName.setText(groupTitle);
            setBroadcastGroupImage(myholder);
            myholder.user_select_civ.setVisibility(selectedIdList.contains(String.valueOf(channel.getKey())) ? View.VISIBLE : View.GONE);

        } else {
            // User row: shows the name and batch name, then the picture or initial tile, with the
            // tick set by uid.
            BatchRosterUser batchRosterUser = batchRosterUserList.get(position);

            myholder.tvName.setText(batchRosterUser.getName());
            myholder.tvBatchName.setText(batchRosterUser.getBatchName());
            setUserImage(myholder, batchRosterUser);
            myholder.user_select_civ.setVisibility(selectedIdList.contains(batchRosterUser.getUid()) ? View.VISIBLE : View.GONE);
        }
    }

    private void setUserImage(Myholder myholder,
                              BatchRosterUser batchRosterUser) {
        // An empty name falls back to "Mn User", and any "..." is stripped. For example, "Ann..."
        // becomes "Ann", but "..." becomes empty and so falls back to "Student".
        String userName = (!TextUtils.isEmpty(batchRosterUser.getName())) ? batchRosterUser.getName() : "Mn User";
        userName = userName.replace("...", "");
        String capitalizedName = !TextUtils.isEmpty(userName) ? Utils.makeFirstCharCapital(userName) : "Student";

        // Clears any drawable left from a recycled row before the new image is chosen.
        myholder.user_civ.setImageDrawable(null);

        // A picture URL that is present and does not end with "/76.jpg" is loaded from the
        // network; otherwise a coloured tile with the first letter is drawn.
        if (batchRosterUser != null && batchRosterUser.getPicture() != null && !batchRosterUser.getPicture().endsWith("/76.jpg")) {
            myholder.user_civ.setDefaultImageResId(R.drawable.default_image);
            myholder.user_civ.setErrorImageResId(R.drawable.default_image);
            myholder.user_civ.setVisibility(View.VISIBLE);
            myholder.user_name_initial_civ.setVisibility(View.GONE);
            // Loads through the application's shared ImageLoader and shows default_image while
            // loading or on error.
            myholder.user_civ.setImageUrl(batchRosterUser.getPicture(), QuavodorApplication.getInstance().getImageLoader());
        } else {
            myholder.user_civ.setVisibility(View.GONE);
            myholder.user_name_initial_civ.setVisibility(View.VISIBLE);
            // The tile shows the first character of capitalizedName, so "Student" gives "S".
            int color = generator.getColor(capitalizedName);
            TextDrawable drawable = builder
                    .buildRect("" + capitalizedName.charAt(0), color);
            myholder.user_name_initial_civ.setImageDrawable(drawable);
        }
    }

    /**
     * Group rows always use the bundled group icon, and the initial tile view is hidden.
     */
    private void setBroadcastGroupImage(Myholder myholder) {
        myholder.user_civ.setErrorImageResId(R.drawable.default_image);
        myholder.user_civ.setVisibility(View.VISIBLE);
        myholder.user_name_initial_civ.setVisibility(View.GONE);
        myholder.user_civ.setImageResource(R.drawable.ic_group_white_24dp);
    }

    /**
     * Case-insensitive position of the search term in whole, using the default locale. For
     * example, "Maria" with term "RI" gives 2. It returns -1 when the term is empty or is not
     * found.
     */
    public int indexOfSearchQuery(String whole) {
        if (!TextUtils.isEmpty(mSearchTerm)) {
            return whole.toLowerCase(Locale.getDefault()).indexOf(mSearchTerm.toLowerCase(Locale.getDefault()));
        }
        return -1;
    }

    /**
     * Appends one map per user with "CHECKED" set to false, so calling it twice doubles the
     * entries.
     */
    private void setCheckedList(List<BatchRosterUser> batchRosterUserList) {
        for (BatchRosterUser batchRosterUser : batchRosterUserList) {
            HashMap<String, Boolean> checkedHashMap = new HashMap<>();

            checkedHashMap.put("CHECKED", false);
            checkedList.add(checkedHashMap);
        }
    }

    /**
     * Replaces only the list reference that getItemCount and showData read; the caller must notify
     * the adapter, as publishResults does.
     */
    public void setList(List<BatchRosterUser> contactList) {
        batchRosterUserList = contactList;
    }

    /**
     * Filter runs performFiltering on a worker thread and publishResults on the main thread; this
     * needs a user-list constructor, since only those create filter.
     */
    public void filterList(String searchText) {
        filter.filter(searchText);
    }

    public interface OnContactSelectInterface {

        void onContactSelect(String userId, String type, boolean isSelected);
    }

    /**
     * Keeps the list passed at construction, so every search runs over that full list rather than
     * the previous result. For example, typing "ann" and then deleting back to "a" widens the
     * results again.
     */
    public class FilterClass extends Filter {

        private List<BatchRosterUser> batchRosterUsers, filteredContactList;
        private ChatContactAdapter adapter;

        public FilterClass(List<BatchRosterUser> batchRosterUsers, ChatContactAdapter contactAdapter) {
            adapter = contactAdapter;
            this.batchRosterUsers = batchRosterUsers;
            this.filteredContactList = new ArrayList<>();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Each pass fills a new list, so the list the adapter shows is not changed off the
            // main thread.
            filteredContactList = new ArrayList<>();
            FilterResults results = new FilterResults();

            // The constraint itself is not trimmed. An empty constraint matches every name,
            // because contains("") is true. For example, " Ana " becomes "ana" and matches "An".
            for (BatchRosterUser batchRosterUser : batchRosterUsers) {
                String userName = batchRosterUser.getName();

                // Each name is lower-cased and trimmed, and matched with the lower-cased text.
                if (userName.toLowerCase().trim().contains(constraint.toString().toLowerCase())) {
                    filteredContactList.add(batchRosterUser);
                }
            }

            results.values = filteredContactList;
            results.count = filteredContactList.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // Runs on the main thread as Filter requires, so the adapter's list is swapped and
            // redrawn there, with this pass's own result.
            adapter.setList((List<BatchRosterUser>) results.values);
            // Rebinds every row; ticks stay correct because showData reads them from
            // selectedIdList by id, not by position.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Holds one row's views; as an inner class it reads the adapter's isBroadcast when the row is
     * created.
     */
    public class Myholder extends RecyclerView.ViewHolder {
        private TextView tvName, tvBatchName;

        private CircleImageView user_civ, user_name_initial_civ, user_select_civ;
        private AppCompatCheckBox contactSelectCB;
        private RelativeLayout chat_contact_rl;

        public Myholder(View itemView) {
            super(itemView);
            contactSelectCB = itemView.findViewById(R.id.contact_select_cb);
            tvName = itemView.findViewById(R.id.tvName);
            tvBatchName = itemView.findViewById(R.id.tvBatchName);
            user_civ = itemView.findViewById(R.id.user_civ);
            user_name_initial_civ = itemView.findViewById(R.id.user_name_initial_civ);
            user_select_civ = itemView.findViewById(R.id.user_select_civ);
            chat_contact_rl = itemView.findViewById(R.id.chat_contact_rl);

            // The batch-name line is shown only for user lists.
            if (isBroadcast) {
                contactSelectCB.setVisibility(View.GONE);
                tvBatchName.setVisibility(View.GONE);
            } else {
                contactSelectCB.setVisibility(View.VISIBLE);
                tvBatchName.setVisibility(View.VISIBLE);
            }
            contactSelectCB.setVisibility(View.GONE);
        }
    }
}
