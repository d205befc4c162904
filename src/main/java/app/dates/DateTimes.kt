package app.dates

import java.text.DateFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Helpers for the ISO date-times of opening hours ("yyyy-MM-dd'T'HH:mm:ss", optionally followed by
 * a zone offset that is not read), taken as local wall-clock times in the default zone.
 */
private const val ISO_PATTERN = "yyyy-MM-dd'T'HH:mm:ss"

// 90 minutes, the window in which a location counts as closing soon.
private const val CLOSING_SOON_MILLIS = 90L * 60L * 1000L

private fun parse(dateTime: String): Date? =
    try {
        SimpleDateFormat(ISO_PATTERN, Locale.getDefault()).parse(dateTime)
    } catch (e: ParseException) {
        null
    }

/** Whether the date-time falls on today's date; false if it cannot be parsed. */
fun isToday(dateTime: String): Boolean {
    val date = parse(dateTime) ?: return false
    val day = Calendar.getInstance().apply { time = date }
    val today = Calendar.getInstance()
    return day.get(Calendar.YEAR) == today.get(Calendar.YEAR) &&
        day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
}

/** Whether the date-time lies in the future, at most 90 minutes from now. */
fun isClosingSoon(dateTime: String): Boolean {
    val date = parse(dateTime) ?: return false
    val remaining = date.time - System.currentTimeMillis()
    return remaining in 1..CLOSING_SOON_MILLIS
}

/**
 * The time left until the date-time as "H:mm" (hours and minutes), "0:00" once it has passed or
 * if it cannot be parsed.
 */
fun timeUntil(dateTime: String): String {
    val date = parse(dateTime)
    val remaining = if (date != null) maxOf(0L, date.time - System.currentTimeMillis()) else 0L
    val minutes = remaining / 60000L
    return String.format(Locale.getDefault(), "%d:%02d", minutes / 60L, minutes % 60L)
}

/** The date-time formatted with the given pattern; the input as given if it cannot be parsed. */
fun formatDateTime(dateTime: String, pattern: String): String {
    val date = parse(dateTime) ?: return dateTime
    return SimpleDateFormat(pattern, Locale.getDefault()).format(date)
}

/** The short name of a weekday numbered Monday = 1 to Sunday = 7, in the default locale. */
fun weekdayName(weekday: Int): String {
    // Calendar numbers the days Sunday = 1 to Saturday = 7.
    val calendarDay = weekday % 7 + 1
    return DateFormatSymbols.getInstance(Locale.getDefault()).shortWeekdays[calendarDay]
}
