// Stands in for the Applozic SDK class DateUtils.
package com.applozic.mobicommons.commons.core.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static boolean isSameDay(Long time) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    /** The time of day for today's messages, else the day and month. */
    public static String getFormattedDate(Long time) {
        String pattern = isSameDay(time) ? "hh:mm a" : "dd MMM";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
