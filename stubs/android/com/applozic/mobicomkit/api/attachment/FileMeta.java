// Stands in for the Applozic SDK class FileMeta.
package com.applozic.mobicomkit.api.attachment;

import java.io.Serializable;
import java.util.Locale;

/** An attachment stored at the chat service. */
public class FileMeta implements Serializable {

    private String blobKey;
    private String name;
    private long size;
    private String contentType;
    private String thumbnailUrl;

    public String getBlobKey() {
        return blobKey;
    }

    public String getName() {
        return name;
    }

    public String getContentType() {
        return contentType == null ? "" : contentType;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getSizeInReadableFormat() {
        if (size < 1024) {
            return size + " B";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.1f KB", size / 1024f);
        }
        return String.format(Locale.getDefault(), "%.1f MB", size / (1024f * 1024f));
    }
}
