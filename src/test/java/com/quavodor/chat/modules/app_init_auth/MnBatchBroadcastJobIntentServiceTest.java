/*
 * Logs in as a teacher, runs the broadcast-group job that the dashboard queued, and checks the
 * result through the chat screens and the chat library's channel service. The first test follows
 * the new group from a toast and a dashboard row with a group icon to a sent message. It then
 * checks that a student of the batch sees that message in their conversation list. The second test
 * edits the group's members by hand, runs the job again and checks that the membership matches the
 * batch roster once more.
 */
package com.quavodor.chat.modules.app_init_auth;

import static com.quavodor.chat.modules.chat.controller.activities.ChatSession.image;
import static com.quavodor.chat.modules.chat.controller.activities.ChatSession.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.applozic.mobicomkit.channel.service.ChannelService;
import com.applozic.mobicommons.people.channel.Channel;
import com.quavodor.chat.JobTestBase;
import com.quavodor.chat.R;
import com.quavodor.chat.modules.chat.controller.activities.ChatActivity;
import com.quavodor.chat.modules.chat.controller.activities.ChatDashBoardActivity;
import com.quavodor.chat.modules.chat.controller.activities.ChatSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MnBatchBroadcastJobIntentServiceTest extends JobTestBase {

    private final ChatSession session = new ChatSession(host);
    private final Context app = RuntimeEnvironment.getApplication();

    /** The teacher's dashboard queues the job; the system runs it as JobScheduler would. */
    private void runQueuedJob() {
        // The job must already be pending under id 2588, which shows the dashboard scheduled it.
        // The test then runs the job's work directly instead of waiting for JobScheduler.
        assertNotNull(((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(2588));
        ServiceController<MnBatchBroadcastJobIntentService> service = Robolectric.buildService(MnBatchBroadcastJobIntentService.class).create();
        // onHandleWork is called with an empty intent. The service is then destroyed, and the
        // looper is given 200 ms so that posted results such as the toast arrive.
        service.get().onHandleWork(new Intent());
        service.destroy();
        host.runUntil(() -> false, 200);
    }

    /**
     * A teacher's chat batch gets a broadcast group, listed under the group icon; the teacher writes to it and a
     * student of the batch receives it.
     */
    @Test
    public void teacherBatchGetsBroadcastGroupItsStudentsReceive() {
        session.login(ChatSession.SURESH);
        runQueuedJob();
        assertEquals("Broadcast Batch created", ShadowToast.getTextOfLatestToast());

        View groupRow = session.contactRow("Class X - A", true);
        assertEquals(R.drawable.ic_group_white_24dp, image(groupRow, R.id.user_civ));
        groupRow.performClick();
        ChatActivity group = host.runUntilOnTop(ChatActivity.class, 10000);
        // The chat title is checked with a wait rather than read at once, until it shows the batch
        // name.
        assertTrue(host.runUntil(() -> "Class X - A".equals(String.valueOf(group.getTitle())), 10000));
        session.send(group, "Class test tomorrow");
        // The row must show both the message text and the sent delivery icon.
        session.row(group, R.id.rvMessages, v -> "Class test tomorrow".equals(text(v, R.id.textViewMessage))
                && image(v, R.id.ivDeliveryStatus) == R.drawable.ic_message_sent_24dp);

        // The second user's dashboard, returned by switchTo, must list the group with its last
        // message.
        ChatDashBoardActivity dashboard = session.switchTo(ChatSession.ANITA);
        session.row(dashboard, R.id.rvConversations, v -> "Class X - A".equals(text(v, R.id.tvName))
                && "Class test tomorrow".equals(text(v, R.id.tvMessage)));
    }

    /** Run again, the job adds batch students missing from the group and drops members no longer in the batch. */
    @Test
    public void rerunKeepsGroupMembersInStepWithRoster() {
        session.login(ChatSession.SURESH);
        runQueuedJob();
        ChannelService channels = ChannelService.getInstance(app);
        Channel group = channels.getChannelInfo("50177");
        // One batch student is removed from the group and a user outside the batch is added, so
        // the rerun has both kinds of drift to correct.
        channels.removeMemberFromChannelProcess(group.getKey(), "1002@chatdomain.example");
        channels.addMemberToChannelProcess(group.getKey(), "1004@chatdomain.example");

        runQueuedJob();
        assertTrue(channels.isUserAlreadyPresentInChannel(group.getKey(), "1002@chatdomain.example"));
        assertFalse(channels.isUserAlreadyPresentInChannel(group.getKey(), "1004@chatdomain.example"));
        // A member the test did not touch is still in the group after the rerun.
        assertTrue(channels.isUserAlreadyPresentInChannel(group.getKey(), "501@chatdomain.example"));
    }
}
