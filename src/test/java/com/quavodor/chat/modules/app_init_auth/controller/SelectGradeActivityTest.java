/*
 * Checks that the grade screen, started with a board id while the stored board and grade tables
 * are both empty, shows a toast asking for a board and closes, leaving no activity on top.
 */
package com.quavodor.chat.modules.app_init_auth.controller;

import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.quavodor.chat.JobTestBase;
import com.quavodor.chat.modules.app_init_auth.model.maneger.AuthManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelectGradeActivityTest extends JobTestBase {

    /** With no board stored there are no ids to ask grades for: the screen says so and closes. */
    @Test
    public void withNoBoardStoredItAsksForABoardFirst() {
        // Both tables are cleared, so no stored board remains even though the intent still names
        // board 1.
        new AuthManager().clearBoardsTable();
        new AuthManager().clearGradeTable();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectGradeActivity.class)
                .putExtra("flow_type", 0).putExtra("selectedBoardId", 1);
        host.start(intent);
        waitForToast("Please select board first");
        assertNull(host.current());
    }
}
