package com.quavodor.chat.application.cookies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.modules.app_init_auth.controller.NewPostAuthActivityTest;

import org.apache.http.cookie.Cookie;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubhost.AndroidHost;
import stubserver.StubServer;

/** The session cookie that a login sets through the app's request queue is read back by the next process's store. */
@RunWith(RobolectricTestRunner.class)
public class PersistentCookieStoreTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void setUp() {
        StubServer.reset();
    }

    @Test
    public void sessionCookieSurvivesRestart() {
        NewPostAuthActivityTest.signIn(new AndroidHost(), "anita@student.example", "anita123");
        Cookie live = QuavodorApplication.getInstance().getCooKie();
        assertNotNull(live);

        Cookie restored = null;
        for (Cookie cookie : new PersistentCookieStore(RuntimeEnvironment.getApplication()).getCookies()) {
            if (cookie.getName().equals("MNATION")) restored = cookie;
        }
        assertNotNull(restored);
        assertEquals(live.getValue(), restored.getValue());
        assertEquals("www.learnhub.example", restored.getDomain());
        assertEquals("/", restored.getPath());
    }
}
