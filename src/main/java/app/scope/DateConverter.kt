package app.scope

import app.format.DateFormatType
import java.util.Date

/**
 * Formats and parses the dates the screens show; app.format.DateFormatter implements it.
 */
interface DateConverter {
    fun formatDate(date: Date?, format: DateFormatType): String

    fun formatIsoDate(date: String?, format: DateFormatType): String

    fun formatDuration(timeInMillis: Long): String

    fun formatMinutesOrHours(minutes: Int, minute: Boolean): String

    fun formatMinutesAsHhMm(minutes: Long): String

    fun formatStopDate(timeInMillis: Long): String

    fun formatDotDate(timeInMillis: Long): String

    fun formatTime(timeInMillis: Long): String

    fun formatElapsed(seconds: Long, defaultTimeFormat: String): String

    fun formatLastUpdateNow(): String

    fun isOlderThanOneMonth(dateString: String?): Boolean

    fun parseIsoDate(date: String): Date?
}
