/*
 * Three shared date formatters for the same day in different layouts: day-month-year run together,
 * ISO year-month-day, and dotted day.month.year. Each uses UTC rather than the device zone, so an
 * instant maps to its UTC calendar day, and each uses the default locale.
 */
package util.date;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public abstract class DateFormats {
    public static final SimpleDateFormat compactDateFormat;
    public static final SimpleDateFormat isoDateFormat;
    public static final SimpleDateFormat dottedDateFormat;

    static {
        TimeZone zoneUtc = TimeZone.getTimeZone("UTC");

        compactDateFormat = new SimpleDateFormat("ddMMyyyy", Locale.getDefault());
        compactDateFormat.setTimeZone(zoneUtc);

        isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        isoDateFormat.setTimeZone(zoneUtc);

        dottedDateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        dottedDateFormat.setTimeZone(zoneUtc);
    }
}
