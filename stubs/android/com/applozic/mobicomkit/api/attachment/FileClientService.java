// Stands in for the Applozic SDK class FileClientService.
package com.applozic.mobicomkit.api.attachment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.Log;

import com.applozic.mobicomkit.ChatHttp;
import com.applozic.mobicomkit.api.conversation.Message;

import java.io.IOException;

/** Bitmaps of attachments: local files, or fetched over the network. Blocking; null when there is none. */
public class FileClientService {

    private final Context context;

    public FileClientService(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The image at a local path or an http(s) URL. */
    public Bitmap loadMessageImage(Context context, String url) {
        if (url == null) {
            return null;
        }
        if (!url.startsWith("http")) {
            return BitmapFactory.decodeFile(url);
        }
        try {
            byte[] bytes = ChatHttp.download(this.context, url);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IOException e) {
            Log.w("FileClientService", "image download failed: " + url, e);
            return null;
        }
    }

    /** The downloaded image scaled down to about reqWidth, else the service's thumbnail. */
    public Bitmap loadThumbnailImage(Context context, Message message, int reqWidth, int reqHeight) {
        if (message.isAttachmentDownloaded()) {
            String path = message.getFilePaths().get(0);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            while (reqWidth > 0 && options.outWidth / (options.inSampleSize * 2) >= reqWidth) {
                options.inSampleSize *= 2;
            }
            return BitmapFactory.decodeFile(path, options);
        }
        FileMeta fileMeta = message.getFileMetas();
        return fileMeta == null ? null : loadMessageImage(context, fileMeta.getThumbnailUrl());
    }

    public Bitmap createAndSaveVideoThumbnail(String filePath) {
        return ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Video.Thumbnails.MINI_KIND);
    }
}
