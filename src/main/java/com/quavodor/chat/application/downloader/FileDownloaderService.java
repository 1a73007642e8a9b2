/*
 * Downloads a file over HTTP on the IntentService worker thread, one request at a time, and
 * resumes from the byte count stored in a DownloadState row keyed by URL. downloadFile queues a
 * start intent, and onHandleIntent runs makeDownloadRequest. That method loads or creates the row,
 * sends a Range request with the application's cookie store, and writes the body into the file at
 * the saved offset. Along the way it keeps the row, a notification and FileDownloadReceiver
 * broadcasts in step. Errors leave the row in ERROR with Retry and Cancel actions on the
 * notification; success deletes the row and starts a subject API call through AccountManager.
 */
package com.quavodor.chat.application.downloader;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.http.AndroidHttpClient;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.quavodor.chat.R;
import com.quavodor.chat.application.QuavodorApplication;
import com.quavodor.chat.application.downloader.data.DownloadState;
import com.quavodor.chat.application.model.data.AppData;
import com.quavodor.chat.application.model.listener.OnAPIResponseListener;
import com.quavodor.chat.modules.account.model.manager.AccountManager;
import com.quavodor.chat.modules.account.model.parser.UserApiParser;
import com.quavodor.chat.modules.app_init_auth.model.data.NewProfileData;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.sql.SQLException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONException;

/**
 * Of the AccountManager callbacks it implements, only onAPIResponse for COMPLETE_SUBJECT_API does
 * anything.
 */
public class FileDownloaderService extends IntentService implements OnAPIResponseListener {

    private static final String LOG = "FileDownloaderService";

    /**
     * Minimum gap between progress reports, and also the time span getSpeedMessage divides by.
     */
    private final long PUBLISH_PROGRESS_INTERVAL = 5000; // in milliseconds
    /**
     * Starts at 0, so the first read of the first download reports at once; it is not reset
     * between downloads handled by the same instance.
     */
    private long lastProgressPublishTime = 0;
    /**
     * Byte count at the last progress report; getSpeedMessage measures speed from it.
     */
    private long lastDownloadedBytes = 0;
    private AccountManager accountManager;
    /**
     * Size of each read from the response stream into the file.
     */
    private final int BUFFER_SIZE = 1024;

    public interface ACTION {
        String START_DOWNLOAD_ACTION = "com.quavodor.action.START_DOWNLOAD";
        String RETRY_ACTION = "com.quavodor.action.RETRY_DOWNLOAD";
        String CANCEL_ACTION = "com.quavodor.action.CANCEL_DOWNLOAD";
    }

    /**
     * Stage numbers shared by the broadcasts and the stored DownloadState; FileDownloadReceiver
     * switches on them.
     */
    public interface FILE_DOWNLOAD_LIFE_CYCLE_STATE {
        int PREPARING = 0;
        int DOWNLOADING = 1;
        int ERROR = 2;
        int COMPLETED = 3;
    }

    @Override
    public void onAPIParsingException(JSONException e, String apiType) {

    }

    @Override
    public void onAPIResponse(AppData data, String apiType) {
        // Skipped once requestSubjectData has set accountManager, which it does before starting this
        // call.
        if (apiType.equals("COMPLETE_SUBJECT_API")) {
            if (data != null && data.isSucceeded() && accountManager==null) {
                accountManager = new AccountManager(new UserApiParser(), this);
            }
        }
    }

    @Override
    public void onInternalServerError(String errorMsg, String apiType) {

    }



    public FileDownloaderService() {

        this("FileDownloaderService");
    }

    public FileDownloaderService(String name) {

        super(name);
    }

