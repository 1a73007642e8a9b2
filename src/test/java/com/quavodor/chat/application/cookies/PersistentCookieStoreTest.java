/*
 * Signs in through the shared test host and takes the live cookie held by the application. It then
 * builds a fresh PersistentCookieStore on the same application context and looks for the MNATION
 * cookie among those it loads. Value, domain and path must match what the login set.
 */
package com.quavodor.chat.application.cookies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.quavodor.chat.JobTestBase;
import com.quavodor.chat.application.QuavodorApplication;

import org.apache.http.cookie.Cookie;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The session cookie that a login sets through the app's request queue is read back by the next process's store. */
@RunWith(RobolectricTestRunner.class)
public class PersistentCookieStoreTest extends JobTestBase {

    @Test
    public void sessionCookieSurvivesRestart() {
        signIn("anita@student.example", "anita123");
        Cookie live = QuavodorApplication.getInstance().getCooKie();
        assertNotNull(live);

        Cookie restored = null;
        for (Cookie cookie : new PersistentCookieStore(RuntimeEnvironment.getApplication()).getCookies()) {
            if (cookie.getName().equals("MNATION")) restored = cookie;
        }
        assertNotNull(restored);
        // Comparing against a newly built store, rather than the application's live cookie, is
        // what makes this a restart check.
        assertEquals(live.getValue(), restored.getValue());
        assertEquals("www.learnhub.example", restored.getDomain());
        assertEquals("/", restored.getPath());
    }
}
