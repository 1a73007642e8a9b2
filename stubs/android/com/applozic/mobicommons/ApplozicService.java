// Stands in for the Applozic SDK class ApplozicService.
package com.applozic.mobicommons;

import android.content.Context;

public class ApplozicService {

    public static Context getContext(Context context) {
        return context == null ? null : context.getApplicationContext();
    }
}