    /**
     * Queues a start intent carrying the three extras that onHandleIntent reads; the retry intent
     * built in publishErrorOnNotification uses the same extra names.
     */
    public static void downloadFile(Context context, String downloadUrl, String outputFilePath, String notificationTitle) {
        Intent intent = new Intent(context, FileDownloaderService.class);

        intent.setAction(ACTION.START_DOWNLOAD_ACTION);

        intent.putExtra("downloadUrl", downloadUrl);
        intent.putExtra("outputFilePath", outputFilePath);
        intent.putExtra("notificationTitle", notificationTitle);

        context.startService(intent);

    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // Intents are handled one at a time on the worker thread, so a retry or cancel waits until
        // any running download returns.
        if (intent.getAction().equals(ACTION.START_DOWNLOAD_ACTION) || intent.getAction().equals(ACTION.RETRY_ACTION)) {

            String downloadUrl = intent.getStringExtra("downloadUrl");
            String outputFilePath = intent.getStringExtra("outputFilePath");
            String notificationTitle = intent.getStringExtra("notificationTitle");

            makeDownloadRequest(downloadUrl, outputFilePath, notificationTitle);

        } else if (intent.getAction().equals(ACTION.CANCEL_ACTION)) {

            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            String downloadUrl = intent.getStringExtra("downloadUrl");
            // A download's notification id is its URL's hashCode, the same value every notify call
            // in this class uses.
            int requestId = downloadUrl.hashCode();

            notificationManager.cancel(requestId);

            // IntentService stops itself once no intents are left, so downloads queued behind
            // this cancel still run.
        }
    }


