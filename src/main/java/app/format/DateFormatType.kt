/*
 * Each constant of this enum holds a string resource with a date or time pattern, and getFormat
 * resolves that pattern for the given context, so the pattern text follows the app's resources and
 * locale.
 */
package app.format

import android.content.Context
import androidx.annotation.StringRes
import app.scope.DateFormatProvider
import com.bravara.ev.R

enum class DateFormatType(@StringRes private val formatRes: Int) : DateFormatProvider {

    DDMMYYYY_DEFAULT(R.string.date_format_default),
    DDMMYYYYHHMM(R.string.date_format_until_minutes),
    DDMMYYYYHHMMSS(R.string.date_format_until_millisecond),
    DDMMYYYY(R.string.date_format_birth_date),
    DDMMYY(R.string.date_format_short),
    DDMMYYYY_DOTS(R.string.date_format_dot_separator_default),
    HHMM(R.string.date_format_hours_minutes_only);

    override fun getFormat(context: Context): String =
        context.getString(formatRes)
}
