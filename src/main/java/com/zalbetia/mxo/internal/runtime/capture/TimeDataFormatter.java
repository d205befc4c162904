package com.zalbetia.mxo.internal.runtime.capture;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Represents an object that can give you the display string
 * of time hours and minutes.
 */

class TimeDataFormatter {
    static final String TIME_FORMAT_PATTERN = "hh:mm aa";

    /**
     * hour is 0–23 and the output is 12-hour with a marker, e.g. 14 and 5 give "02:05 PM".
     * Locale.US fixes the marker text on any device.
     */
    static String formatTime(int hour, int minutes) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minutes);
        calendar.clear(Calendar.SECOND);
        SimpleDateFormat dateFormat = new SimpleDateFormat(TIME_FORMAT_PATTERN, Locale.US);
        return dateFormat.format(calendar.getTime());
    }
}
