package com.quavodor.chat.application.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.IntentFilter;

import com.j256.ormlite.dao.Dao;
import com.quavodor.chat.JobTestBase;
import com.quavodor.chat.R;
import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.application.downloader.data.DownloadState;
import com.quavodor.chat.modules.app_init_auth.model.data.NewProfileData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class FileDownloaderServiceTest extends JobTestBase {

    private static final String NOTES = "https://www.learning-portal.example/files/chapter-notes.pdf";

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);
    private final File out = new File(app.getFilesDir(), "chapter-notes.pdf");
    /** What a screen listening with a FileDownloadReceiver hears. */
    private final List<String> heard = new CopyOnWriteArrayList<>();

    @Before
    public void listen() {
        app.registerReceiver(new FileDownloadReceiver(new FileDownloadReceiver.FileDownloaderListener() {
            public void onPreparingDownload(long soFar, long total) {
                heard.add("preparing " + soFar + "/" + total);
            }

            public void onProgress(long soFar, long total, String speed) {
                heard.add("progress of " + total);
            }

            public void onError(String message) {
                heard.add("error");
            }

            public void onDownloadCompleted(String path) {
                heard.add("completed " + path);
            }
        }), new IntentFilter(FileDownloadReceiver.FILE_DOWNLOAD_ACTION));
    }

    /** The whole file comes; listeners hear its size and the path; then the file and its row are dropped. */
    @Test
    public void downloadedFileIsAnnouncedThenDropped() throws Exception {
        NewProfileData profile = new NewProfileData(); // the signed-in student whose subjects are asked for at the end
        profile.setUserId(1001);
        profile.setUserLoggedIn(true);
        profile.setBoardId(1);
        profile.setGradeId(10);
        QuavodorApplication.getInstance().getHelper().getProfileDataDao().create(profile);

        FileDownloaderService.downloadFile(app, NOTES, out.getPath(), "Chapter notes");
        runStartedService();
        assertTrue(host.runUntil(() -> "Download complete".equals(text(NOTES))
                && heard.contains("completed " + out.getPath()), 30000));
        assertEquals("preparing 0/0", heard.get(0));
        assertEquals("progress of 262144", heard.get(1));
        assertEquals("completed " + out.getPath(), heard.get(heard.size() - 1));
        assertEquals(R.drawable.ic_cloud_done_white_24dp, notification(NOTES).getSmallIcon().getResId());
        assertFalse(out.exists());
        assertEquals(0, states().queryForEq("downloadUrl", NOTES).size());
    }

    /** With the server gone the row keeps the error and the path; Retry tries again, Cancel removes the notice. */
    @Test
    public void unreachableServerOffersRetryAndCancel() throws Exception {
        int port;
        try (ServerSocket gone = new ServerSocket(0)) {
            port = gone.getLocalPort();
        }
        String url = "https://www.learning-portal.example:" + port + "/files/chapter-notes.pdf";
        FileDownloaderService.downloadFile(app, url, out.getPath(), "Chapter notes");
        runStartedService();
        assertTrue(host.runUntil(() -> failedRows(url) == 1 && heard.size() == 2, 30000));
        assertEquals("[preparing 0/0, error]", heard.toString());
        assertEquals(out.getPath(), states().queryForEq("downloadUrl", url).get(0).getDownloadFilePath());
        Notification failed = notification(url);
        assertEquals(R.drawable.ic_warning_white_24dp, failed.getSmallIcon().getResId());
        assertEquals("Retry", failed.actions[0].title);
        assertEquals("Cancel", failed.actions[1].title);

        failed.actions[0].actionIntent.send();
        assertEquals(FileDownloaderService.ACTION.RETRY_ACTION, runStartedService().getAction());
        assertTrue(host.runUntil(() -> heard.size() == 4 && notification(url) != failed
                && notification(url).actions != null, 30000)); // the retry has failed too
        assertEquals("[preparing 0/0, error, preparing 0/0, error]", heard.toString());

        notification(url).actions[1].actionIntent.send();
        runStartedService();
        assertTrue(host.runUntil(() -> notification(url) == null, 10000));
    }

    /** Starts the service the app asked for, as the system would. */
    private Intent runStartedService() {
        Intent intent = shadowOf(app).getNextStartedService();
        Robolectric.buildService(FileDownloaderService.class, intent).create().startCommand(0, 1);
        return intent;
    }

    private Notification notification(String url) {
        return shadowOf(notifications).getNotification(url.hashCode());
    }

    private String text(String url) {
        Notification notification = notification(url);
        return notification == null ? null : String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    private Dao<DownloadState, Integer> states() throws Exception {
        return QuavodorApplication.getInstance().getHelper().getDownloadStatesDao();
    }

    private long failedRows(String url) {
        try {
            return states().queryBuilder().where().eq("downloadUrl", url).and()
                    .eq("downloadState", FileDownloaderService.FILE_DOWNLOAD_LIFE_CYCLE_STATE.ERROR).countOf();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
