// Stands in for the Applozic SDK class ImageLoader.
package com.applozic.mobicommons.commons.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.applozic.mobicomkit.ChatHttp;
import com.applozic.mobicomkit.api.conversation.Message;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Turns a load key into a bitmap with processBitmap on a background thread and sets it on the
 * view on the main thread, unless the view was given another key meanwhile.
 */
public abstract class ImageLoader {

    private static final Map<ImageView, String> PENDING = new WeakHashMap<>();
    private ImageCache imageCache;
    private int loadingImage;
    private boolean fadeIn = true;

    /**
     * Both arguments are ignored in this stub, unlike the SDK's loader, which keeps them.
     */
    public ImageLoader(Context context, int imageSize) {
    }

    protected abstract Bitmap processBitmap(Object data);

    public void setImageFadeIn(boolean fadeIn) {
        this.fadeIn = fadeIn;
    }

    public void addImageCache(FragmentManager fragmentManager, float memoryShare) {
        imageCache = ImageCache.getInstance(fragmentManager, memoryShare);
    }

    public void setLoadingImage(int resId) {
        loadingImage = resId;
    }

    public void loadImage(final Object data, final ImageView imageView) {
        if (data == null || imageView == null) {
            return;
        }
        final String key = data instanceof Message ? ((Message) data).getKeyString() : String.valueOf(data);
        Bitmap cached = imageCache == null ? null : imageCache.getBitmapFromMemCache(key);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        if (loadingImage != 0) {
            imageView.setImageResource(loadingImage);
        }
        synchronized (PENDING) {
            PENDING.put(imageView, key);
        }
        ChatHttp.BACKGROUND.execute(() -> {
            final Bitmap bitmap = processBitmap(data);
            ChatHttp.onMain(() -> {
                synchronized (PENDING) {
                    if (!key.equals(PENDING.get(imageView))) {
                        return;
                    }
                    PENDING.remove(imageView);
                }
                if (bitmap != null) {
                    if (imageCache != null) {
                        imageCache.addBitmapToCache(key, bitmap);
                    }
                    imageView.setAlpha(fadeIn ? 0f : 1f);
                    imageView.setImageBitmap(bitmap);
                    if (fadeIn) {
                        imageView.animate().alpha(1f);
                    }
                }
            });
        });
    }
}
