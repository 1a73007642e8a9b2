/*
 * Keeps Applozic broadcast channels in step with the logged-in user's chat-enabled batches,
 * running as queued background work. onHandleWork reads the existing channels; if there are any,
 * processOldGroups first updates the members of broadcast channels whose name equals a batch name,
 * and then only batches without a channel of that name get a new one from createNewGroups. With no
 * channels at all, every chat-enabled batch gets a channel. Channels and batches are matched by
 * name, not by id.
 */
package com.quavodor.chat.modules.app_init_auth;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import androidx.core.app.JobIntentService;

import com.applozic.mobicomkit.api.people.ChannelInfo;
import com.applozic.mobicomkit.channel.service.ChannelService;
import com.applozic.mobicomkit.contact.AppContactService;
import com.applozic.mobicommons.people.channel.Channel;
import com.applozic.mobicommons.people.channel.ChannelMetadata;
import com.applozic.mobicommons.people.channel.ChannelUserMapper;
import com.applozic.mobicommons.people.contact.Contact;
import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.modules.account.model.manager.AccountManager;
import com.quavodor.chat.modules.app_init_auth.model.data.NewProfileData;
import com.quavodor.chat.modules.chat.model.data.BatchDetailsData;
import com.quavodor.chat.modules.chat.model.data.BatchRosterUser;

import java.util.ArrayList;
import java.util.List;

public class MnBatchBroadcastJobIntentService extends JobIntentService {

    String TAG = "Batch Broadcast";

    /**
     * Created along with the service on the main thread, so runnables posted here, such as the
     * toast, run on that thread rather than on the work thread.
     */
    final Handler mHandler = new Handler();
    /**
     * JobIntentService needs the same job id on every enqueueWork call for this class.
     */
    static final int JOB_ID = 2588;

    /**
     * Enqueues an empty intent; onHandleWork reads nothing from it and fetches all data itself.
     */
    public static void enqueueWork(Context context) {
        enqueueWork(context, MnBatchBroadcastJobIntentService.class, JOB_ID, new Intent(context, MnBatchBroadcastJobIntentService.class));
    }

    @Override
    protected void onHandleWork(Intent intent) {

        List<Channel> oldGroup = ChannelService.getInstance(this.getApplicationContext()).getChannelList();

        if (oldGroup != null && !oldGroup.isEmpty()) {

            processOldGroups(oldGroup);

            List<BatchDetailsData> batches = new AccountManager().getChatEnabledBatches();

            if (batches != null && !batches.isEmpty()) {
                List<BatchDetailsData> tempList = new ArrayList<>();

                // A batch that matches several channels by name is added more than once; removeAll
                // still drops it, since it removes every equal element.
                for (BatchDetailsData batchDetailsData : batches) {
                    for (Channel channel : oldGroup) {
                        if (batchDetailsData.getBatchName().equals(channel.getName())) {
                            tempList.add(batchDetailsData);
                        }
                    }
                }

                batches.removeAll(tempList);

                createNewGroups(batches);

            }
        } else {
            // With no channels yet, createNewGroups does nothing for a null or empty batch list.
            List<BatchDetailsData> batches = new AccountManager().getChatEnabledBatches();
            createNewGroups(batches);
        }
    }

    private void createNewGroups(List<BatchDetailsData> batches) {

        // Batches whose roster is null or empty are skipped, so no channel is created without
        // members.
        if (batches != null && !batches.isEmpty()) {

            for (BatchDetailsData batchDetailsData : batches) {
                List<BatchRosterUser> userList = new AccountManager().getBatchMates(batchDetailsData.getBatchId());

                if (userList != null && !userList.isEmpty()) {
                    List<String> userIds = new ArrayList<>();
                    for (BatchRosterUser batchRosterUser : userList) {
                        userIds.add(batchRosterUser.getUniqueAppLozicUserId());
                    }

                    ChannelInfo channelInfo = new ChannelInfo(batchDetailsData.getBatchName(), userIds);
                    ChannelMetadata channelMetadata = new ChannelMetadata();
                    channelMetadata.setHideMetaDataNotification(false);
                    channelInfo.setChannelMetadata(channelMetadata);
                    channelInfo.setType(Channel.GroupType.BROADCAST.getValue().intValue());
                    channelInfo.setImageUrl("");
                    // The leading "" makes the whole expression string concatenation, not integer
                    // addition: user 42 and batch 7 give "427".
                    channelInfo.setClientGroupId("" + QuavodorApplication.getInstance().getLoggedInUserId() + batchDetailsData.getBatchId());

                    ChannelService.getInstance(this).createChannel(channelInfo);

                }
            }
        }
    }

    /**
     * Only a teacher profile changes membership; for other profiles the loop finds matching
     * channels but does nothing. For each broadcast channel whose name equals a batch name,
     * missing batch mates are added first and stale members are removed after.
     */
    private void processOldGroups(List<Channel> oldGroup) {

        List<BatchDetailsData> batches = new AccountManager().getChatEnabledBatches();

        NewProfileData newProfileData = QuavodorApplication.getInstance().getNewProfileData();

        for (Channel channel : oldGroup) {

            if (channel.getType().intValue() == Channel.GroupType.BROADCAST.getValue().intValue()) {

                for (BatchDetailsData batchDetailsData : batches) {
                    if (batchDetailsData.getBatchName().equals(channel.getName())) {

                        List<String> tempList = new ArrayList<>();
                        if (newProfileData.isTeacher()) {

                            List<BatchRosterUser> userList = new AccountManager().getBatchMates(batchDetailsData.getBatchId());

                            if (userList != null && !userList.isEmpty()) {

                                for(BatchRosterUser batchRosterUser: userList){
                                    // Checking first avoids adding a user who is already a member.
                                    if (!ChannelService.getInstance(this).isUserAlreadyPresentInChannel(channel.getKey(), batchRosterUser.getUniqueAppLozicUserId())) {
                                        ChannelService.getInstance(this).addMemberToChannelProcess(channel.getKey(), batchRosterUser.getUniqueAppLozicUserId());
                                    }
                                }

                                List<ChannelUserMapper> users = ChannelService.getInstance(this).getListOfUsersFromChannelUserMapper(channel.getKey());

                                AppContactService appContactService = new AppContactService(this);

                                // Remove channel members who are no longer in the batch, except the logged-in user
                                for (ChannelUserMapper channelUserMapper : users) {

                                    Contact contact = appContactService.getContactById(channelUserMapper.getUserKey());

                                    String loggedInUserId = "" + newProfileData.getUserId();

                                    // Only the part of the contact id before "@" is compared, so
                                    // "123@x" becomes "123" and an id without "@" is used whole.
                                    // Roster membership depends on BatchRosterUser equality with
                                    // an object that carries only this uid.
                                    if(!userList.contains(new BatchRosterUser().setUid(contact.getUserId().split("@")[0])) && !loggedInUserId.equals(contact.getUserId().split("@")[0])){
                                        ChannelService.getInstance(this).removeMemberFromChannelProcess(channel.getKey(), contact.getUserId());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs once the service is torn down after its work, so the text is shown whether or not
        // any channel was created.
        toast("Broadcast Batch created");
    }

    /**
     * Toast needs a thread with a looper, so it is posted to mHandler instead of being shown from
     * the work thread.
     */
    void toast(final CharSequence text) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MnBatchBroadcastJobIntentService.this, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