    private void makeDownloadRequest(String downloadUrl, String outputFilePath, String notificationTitle) {


        // The application's shared cookie store goes with the request, so the cookies it holds are
        // sent.
        HttpContext mHttpContext = new BasicHttpContext();
        mHttpContext.setAttribute(ClientContext.COOKIE_STORE, QuavodorApplication.getInstance().cookieStore);

        HttpGet request = new HttpGet(downloadUrl);

        AndroidHttpClient client = AndroidHttpClient.newInstance(System.getProperty("http.agent"));
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from Android O; the builder below names the same channel id, which
        // NotificationCompat ignores on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("com.quavodor.school.notification", "quavodor", NotificationManager.IMPORTANCE_HIGH);
            if(notificationManager != null){
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "com.quavodor.school.notification");

        builder.setContentTitle(notificationTitle)
                .setContentText("Downloading...")
                .setSmallIcon(R.drawable.ic_cloud_download_white_24dp);

        // Loads the saved row for this URL or creates a new one, so a retry resumes from the count
        // stored by the last failed attempt.
        DownloadState downloadState = getDownloadState(downloadUrl);

        long downloadedBytesSoFar = downloadState.getDownloadedBytesSoFar();
        long totalBytes = downloadState.getTotalBytes();

        // Shows the resume point before any network work; with a total of 0 the bar is
        // indeterminate.
        publishDownloadPercentToNotification(downloadUrl, downloadedBytesSoFar, totalBytes, notificationManager, builder, "");

        onPreparingDownload(downloadedBytesSoFar, totalBytes);

        downloadState.setDownloadFilePath(outputFilePath);
        // The path and PREPARING stage are saved now, so a retry built from this row knows where
        // to write.
        downloadState.setDownloadState(FILE_DOWNLOAD_LIFE_CYCLE_STATE.PREPARING);

        updateDownloadState(downloadState);

        BufferedInputStream inputStream = null;
        RandomAccessFile outputStream = null;

        try {

            File outputFile = new File(outputFilePath);

            // Free space is read before the request, from the directory that will hold the file.
            long freeSpace = outputFile.getParentFile().getFreeSpace();

            // With no saved total the range is left open-ended; for example, a first attempt from
            // 0 asks for bytes=0-.
            if (totalBytes == 0) {
                request.setHeader("Range", "bytes=" + downloadedBytesSoFar + "-");
            } else {
                request.setHeader("Range", "bytes=" + downloadedBytesSoFar + "-" + totalBytes);
            }

            HttpResponse response = client.execute(request, mHttpContext);

            // Any status outside 200 to 299 fails; for example, 404 / 100 is 4.
            if (response.getStatusLine().getStatusCode() / 100 != 2) {

                String errorMessage = "Downloading failed, http response code : " + response.getStatusLine().getStatusCode();

                onError(errorMessage);

                downloadState.setDownloadState(FILE_DOWNLOAD_LIFE_CYCLE_STATE.ERROR);
                downloadState.setDownloadedBytesSoFar(downloadedBytesSoFar);
                updateDownloadState(downloadState);

                publishErrorOnNotification(downloadState, errorMessage, notificationManager, builder, notificationTitle);

                return;

            } else {
                // Any answer but 206 carries the whole file, as from a server that ignores Range,
                // so it is written again from byte 0.
                if (response.getStatusLine().getStatusCode() != 206) {
                    downloadedBytesSoFar = 0;
                }
                // Only an attempt without a saved total takes the size from the response: the
                // bytes already saved plus the length sent. An unknown length (-1) leaves it 0.
                if (totalBytes == 0 && response.getEntity().getContentLength() >= 0) {
                    totalBytes = downloadedBytesSoFar + response.getEntity().getContentLength();
                }
            }

            // Compares the bytes still to come with the free space of the parent directory. For
            // example, 600 MB still to come with 100 MB free reports "500 MB more space required".
            if (totalBytes - downloadedBytesSoFar >= freeSpace) {
                String errorMessage = "No enough storage. " + ((totalBytes - downloadedBytesSoFar - freeSpace) / (1024 * 1024)) + " MB more space required";

                onError(errorMessage);

                downloadState.setDownloadState(FILE_DOWNLOAD_LIFE_CYCLE_STATE.ERROR);
                downloadState.setDownloadedBytesSoFar(downloadedBytesSoFar);
                updateDownloadState(downloadState);

                publishErrorOnNotification(downloadState, errorMessage, notificationManager, builder, notificationTitle);

                return;
            }

            inputStream = new BufferedInputStream(response.getEntity().getContent());
            // "rw" keeps the bytes earlier attempts wrote, anything past them is cut off, and the
            // seek places new data right after them.
            outputStream = new RandomAccessFile(outputFilePath, "rw");
            outputStream.setLength(downloadedBytesSoFar);

            outputStream.seek(downloadedBytesSoFar);

            byte[] buffer = new byte[BUFFER_SIZE];
            int bytesRead = -1;

            // DOWNLOADING is stored with the final offset and total before the first read, so an
            // interrupted attempt still leaves the size for its retry.
            downloadState.setDownloadState(FILE_DOWNLOAD_LIFE_CYCLE_STATE.DOWNLOADING);
            downloadState.setDownloadedBytesSoFar(downloadedBytesSoFar);
            downloadState.setTotalBytes(totalBytes);
            updateDownloadState(downloadState);
            // The speed counts only the bytes of this attempt.
            lastDownloadedBytes = downloadedBytesSoFar;

            // The count grows only after a write succeeds, so the value saved on failure never
            // exceeds the bytes written in this attempt.
            while ((bytesRead = inputStream.read(buffer, 0, BUFFER_SIZE)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
                downloadedBytesSoFar += bytesRead;

                // Reports at most once per interval, and the row is updated only at these points.
                // If the process dies, the row can lag the file by up to one interval; the next
                // attempt's setLength then cuts the extra bytes off.
                if (isTimeSuitableToPublishProgress()) {
                    String speedMessage = getSpeedMessage(downloadedBytesSoFar, totalBytes);

                    onProgress(downloadedBytesSoFar, totalBytes, speedMessage);

                    publishDownloadPercentToNotification(downloadUrl, downloadedBytesSoFar, totalBytes, notificationManager, builder,
                            speedMessage);

                    downloadState.setDownloadState(FILE_DOWNLOAD_LIFE_CYCLE_STATE.DOWNLOADING);
                    downloadState.setDownloadedBytesSoFar(downloadedBytesSoFar);
                    updateDownloadState(downloadState);
                }


            }

            // Listeners hear of completion before the row is marked COMPLETED and then deleted;
            // the file stays for them.
            onDownloadCompleted(outputFilePath);
            downloadState.setDownloadState(FILE_DOWNLOAD_LIFE_CYCLE_STATE.COMPLETED);
            downloadState.setDownloadFilePath(outputFilePath);
            updateDownloadState(downloadState);

            builder.setContentText("Download complete")
                    .setProgress(0, 0, false)
                    .setOngoing(false)
                    .setSmallIcon(R.drawable.ic_cloud_done_white_24dp)
                    .setAutoCancel(true);
            // deleteDownloadState can throw SQLException. That, or a failure in
            // requestSubjectData, lands in the catch below after completion was already broadcast.
            deleteDownloadState(downloadUrl);

            requestSubjectData(outputFilePath);

            Log.d(LOG, "Completed..");

            // Posted under the same id, so the finished notification replaces the progress one.
            notificationManager.notify(downloadUrl.hashCode(), builder.build());

        } catch (Exception e) {
            // The message may be null; FileDownloadReceiver then substitutes its default text.
            onError(e.getMessage());

            publishErrorOnNotification(downloadState, e.getMessage(), notificationManager, builder, notificationTitle);

            downloadState.setDownloadState(FILE_DOWNLOAD_LIFE_CYCLE_STATE.ERROR);
            // Saves the bytes written before the failure, so Retry resumes from them.
            downloadState.setDownloadedBytesSoFar(downloadedBytesSoFar);
            updateDownloadState(downloadState);

            e.printStackTrace();
        } finally {

            // Each stream closes in its own try, so a failure closing one does not skip the other
            // or the client.
            try {

                if (outputStream != null) {
                    outputStream.close();
                }

            } catch (IOException e) {
            }

            try {

                if (inputStream != null) {
                    inputStream.close();
                }

            } catch (IOException e) {
            }

            client.close();

        }

    }


    /**
     * Speed assumes that exactly PUBLISH_PROGRESS_INTERVAL has passed since the last report. For
     * example, 2,560,000 new bytes give 2500 KB over 5 s, which is 500 Kbps. With 10,240,000 bytes
     * left, 10,240,000 / 500 / 1024 gives an ETA of 20 second(s).
     */
    private String getSpeedMessage(long downloadedBytesSoFar, long totalBytes) {
        String speedMessage = "";

        float downloadedKilobytes = (downloadedBytesSoFar - lastDownloadedBytes) / (float) 1024;
        float downloadedKilobytesPerSecond = downloadedKilobytes / (PUBLISH_PROGRESS_INTERVAL / (float) 1000);
        // Moves the baseline so the next report counts only bytes read after this one.
        lastDownloadedBytes = downloadedBytesSoFar;

        int downloadingSpeed = (int) downloadedKilobytesPerSecond;
        int eta = (int) (((totalBytes - downloadedBytesSoFar) / downloadedKilobytesPerSecond) / (float) 1024);

        String downloadingSpeedMessage = "Kbps";

        // Integer division, so 3000 becomes 2 Mbps.
        if (downloadingSpeed > 1024) { // megabytes per second
            downloadingSpeed = downloadingSpeed / 1024;
            downloadingSpeedMessage = "Mbps";
        }

        String etaMessage = "second(s)";

        // Each branch picks the largest unit that fits: 90 seconds shows as 1 minute(s), and 7200
        // as 2 hour(s).
        if (eta >= 60 && eta < (60 * 60)) { // convert to minutes
            eta = eta / 60;
            etaMessage = "minute(s)";
        } else if (eta >= (60 * 60) && eta < (24 * 60 * 60)) { // convert to hours
            eta = eta / (60 * 60);
            etaMessage = "hour(s)";
        } else if (eta >= (24 * 60 * 60) && eta < (7 * 24 * 60 * 60)) { // convert to days
            eta = eta / (24 * 60 * 60);
            etaMessage = "day(s)";
        } else if (eta >= (7 * 24 * 60 * 60)) { // convert to weeks
            eta = eta / (7 * 24 * 60 * 60);
            etaMessage = "week(s)";
        }

        speedMessage = downloadingSpeed + " " + downloadingSpeedMessage + " " + "ETA " + eta + " " + etaMessage;

        return speedMessage;
    }

    /**
     * Takes the first row whose downloadUrl column equals the URL. If the query fails or finds
     * none, a new row holding only the URL is created. If that insert also fails, the unsaved
     * object is still returned, and updateDownloadState later writes it with createOrUpdate.
     */
    private DownloadState getDownloadState(String downloadUrl) {

        DownloadState downloadState = null;
        try {
            List<DownloadState> list = QuavodorApplication.getInstance().getHelper().
                    getDownloadStatesDao().queryForEq("downloadUrl", downloadUrl);

            if (list != null && list.size() > 0) {
                downloadState = list.get(0);
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }

        if (downloadState == null) {
            downloadState = new DownloadState();
            downloadState.setDownloadUrl(downloadUrl);

            try {
                QuavodorApplication.getInstance().getHelper().getDownloadStatesDao().create(downloadState);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return downloadState;
    }

    /**
     * Errors are only printed, so a failed write leaves the download running with a stale row.
     */
    private void updateDownloadState(DownloadState downloadState) {

        try {
            QuavodorApplication.getInstance().getHelper().getDownloadStatesDao().createOrUpdate(downloadState);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private void publishDownloadPercentToNotification(String downloadUrl, long downloadedBytesSoFar, long totalBytes,
                                                      NotificationManager notificationManager, NotificationCompat.Builder builder, String speedMessage) {

        if (totalBytes != 0) {
            // For example, 31,457,280 of 125,829,120 bytes gives 25 percent and the text "30 MB /
            // 120 MB" followed by the speed message.
            builder.setProgress(100, (int) (float) (100L * downloadedBytesSoFar / totalBytes), false);
            builder.setContentText((int) (downloadedBytesSoFar / (1024f * 1024f)) + " MB / " + (int) (totalBytes / (1024f * 1024f)) + " MB " + speedMessage);
        } else {
            // With an unknown total the bar is indeterminate, and the content text keeps whatever
            // was set before.
            builder.setProgress(100, 0, true);
        }

        // Not ongoing, so the user can swipe the notification away while the download runs.
        builder.setOngoing(false);

        notificationManager.notify(downloadUrl.hashCode(), builder.build());

    }

    /**
     * Turns this attempt's builder into an error notification under the same id, so it replaces
     * the progress one.
     */
    private void publishErrorOnNotification(DownloadState downloadState, String errorMessage,
                                            NotificationManager notificationManager,
                                            NotificationCompat.Builder builder, String notificationTitle) {

        builder.setContentText(errorMessage);
        builder.setSmallIcon(R.drawable.ic_warning_white_24dp);

        // Takes the URL and path from the stored row, so Retry resumes into the same file from the
        // saved offset.
        Intent retryIntent = new Intent(this, FileDownloaderService.class);
        retryIntent.putExtra("downloadUrl", downloadState.getDownloadUrl());
        retryIntent.putExtra("outputFilePath", downloadState.getDownloadFilePath());
        retryIntent.putExtra("notificationTitle", notificationTitle);
        retryIntent.setAction(ACTION.RETRY_ACTION);

        // Retry and Cancel use the download's notification id as request code and differ in
        // action, so each download keeps its own pair of PendingIntents. FLAG_UPDATE_CURRENT
        // refreshes their extras on every error of that download.
        builder.addAction(R.drawable.ic_refresh_white_24dp,
                "Retry", PendingIntent.getService(this, downloadState.getDownloadUrl().hashCode(),
                        retryIntent, PendingIntent.FLAG_UPDATE_CURRENT));

        Intent cancelIntent = new Intent(this, FileDownloaderService.class);
        cancelIntent.setAction(ACTION.CANCEL_ACTION);
        cancelIntent.putExtra("downloadUrl", downloadState.getDownloadUrl());

        builder.addAction(R.drawable.ic_close_black_24dp,
                "Cancel", PendingIntent.getService(this, downloadState.getDownloadUrl().hashCode(),
                        cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT));

        builder.setProgress(0, 0, false);
        builder.setOngoing(false);

        notificationManager.notify(downloadState.getDownloadUrl().hashCode(), builder.build());
    }

    /**
     * This and the three helpers below each build a FileDownloadReceiver intent for one stage, add
     * the extras that stage's case reads, and broadcast it.
     */
    private void onDownloadCompleted(String outputFilePath) {

        Intent intent = FileDownloadReceiver.getIntent(FILE_DOWNLOAD_LIFE_CYCLE_STATE.COMPLETED);
        intent.putExtra(FileDownloadReceiver.FILE_PATH, outputFilePath);

        sendBroadcast(intent);
    }

    private void onProgress(long downloadedBytesSoFar, long totalBytes, String speedMessage) {

        Intent intent = FileDownloadReceiver.getIntent(FILE_DOWNLOAD_LIFE_CYCLE_STATE.DOWNLOADING);
        intent.putExtra(FileDownloadReceiver.FILE_SO_FAR_DOWNLOADED_SIZE, downloadedBytesSoFar);
        intent.putExtra(FileDownloadReceiver.FILE_TOTAL_SIZE, totalBytes);
        intent.putExtra(FileDownloadReceiver.DOWNLOADING_SPEED_MESSAGE, speedMessage);

        sendBroadcast(intent);
    }

    private void onError(String errorMessage) {

        Intent intent = FileDownloadReceiver.getIntent(FILE_DOWNLOAD_LIFE_CYCLE_STATE.ERROR);
        intent.putExtra(FileDownloadReceiver.ERROR_MESSAGE, errorMessage);

        sendBroadcast(intent);
    }

    private void onPreparingDownload(long downloadedBytesSoFar, long totalBytes) {

        Intent intent = FileDownloadReceiver.getIntent(FILE_DOWNLOAD_LIFE_CYCLE_STATE.PREPARING);
        intent.putExtra(FileDownloadReceiver.FILE_SO_FAR_DOWNLOADED_SIZE, downloadedBytesSoFar);
        intent.putExtra(FileDownloadReceiver.FILE_TOTAL_SIZE, totalBytes);

        sendBroadcast(intent);
    }

    /**
     * Returns true at most once per interval and restarts the interval when it does.
     */
    private synchronized boolean isTimeSuitableToPublishProgress() {
        if (System.currentTimeMillis() - lastProgressPublishTime > PUBLISH_PROGRESS_INTERVAL) {
            lastProgressPublishTime = System.currentTimeMillis();
            return true;
        }

        return false;
    }

    /**
     * Removes every row stored for the URL; it is static, so it can be called without a service
     * instance, and an SQLException goes to the caller.
     */
    public static void deleteDownloadState(String downloadUrl) throws SQLException {

        List<DownloadState> downloadStates = QuavodorApplication.getInstance().getHelper().
                    getDownloadStatesDao().queryForEq("downloadUrl", downloadUrl);
        QuavodorApplication.getInstance().getHelper().getDownloadStatesDao().delete(downloadStates);

    }

    /**
     * Replaces accountManager and starts COMPLETE_SUBJECT_API for the current profile's board and
     * grade. The response arrives in onAPIResponse. The file at outputFilePath is kept: the
     * completion broadcast names it, and its receivers run after this.
     */
    private void requestSubjectData(String outputFilePath) {

        accountManager = new AccountManager(new UserApiParser(), this);
        NewProfileData newProfileData = QuavodorApplication.getInstance().getNewProfileData();

        // The course id comes from the profile's board, grade and foundation course details, and
        // it is sent with the same board and grade ids.
        String courseId = accountManager.getBoardGradeCourseId(newProfileData.getBoardId()+"", newProfileData.getGradeId()+"", newProfileData.getFoundationCourseDetails());

        accountManager.doSubjectApiDataCall("COMPLETE_SUBJECT_API",newProfileData.getBoardId(),newProfileData.getGradeId(),courseId);

    }

}
