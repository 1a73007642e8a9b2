package com.quavodor.chat.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.quavodor.chat.application.controller.SaveBoardGradeData;
import com.quavodor.chat.modules.account.model.data.Board;
import com.quavodor.chat.utils.CommonUtils;
import com.quavodor.chat.utils.SharedPrefUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.util.List;

import stubhost.AndroidHost;
import stubserver.StubServer;

/**
 * The application's start-up, run by Robolectric as the process starts (the server is up before that).
 */
@RunWith(RobolectricTestRunner.class)
public class QuavodorApplicationTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void firstStartFetchesCatalogueFromServerAndSavesIt() {
        QuavodorApplication app = QuavodorApplication.getInstance();
        assertTrue("curriculum, then grades, then the flag",
                new AndroidHost().runUntil(SharedPrefUtils::isBoardGradeDataFetched, 60000));

        List<Board> saved = SaveBoardGradeData.readBoardGradeData(app);
        assertEquals(7, saved.size());
        assertEquals(1, saved.get(0).getDisplayOrder()); // only the server's boards carry an order
        assertEquals(11, saved.get(0).getGradeList().size()); // CBSE: VI to XII, grade V left out
        assertEquals(7, saved.get(1).getGradeList().size()); // ICSE: VI to XII Science
        assertEquals(saved.size(), app.getCurrentBoardList().size());
    }

    /** Offline at the first start: the catalogue comes from the asset files, and the next start fetches again. */
    @Test
    @Config(application = OfflineApplication.class)
    public void offlineStartFallsBackToAssetCatalogue() {
        QuavodorApplication app = QuavodorApplication.getInstance();
        List<Board> saved = SaveBoardGradeData.readBoardGradeData(app);
        assertEquals(7, saved.size());
        assertEquals(0, saved.get(0).getDisplayOrder());
        assertEquals(11, saved.get(0).getGradeList().size());
        assertFalse(SharedPrefUtils.isBoardGradeDataFetched());
        assertEquals(7, saved.get(1).getGradeList().size()); // the same catalogue as the server's
        // so the grade mapping works offline too: ICSE has no XI Humanities, XI Science stands in
        assertEquals(11, CommonUtils.getAppGradeId(2, 14));
    }

    /** The server fails at the first start: the same fallback, reached through the request's error. */
    @Test
    @Config(application = ServerDownApplication.class)
    public void serverDownAtStartFallsBackToAssetCatalogue() {
        QuavodorApplication app = QuavodorApplication.getInstance();
        assertTrue(new AndroidHost().runUntil(() -> app.getCurrentBoardList() != null, 60000));
        StubServer.reset();
        assertEquals(0, SaveBoardGradeData.readBoardGradeData(app).get(0).getDisplayOrder());
        assertFalse(SharedPrefUtils.isBoardGradeDataFetched());
    }

    /** The app whose server fails every call when it starts. */
    public static class ServerDownApplication extends stubhost.HostApplication {
        @Override
        public void onCreate() {
            StubServer.call("POST", "/_stub/down", "");
            super.onCreate();
        }
    }

    /** The app with no network at all when it starts. */
    public static class OfflineApplication extends stubhost.HostApplication {
        @Override
        public void onCreate() {
            ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE));
            connectivity.clearAllNetworks();
            connectivity.setActiveNetworkInfo(null);
            super.onCreate();
        }
    }
}
