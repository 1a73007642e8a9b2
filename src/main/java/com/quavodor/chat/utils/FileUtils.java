/*
 * Reads a whole asset from the app's AssetManager into memory and decodes it as UTF-8 text.
 */
package com.quavodor.chat.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    /**
     * The whole asset as UTF-8 text, or null when it can't be read.
     */
    public static String getAssetFileAsString(Context context, String assetPath) {
        // try-with-resources closes the stream both on the return and on the exception path.
        try (InputStream inputStream = context.getAssets().open(assetPath)) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // Each read fills at most 8192 bytes, so a 20,000-byte asset needs at least three
            // reads.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            // The bytes are decoded only once, at the end, so a multi-byte character split across
            // two reads still decodes correctly.
            return outputStream.toString("UTF-8");
        } catch (IOException e) {
            // A missing asset and a failed read both end here, so callers must check for null.
            return null;
        }
    }
}
