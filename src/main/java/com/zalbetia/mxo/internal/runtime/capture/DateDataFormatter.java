package com.zalbetia.mxo.internal.runtime.capture;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The display string of a date picker's day, as TimeDataFormatter gives its time.
 */
class DateDataFormatter {
    static final String DATE_FORMAT_PATTERN = "yyyy-MM-dd";

    /**
     * month is zero-based as DatePicker gives it: 2024, 0, 5 give "2024-01-05".
     */
    static String formatDate(int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, dayOfMonth);
        return new SimpleDateFormat(DATE_FORMAT_PATTERN, Locale.US).format(calendar.getTime());
    }
}
