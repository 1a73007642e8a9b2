package com.quavodor.chat.application.model.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quavodor.chat.JobTestBase;
import com.quavodor.chat.application.model.data.AppData;
import com.quavodor.chat.application.model.listener.OnAPIResponseListener;
import com.quavodor.chat.modules.app_init_auth.model.maneger.AuthManager;
import com.quavodor.chat.modules.app_init_auth.model.parser.AuthParser;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** Manager: answers of requests in flight at once reach the one listener under their own tags (the chain and the bulk profile chunks rest on it). */
@RunWith(RobolectricTestRunner.class)
public class ManagerTest extends JobTestBase {

    /** What reached the listener, by tag: "response", "parsing" or "server". */
    final Map<String, String> routes = new HashMap<>();
    final Map<String, AppData> answers = new HashMap<>();
    final OnAPIResponseListener listener = new OnAPIResponseListener() {
        @Override public void onAPIResponse(AppData data, String tag) { routes.put(tag, "response"); answers.put(tag, data); }
        @Override public void onInternalServerError(String message, String tag) { routes.put(tag, "server"); }
        @Override public void onAPIParsingException(JSONException e, String tag) { routes.put(tag, "parsing"); }
    };

    @Test
    public void answersInFlightTogetherReachTheListenerUnderTheirOwnTags() {
        signIn("anita@student.example", "anita123");
        AuthManager manager = new AuthManager(new AuthParser(), listener);
        manager.getSubjectsName("GET_SUBJECT_NAME", "12,14");
        manager.checkUserSession("CHECK_USER_SESSION");
        assertTrue(host.runUntil(() -> routes.size() == 2, WAIT));

        // each body went through the parser under its own tag (the session parser can't read the subject list)
        assertEquals("response", routes.get("CHECK_USER_SESSION"));
        assertEquals("true", answers.get("CHECK_USER_SESSION").getData());
        assertEquals("response", routes.get("GET_SUBJECT_NAME"));
    }
}
