/*
 * Turns dates, ISO timestamps, millisecond instants and durations into display strings, and parses
 * ISO timestamps back into Date. Patterns come either from DateFormatType resources resolved
 * through the application or from fixed pattern strings. SimpleDateFormat instances are created on
 * each call and never shared. On null or unparseable input most methods fall back to the empty
 * string resource or "" instead of throwing; isOlderThanOneMonth returns false and parseIsoDate
 * returns null.
 */
package app.format

import android.app.Application
import android.text.format.DateFormat
import app.scope.DateConverter
import com.bravara.ev.R
import timber.log.Timber
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class DateFormatter(private val application: Application) : DateConverter {

    /**
     * A null date gives the empty string resource instead of throwing.
     */
    override fun formatDate(date: Date?, format: DateFormatType): String {
        return date?.run {
            SimpleDateFormat(format.getFormat(application), Locale.getDefault()).format(this)
        } ?: application.getString(R.string.empty)
    }

    override fun formatIsoDate(date: String?, format: DateFormatType): String {
        return date?.let {
            try {
                // XXX accepts a zone offset such as +01:00 or a literal Z, so the parsed instant
                // keeps the sender's offset. The second formatter then renders it in the device's
                // default zone.
                val outFormat =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.getDefault())
                val finalFormat = SimpleDateFormat(format.getFormat(application), Locale.getDefault())
                // ParseException is logged at info level. Any other exception prints its stack
                // trace. Both paths, and a null input, give the empty string resource.
                val dateObj = outFormat.parse(date)

                dateObj?.run {
                    finalFormat.format(dateObj)
                } ?: application.getString(R.string.empty)
            } catch (ex: ParseException){
                Timber.i("ParseException: Unable to parse date:$date to format:$format")
                application.getString(R.string.empty)
            } catch (e: Exception) {
                e.printStackTrace()
                application.getString(R.string.empty)
            }
        } ?: application.getString(R.string.empty)
    }

    /**
     * Example: 5,430,000 ms is 5430 s, which is 90 minutes. Hours is 1 and the leftover minutes
     * are 30. Seconds are dropped by the integer division.
     */
    override fun formatDuration(timeInMillis: Long): String {
        // Calculate time values in seconds, minutes, hours
        val seconds = timeInMillis / 1000
        val minutes = seconds / 60
        val hours = minutes / 60

        // Get the minutes within the current hour
        val formattedMinutes = minutes % 60
        return String.format(application.getString(R.string.date_format_hours_minutes), hours, formattedMinutes)
    }

    /**
     * Whole hours are shown as hours and anything else stays in minutes. For example, 120 gives "2
     * h" and 90 gives "90 min". When minute is false, the unit text is left out.
     */
    override fun formatMinutesOrHours(minutes: Int, minute: Boolean): String {

        return if (minutes % 60 == 0) {
            val hours = (minutes / 60).toString()
            "$hours ${if (minute) "h" else ""}"
        } else {
            "$minutes ${if (minute) "min" else ""}"
        }
    }

    override fun formatMinutesAsHhMm(minutes: Long): String {
        // Whole hours and the minutes left over, so 90 is shown as 1 hour and 30 minutes.
        val hours = minutes / 60
        return String.format(
            application.getString(R.string.date_format_hours_minutes),
            hours,
            minutes % 60
        )
    }

    /**
     * The pattern is read through android.text.format.DateFormat, not SimpleDateFormat. Any
     * exception is logged and yields "", not the empty string resource.
     */
    override fun formatStopDate(timeInMillis: Long): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeInMillis
        return try {
            DateFormat.format(DateFormatType.DDMMYYYY_DEFAULT.getFormat(application), calendar)
                .toString()
        } catch (e: Exception) {
            Timber.e(e, "Could not parse stop date")
            ""
        }
    }

    /**
     * Unlike formatStopDate, this method has no try/catch, so any exception thrown while
     * formatting reaches the caller.
     */
    override fun formatDotDate(timeInMillis: Long): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeInMillis
        return DateFormat.format(DateFormatType.DDMMYYYY_DOTS.getFormat(application), calendar)
            .toString()
    }

    override fun formatTime(timeInMillis: Long): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeInMillis
        return try {
            DateFormat.format("HH:mm:ss", calendar).toString()
        } catch (e: Exception) {
            Timber.e(e, "Could not parse stop date")
            ""
        }
    }

    /**
     * Arguments are hours, minutes within the hour, and seconds within the minute. Example: 3725 s
     * gives 1 hour, 62 - 60 = 2 minutes, and 3725 - 3720 = 5 seconds. The caller's pattern must
     * accept three integer arguments.
     */
    override fun formatElapsed(seconds: Long, defaultTimeFormat: String) = String.format(
        defaultTimeFormat, TimeUnit.SECONDS.toHours(seconds),
        TimeUnit.SECONDS.toMinutes(seconds) - TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(seconds)),
        TimeUnit.SECONDS.toSeconds(seconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(seconds))
    )

    /**
     * Reads the current instant and formats it down to the minute through formatDate. If an
     * exception occurs, it is logged and the method returns "".
     */
    override fun formatLastUpdateNow(): String {
        return try {
            val currentDate = Calendar.getInstance().time
            val calendar = Calendar.getInstance()
            calendar.timeZone = TimeZone.getTimeZone("UTC")
            calendar.time = currentDate
            // Time displayed in local time-zone
            val currentUTCTime = calendar.time

            formatDate(currentUTCTime, DateFormatType.DDMMYYYYHHMM)
        } catch (e: Exception) {
            Timber.e(e, "Could not parse last update.")
            ""
        }
    }

    /**
     * Parses the date with the month/year resource pattern and adds one calendar month. It returns
     * true only when the present moment is after that point. A null input, a null parse result or
     * any exception gives false.
     */
    override fun isOlderThanOneMonth(dateString: String?): Boolean {
        if (dateString == null) return false
        return try {
            val dateFormat =
                SimpleDateFormat(application.getString(R.string.date_format_month_year), Locale.getDefault())
            val parsedDate = dateFormat.parse(dateString)
            val oneMonthLater = Calendar.getInstance().apply {
                time = parsedDate ?: return false
                add(Calendar.MONTH, 1)
            }.time ?: return false
            val currentDate = Date()
            currentDate.after(oneMonthLater)
        } catch (e: Exception) {
            Timber.e(e, "Could not parse last update.")
            false
        }
    }

    /**
     * The trailing Z is matched as a literal, and the UTC zone makes the fields read as UTC. Only
     * ParseException is caught, which leaves the result null.
     */
    override fun parseIsoDate(date: String): Date? {
        var dateTime: Date? = null

        try {
            val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            format.timeZone = TimeZone.getTimeZone("UTC");
            dateTime = format.parse(date)
        } catch (e: ParseException) {
            Timber.e(e, "parseIsoStringToDate: Could not parse date: $date, returning null")
        }

        return dateTime
    }
}
