package com.quavodor.chat.modules.user.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;

import com.quavodor.chat.R;
import com.quavodor.chat.utils.CommonUtils;

/**
 * Helpers of the school screens.
 */
public class ProfileUtils {

    public static void launchActivity(Activity activity, Class cls, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    /**
     * Passes the chosen school location under the keys the school screens read. A null
     * parentActivity is left out, so the target treats the caller as "EditProfile".
     */
    public static void launchActivity(Activity activity, Class cls, String countryName, String stateName,
                                      String cityName, String countryId, String stateId, String cityId,
                                      String parentActivity) {
        Bundle bundle = new Bundle();
        bundle.putString("school_country_address_name", countryName);
        bundle.putString("school_state_address_name", stateName);
        bundle.putString("school_city_address_name", cityName);
        bundle.putString("school_country_address_id", countryId);
        bundle.putString("school_state_address_id", stateId);
        bundle.putString("school_city_address_id", cityId);
        if (parentActivity != null) {
            bundle.putString("parentActivity", parentActivity);
        }
        launchActivity(activity, cls, bundle);
    }

    /**
     * Must run before setContentView.
     */
    public static void removeActivityTitle(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static void showToast(Context context, String message) {
        CommonUtils.showToast(context, message);
    }

    /**
     * Scales red, green and blue by factor and keeps alpha; 0.9 gives a shade 10% darker.
     */
    public static int darker(int color, double factor) {
        return Color.argb(Color.alpha(color),
                (int) (Color.red(color) * factor),
                (int) (Color.green(color) * factor),
                (int) (Color.blue(color) * factor));
    }

    /**
     * The app's loading dialog, not cancellable, not yet shown.
     */
    public static Dialog createDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.CustomDialogTheme);
        dialog.setContentView(R.layout.dialog_loader);
        dialog.setCancelable(false);
        return dialog;
    }
}
