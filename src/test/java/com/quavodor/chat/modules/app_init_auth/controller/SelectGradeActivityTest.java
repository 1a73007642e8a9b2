package com.quavodor.chat.modules.app_init_auth.controller;

import static com.quavodor.chat.modules.app_init_auth.controller.NewLoginActivityTest.waitForToast;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.quavodor.chat.modules.app_init_auth.model.maneger.AuthManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubhost.AndroidHost;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SelectGradeActivityTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    /** With no board stored there are no ids to ask grades for: the screen says so and closes. */
    @Test
    public void withNoBoardStoredItAsksForABoardFirst() {
        AndroidHost host = new AndroidHost();
        new AuthManager().clearBoardsTable();
        new AuthManager().clearGradeTable();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectGradeActivity.class)
                .putExtra("flow_type", 0).putExtra("selectedBoardId", 1);
        host.start(intent);
        waitForToast(host, "Please select board first");
        assertNull(host.current());
    }
}
