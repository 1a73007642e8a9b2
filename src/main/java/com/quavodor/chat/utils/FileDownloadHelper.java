/*
 * Starts a system DownloadManager download into a public external directory and reports its end
 * through two abstract hooks that a subclass supplies. download enqueues the request, keeps the
 * returned id and registers downloadReceiver for completion broadcasts. The receiver ignores any
 * broadcast for another id, queries the finished row and calls postSuccessfulDownload or
 * postSuccessfulFailed.
 */
package com.quavodor.chat.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;

import java.io.IOException;
import java.net.MalformedURLException;

public abstract class FileDownloadHelper {

    private String outputFilePath;
    private String outputFileName;
    private long downloadReference;
    public static final String TAG = "FileDownloadHelper";
    private Context context;
    /**
     * Static, so each constructor call replaces the value seen through every instance.
     */
    public static String downloadObject="";
    private DownloadManager downloadManager;

    public FileDownloadHelper(String downloadObj) {
        downloadObject = downloadObj;
    }

    protected BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
       public void onReceive(Context context, Intent intent) {
            long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // Completion broadcasts arrive for every download in the system, and comparing ids
            // keeps other downloads from triggering this helper's hooks. The extra defaults to -1
            // when missing.
            if(referenceId!= downloadReference) {
                return;
            }
            DownloadManager downloadManagerRcvr = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            String action = intent.getAction();
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                DownloadManager.Query q = new DownloadManager.Query();
                q.setFilterById(referenceId);
                Cursor c = downloadManagerRcvr.query(q);
                // Success needs both a row for the id and a status that CommonUtils.checkStatus
                // accepts; an empty cursor counts as failure.
                if (c.moveToFirst() && CommonUtils.checkStatus(c)) {
                    postSuccessfulDownload();
                } else {
                    postSuccessfulFailed();
                }
                c.close();

            }
        }
    };

    public void download(String downloadUrl, Context context, String outputFilePath, String outputFileName, String downloadMsg) throws MalformedURLException, IOException {
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        this.outputFilePath = outputFilePath;
        this.outputFileName = outputFileName;
        this.context = context;

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        request.setTitle(downloadMsg);
        request.setDescription("Downloading Book");
        request.setDestinationInExternalPublicDir(outputFilePath + "", outputFileName);
        downloadReference = downloadManager.enqueue(request);

        // The receiver is registered only after downloadReference holds the new id, so the id
        // check in onReceive compares against this download.
        context.registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

    }

    public abstract void publishDownloadProgress(int downloadStatus, int fullSize);

    public abstract boolean verifyDownloadCancel();

    public abstract void postSuccessfulDownload();

    public abstract void postSuccessfulFailed();

}
