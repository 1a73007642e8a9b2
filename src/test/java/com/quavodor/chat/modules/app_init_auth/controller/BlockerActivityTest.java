/*
 * Follows a student whose sign-in leads the post-auth screen to the blocker, then presses both of
 * the blocker's buttons. Each button must start an activity whose data is the STORE link. The
 * download button does this at once, and the continue button does it only after its thanks dialog
 * is accepted.
 */
package com.quavodor.chat.modules.app_init_auth.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.quavodor.chat.JobTestBase;
import com.quavodor.chat.R;
import com.quavodor.chat.application.QuavodorApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** A student with no chat-active batch (Meera, 1004) is stopped by the chain at the blocker. */
@RunWith(RobolectricTestRunner.class)
public class BlockerActivityTest extends JobTestBase {

    /**
     * The market link that both buttons must open; it is compared with the started intent's data
     * string.
     */
    private static final String STORE = "market://details?id=com.quavodor.school";

    @Test
    public void studentWithoutChatBatchReachesBlockerWhoseButtonsOpenTheStore() {
        signIn("meera@student.example", "meera123");
        host.start(new Intent(RuntimeEnvironment.getApplication(), NewPostAuthActivity.class));
        BlockerActivity blocker = host.runUntilOnTop(BlockerActivity.class, WAIT);
        // The blocker is reached while the profile-detail flag is still false.
        assertFalse(QuavodorApplication.getInstance().getNewProfileData().isProfileDetailFetched());

        assertTrue(blocker.findViewById(R.id.tvDownload).performClick());
        // getNextStartedActivity also removes the intent from the shadow's queue, so the later
        // check sees only the intent started from the dialog.
        assertEquals(STORE, shadowOf(blocker).getNextStartedActivity().getDataString());

        assertTrue(blocker.findViewById(R.id.tvContinue).performClick());
        AlertDialog thanks = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(thanks).getMessage().toString().startsWith("Thanks!"));
        assertTrue(thanks.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        // The store intent from the dialog's positive button may arrive later. The test polls with
        // peek, which leaves the intent queued, before taking it.
        assertTrue(host.runUntil(() -> shadowOf(blocker).peekNextStartedActivity() != null, WAIT));
        assertEquals(STORE, shadowOf(blocker).getNextStartedActivity().getDataString());
    }
}
