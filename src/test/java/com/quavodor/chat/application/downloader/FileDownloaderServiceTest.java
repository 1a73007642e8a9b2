/*
 * Drives FileDownloaderService end to end. Each test asks the service to download a URL, starts
 * the queued service intent by hand as the system would, and waits on the test host for the
 * notification text or the listener log. It then checks the written file, the notification and the
 * DownloadState rows. A FileDownloadReceiver registered before each test appends what it hears to
 * a thread-safe list, read in order by the assertions. Local HTTP servers, made per test and
 * stopped afterwards, give answers the backend does not: a broken-off body, or no length.
 */
package com.quavodor.chat.application.downloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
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
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class FileDownloaderServiceTest extends JobTestBase {

    /**
     * Served by the shared test backend; the first test expects it to arrive as 262144 bytes.
     */
    private static final String NOTES = "https://www.learning-portal.example/files/chapter-notes.pdf";

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = app.getSystemService(NotificationManager.class);
    private final File out = new File(app.getFilesDir(), "chapter-notes.pdf");
    /** What a screen listening with a FileDownloadReceiver hears. */
    private final List<String> heard = new CopyOnWriteArrayList<>();
    /**
     * Servers started by serve, kept so that stopServers can close each one after the test and
     * free its port.
     */
    private final List<HttpServer> servers = new ArrayList<>();

    @Before
    public void listen() {
        // Registered on the application context before each test so no broadcast from the service
        // is missed; each callback becomes a short string, so a test can compare the whole
        // sequence as text.
        app.registerReceiver(new FileDownloadReceiver(new FileDownloadReceiver.FileDownloaderListener() {
            public void onPreparingDownload(long soFar, long total) {
                heard.add("preparing " + soFar + "/" + total);
            }

            public void onProgress(long soFar, long total, String speed) {
                // Only the total is logged, not soFar or speed, so the log stays the same however
                // the bytes are split into chunks.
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

    @After
    public void stopServers() {
        // stop(0) closes each server at once without waiting for open exchanges.
        servers.forEach(server -> server.stop(0));
    }

    /** The whole file comes; listeners hear its size and its path, where it stays; its row is dropped. */
    @Test
    public void downloadedFileIsAnnouncedThenItsRowDropped() throws Exception {
        signedInStudent();
        FileDownloaderService.downloadFile(app, NOTES, out.getPath(), "Chapter notes");
        // downloadFile only queues a start-service intent; nothing downloads until
        // runStartedService creates the service and delivers that intent.
        runStartedService();
        // Waits for both the notification text and the completion broadcast, since the assertions
        // below read both the listener log and the notification.
        assertTrue(host.runUntil(() -> "Download complete".equals(text(NOTES))
                && heard.contains("completed " + out.getPath()), 30000));
        // The first broadcast reports 0 of 0 before any size is known; the next one carries the
        // full 262144-byte total from the response.
        assertEquals("preparing 0/0", heard.get(0));
        assertEquals("progress of 262144", heard.get(1));
        assertEquals("completed " + out.getPath(), heard.get(heard.size() - 1));
        assertEquals(R.drawable.ic_cloud_done_white_24dp, notification(NOTES).getSmallIcon().getResId());
        assertEquals(262144, out.length());
        // A finished download leaves no DownloadState row for its URL.
        assertEquals(0, states().queryForEq("downloadUrl", NOTES).size());
    }

    /** The connection drops midway; Retry, from a server that ignores Range, writes the file once, not after the part. */
    @Test
    public void retryFromServerIgnoringRangeWritesTheFileOnce() throws Exception {
        signedInStudent();
        // A fixed seed gives the same bytes on each run, so a file written twice or shifted cannot
        // match by chance.
        byte[] file = new byte[262144];
        new Random(7).nextBytes(file);
        AtomicInteger answers = new AtomicInteger();
        String url = serve(exchange -> { // always 200 with the whole file; the first answer breaks off
            exchange.sendResponseHeaders(200, file.length);
            // The first answer sends 100000 of the 262144 bytes it announced and then closes, so
            // the client gets a short body; later answers send all of it.
            exchange.getResponseBody().write(file, 0, answers.getAndIncrement() == 0 ? 100000 : file.length);
            exchange.getResponseBody().flush();
            exchange.close();
        });
        FileDownloaderService.downloadFile(app, url, out.getPath(), "Chapter notes");
        runStartedService();
        // Waits until the broken download is stored as one ERROR row, by which point the failure
        // notification with its Retry action is up.
        assertTrue(host.runUntil(() -> failedRows(url) == 1, 30000));
        // actions[0] is Retry, as the unreachable-server test checks; sending its PendingIntent
        // queues another service start, which the next line runs.
        notification(url).actions[0].actionIntent.send();
        runStartedService();
        assertTrue(host.runUntil(() -> "Download complete".equals(text(url)), 30000));
        // An appended result would be 100000 + 262144 = 362144 bytes; exact equality shows the
        // retry replaced the partial file.
        assertArrayEquals(file, Files.readAllBytes(out.toPath()));
    }

    /** A server that sends no length: listeners hear the total as unknown (0). */
    @Test
    public void fileOfUnknownLengthHasNoTotal() throws Exception {
        signedInStudent();
        String url = serve(exchange -> {
            exchange.sendResponseHeaders(200, 0); // sent in chunks, with no Content-Length
            exchange.getResponseBody().write(new byte[262144]);
            exchange.close();
        });
        FileDownloaderService.downloadFile(app, url, out.getPath(), "Chapter notes");
        runStartedService();
        assertTrue(host.runUntil(() -> "Download complete".equals(text(url)), 30000));
        // heard.get(1) is the first progress broadcast after preparing; the 262144-byte check
        // shows that a missing length does not cut the download short.
        assertEquals("progress of 0", heard.get(1));
        assertEquals(262144, out.length());
    }

    /** With the server gone the row keeps the error and the path; Retry tries again, Cancel removes the notice. */
    @Test
    public void unreachableServerOffersRetryAndCancel() throws Exception {
        // Nothing listens on the port that goneServer picked, so the connection cannot succeed.
        String url = goneServer() + "/files/chapter-notes.pdf";
        FileDownloaderService.downloadFile(app, url, out.getPath(), "Chapter notes");
        runStartedService();
        // heard.size() == 2 waits for the error broadcast as well as the ERROR row, so the log
        // check below sees both entries.
        assertTrue(host.runUntil(() -> failedRows(url) == 1 && heard.size() == 2, 30000));
        assertEquals("[preparing 0/0, error]", heard.toString());
        assertEquals(out.getPath(), states().queryForEq("downloadUrl", url).get(0).getDownloadFilePath());
        Notification failed = notification(url);
        // A failed notification switches to the warning icon, unlike the done icon of the
        // completed download in the first test.
        assertEquals(R.drawable.ic_warning_white_24dp, failed.getSmallIcon().getResId());
        assertEquals("Retry", failed.actions[0].title);
        assertEquals("Cancel", failed.actions[1].title);

        failed.actions[0].actionIntent.send();
        // runStartedService returns the intent it delivered, so its action shows that the Retry
        // button started the service with RETRY_ACTION.
        assertEquals(FileDownloaderService.ACTION.RETRY_ACTION, runStartedService().getAction());
        // notification(url) != failed tells the new notice from the old one, and a non-null
        // actions array shows it is again a failure notice with buttons.
        assertTrue(host.runUntil(() -> heard.size() == 4 && notification(url) != failed
                && notification(url).actions != null, 30000)); // the retry has failed too
        assertEquals("[preparing 0/0, error, preparing 0/0, error]", heard.toString());

        // actions[1] is Cancel; once the service handles it, no notification for this URL is left.
        notification(url).actions[1].actionIntent.send();
        runStartedService();
        assertTrue(host.runUntil(() -> notification(url) == null, 10000));
    }

    /** Two downloads fail one after the other; the first one's Retry and Cancel still act on the first. */
    @Test
    public void eachFailedDownloadKeepsItsOwnRetryAndCancel() throws Exception {
        // The two URLs differ at least in their paths, so their hash codes, and with them their
        // notification ids, are expected to differ.
        String first = goneServer() + "/files/chapter-notes.pdf", second = goneServer() + "/files/sample-paper.pdf";
        FileDownloaderService.downloadFile(app, first, out.getPath(), "Chapter notes");
        runStartedService();
        assertTrue(host.runUntil(() -> failedRows(first) == 1, 30000));
        FileDownloaderService.downloadFile(app, second, new File(app.getFilesDir(), "sample-paper.pdf").getPath(), "Sample paper");
        runStartedService();
        assertTrue(host.runUntil(() -> failedRows(second) == 1, 30000));
        // Each action of the first failure is sent in turn and the next queued service intent is
        // read straight away, so each check sees only the intent that this action queued.
        for (Notification.Action action : notification(first).actions) {
            action.actionIntent.send();
            // Each button must carry the first URL in its downloadUrl extra, even after the second
            // failure has posted its own buttons.
            assertEquals(first, shadowOf(app).getNextStartedService().getStringExtra("downloadUrl"));
        }
    }

    /** The signed-in student whose subjects a finished download asks for. */
    private void signedInStudent() throws Exception {
        NewProfileData profile = new NewProfileData();
        profile.setUserId(1001);
        profile.setUserLoggedIn(true);
        profile.setBoardId(1);
        profile.setGradeId(10);
        // Written straight through the profile DAO, with the signed-in flag set, instead of
        // signing in through the server.
        QuavodorApplication.getInstance().getHelper().getProfileDataDao().create(profile);
    }

    /** The address of a file on a server of this test's own, which answers as the handler does. */
    private String serve(HttpHandler answer) throws IOException {
        // Port 0 lets the system choose a free port, and a backlog of 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", answer);
        server.start();
        servers.add(server);
        // Every served URL has the same path, since the root context answers any path with the
        // same handler.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/files/chapter-notes.pdf";
    }

    /** The backend's address on a port that nothing listens on. */
    private static String goneServer() throws Exception {
        // The socket is bound just long enough to learn a free port and is closed on return, so
        // nothing listens there afterwards unless another process takes it.
        try (ServerSocket gone = new ServerSocket(0)) {
            return "https://www.learning-portal.example:" + gone.getLocalPort();
        }
    }

    /** Starts the service the app asked for, as the system would. */
    private Intent runStartedService() {
        Intent intent = shadowOf(app).getNextStartedService();
        // startCommand(0, 1) delivers the intent with no flags and start id 1; a new service
        // object is built on each call.
        Robolectric.buildService(FileDownloaderService.class, intent).create().startCommand(0, 1);
        return intent;
    }

    private Notification notification(String url) {
        // The notification id is the URL's hash code; null comes back when no notice for that URL
        // is showing.
        return shadowOf(notifications).getNotification(url.hashCode());
    }

    private String text(String url) {
        Notification notification = notification(url);
        // Returns null when no notice is up, so waits on text() keep polling until one appears.
        return notification == null ? null : String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    private Dao<DownloadState, Integer> states() throws Exception {
        return QuavodorApplication.getInstance().getHelper().getDownloadStatesDao();
    }

    private long failedRows(String url) {
        try {
            // Counts only rows for the URL in the ERROR state, so a row still in progress does not
            // satisfy the waits.
            return states().queryBuilder().where().eq("downloadUrl", url).and()
                    .eq("downloadState", FileDownloaderService.FILE_DOWNLOAD_LIFE_CYCLE_STATE.ERROR).countOf();
        } catch (Exception e) {
            // Rethrown unchecked so that failedRows can be used inside the wait conditions without
            // a throws clause.
            throw new IllegalStateException(e);
        }
    }
}
