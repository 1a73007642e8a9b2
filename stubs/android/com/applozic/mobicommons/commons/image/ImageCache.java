// Stands in for the Applozic SDK class ImageCache.
package com.applozic.mobicommons.commons.image;

import android.graphics.Bitmap;
import android.util.LruCache;

import androidx.fragment.app.FragmentManager;

/** One memory cache of bitmaps for the process, sized by the first caller's share of the heap. */
public class ImageCache {

    private static ImageCache instance;
    private final LruCache<String, Bitmap> cache;

    private ImageCache(float memoryShare) {
        int kiloBytes = (int) Math.max(1024, Runtime.getRuntime().maxMemory() / 1024 * memoryShare);
        cache = new LruCache<String, Bitmap>(kiloBytes) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return Math.max(1, bitmap.getByteCount() / 1024);
            }
        };
    }

    public static synchronized ImageCache getInstance(FragmentManager fragmentManager, float memoryShare) {
        if (instance == null) {
            instance = new ImageCache(memoryShare);
        }
        return instance;
    }

    public Bitmap getBitmapFromMemCache(String key) {
        return key == null ? null : cache.get(key);
    }

    public void addBitmapToCache(String key, Bitmap bitmap) {
        if (key != null && bitmap != null) {
            cache.put(key, bitmap);
        }
    }
}
