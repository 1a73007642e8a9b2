/*
 * ORMLite row for one download's progress: its URL, target file path, lifecycle state code, bytes
 * downloaded so far and total bytes. The id is generated on insert, and the other fields are plain
 * accessors that callers read and set.
 */
package com.quavodor.chat.application.downloader.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Progress of one file download, looked up by its URL so a download can resume.
 */
@DatabaseTable(tableName = "download_state")
public class DownloadState {

    /**
     * Assigned by the database when the row is created; it is 0 before the insert.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String downloadUrl;
    @DatabaseField
    private String downloadFilePath;
    /**
     * One of FileDownloaderService.FILE_DOWNLOAD_LIFE_CYCLE_STATE.
     */
    @DatabaseField
    private int downloadState;
    @DatabaseField
    private long downloadedBytesSoFar;
    /**
     * Kept beside downloadedBytesSoFar; for example, 512,000 of 2,048,000 bytes is a quarter done.
     */
    @DatabaseField
    private long totalBytes;

    /**
     * ORMLite needs a no-argument constructor to build objects from rows when it reads them.
     */
    public DownloadState() {
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDownloadFilePath() {
        return downloadFilePath;
    }

    public void setDownloadFilePath(String downloadFilePath) {
        this.downloadFilePath = downloadFilePath;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public long getDownloadedBytesSoFar() {
        return downloadedBytesSoFar;
    }

    public void setDownloadedBytesSoFar(long downloadedBytesSoFar) {
        this.downloadedBytesSoFar = downloadedBytesSoFar;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }
}
