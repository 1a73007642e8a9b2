/*
 * Turns download broadcasts from FileDownloaderService into calls on a FileDownloaderListener. The
 * service builds each intent with getIntent, adds the extras that stage needs, and sends it.
 * onReceive reads the stage number and the matching extras, then calls one listener method. A
 * receiver made without a listener drops every broadcast, as it does any intent with another
 * action.
 */
package com.quavodor.chat.application.downloader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class FileDownloadReceiver extends BroadcastReceiver {

    /**
     * Null when the no-argument constructor is used, and onReceive then returns at once.
     */
    private FileDownloaderListener fileDownloaderListener;

    public static final String FILE_DOWNLOAD_ACTION = "com.quavodor.FILE_DOWNLOAD_RECEIVER";
    public static final String FILE_DOWNLOAD_STATE = "STATE";
    public static final String FILE_SO_FAR_DOWNLOADED_SIZE = "FILE_SO_FAR_DOWNLOADED_SIZE";
    public static final String FILE_TOTAL_SIZE = "FILE_TOTAL_SIZE";
    public static final String DOWNLOADING_SPEED_MESSAGE = "DOWNLOADING_SPEED_MESSAGE";
    public static final String ERROR_MESSAGE = "ERROR_MESSAGE";
    public static final String FILE_PATH = "FILE_PATH";

    public FileDownloadReceiver() {
    }

    public FileDownloadReceiver(FileDownloaderListener fileDownloaderListener) {
        this.fileDownloaderListener = fileDownloaderListener;
    }

    /**
     * Gives an intent holding the shared action and the stage number only; the caller adds the
     * extras that this stage's case in onReceive reads.
     */
    public static Intent getIntent(int fileDownloadState) {
        Intent intent = new Intent(FILE_DOWNLOAD_ACTION);

        intent.putExtra(FILE_DOWNLOAD_STATE, fileDownloadState);

        return intent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (!FILE_DOWNLOAD_ACTION.equals(intent.getAction()) || fileDownloaderListener == null) {
            return;
        }

        // A missing stage reads as -1, which matches no case, so the intent is ignored.
        int state = intent.getIntExtra(FILE_DOWNLOAD_STATE, -1);

        switch (state) {

            case FileDownloaderService.FILE_DOWNLOAD_LIFE_CYCLE_STATE.PREPARING:

                // Sizes missing from the intent read as 0.
                long fileSoFarDownloadedSize = intent.getLongExtra(FILE_SO_FAR_DOWNLOADED_SIZE, 0);
                long fileTotalSize = intent.getLongExtra(FILE_TOTAL_SIZE, 0);

                fileDownloaderListener.onPreparingDownload(fileSoFarDownloadedSize, fileTotalSize);

                break;

            case FileDownloaderService.FILE_DOWNLOAD_LIFE_CYCLE_STATE.DOWNLOADING:

                fileSoFarDownloadedSize = intent.getLongExtra(FILE_SO_FAR_DOWNLOADED_SIZE, 0);
                fileTotalSize = intent.getLongExtra(FILE_TOTAL_SIZE, 0);
                String downloadingSpeedMessage = intent.getStringExtra(DOWNLOADING_SPEED_MESSAGE);

                fileDownloaderListener.onProgress(fileSoFarDownloadedSize, fileTotalSize, downloadingSpeedMessage);

                break;

            case FileDownloaderService.FILE_DOWNLOAD_LIFE_CYCLE_STATE.ERROR:

                String errorMessage = intent.getStringExtra(ERROR_MESSAGE);

                // The service can pass an exception's message here, which may be null; listeners
                // then get this fixed text instead.
                if (errorMessage == null) {
                    errorMessage = "Downloading failed";
                }

                fileDownloaderListener.onError(errorMessage);

                break;

            case FileDownloaderService.FILE_DOWNLOAD_LIFE_CYCLE_STATE.COMPLETED:

                String filePath = intent.getStringExtra(FILE_PATH);

                fileDownloaderListener.onDownloadCompleted(filePath);

                break;
        }

    }

    public interface FileDownloaderListener {
        void onDownloadCompleted(String filePath);

        void onProgress(long fileSoFarDOwnloadedSize, long totalFileSize, String downloadingSpeedMessage);

        void onError(String errorMessage);

        void onPreparingDownload(long fileSoFarDownloadedSize, long fileTotalSize);
    }
}
