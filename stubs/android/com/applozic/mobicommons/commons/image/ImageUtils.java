// Stands in for the Applozic SDK class ImageUtils.
package com.applozic.mobicommons.commons.image;

import android.app.Activity;
import android.util.DisplayMetrics;

public class ImageUtils {

    public static int getLargestScreenDimension(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return Math.max(metrics.widthPixels, metrics.heightPixels);
    }
}
