package com.quavodor.chat.application.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Fonts read from the root of the assets, each loaded once and then shared.
 */
public class Typefaces {

    private static final Map<String, Typeface> cache = new HashMap<>();

    /**
     * Null when the font can't be loaded, which leaves the view's default typeface.
     */
    public static Typeface get(Context context, String assetFontName) {
        synchronized (cache) {
            if (!cache.containsKey(assetFontName)) {
                Typeface typeface = null;
                try {
                    typeface = Typeface.createFromAsset(context.getAssets(), assetFontName);
                } catch (RuntimeException e) {
                    Log.w("Typefaces", "Could not load font " + assetFontName);
                }
                cache.put(assetFontName, typeface);
            }
            return cache.get(assetFontName);
        }
    }
}
