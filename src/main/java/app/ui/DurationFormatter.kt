/*
 * Builds one warning string for an optional item, checking its value against an inclusive range
 * and then its timestamp against limits. It returns an empty string when both checks pass.
 */
package app.ui

import app.charge.ui.f0_2
import app.charge.ui.n0_2
import java.util.Locale

class DurationFormatter(
    @JvmField val range: IntRange,
    @JvmField val limits: ColorFilter2,
    @JvmField val label: n0_2,
    @JvmField val formatter: DateFormatCache,
    @JvmField val nullFormat: String,
    @JvmField val rangeFormat: String,
    @JvmField val limitFormat: String
) {

    /**
     * For example, with range 1..10 and item.a = 12, the result is rangeFormat filled with 1 and
     * 10 formatted for the locale, even if item.d would also fail; item.a = 10 passes.
     */
    fun format(item: f0_2?, locale: Locale): String =
        if (item == null)
            /**
             * A null item yields nullFormat filled with label.a in upper case.
             */
            String.format(nullFormat, label.a.uppercase())
        else {
            val timestamp = item.d
            val value = item.a
            when {
                !range.contains(value) ->
                    String.format(
                        rangeFormat,
                        NumberFormatCache.formatInteger(range.first, locale),
                        NumberFormatCache.formatInteger(range.last, locale)
                    )
                !limits.accepts(timestamp) ->
                    String.format(limitFormat, formatter.formatDate(timestamp, locale, false))
                else -> ""
            }
        }
}
