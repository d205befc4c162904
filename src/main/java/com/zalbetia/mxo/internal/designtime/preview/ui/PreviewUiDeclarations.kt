package com.zalbetia.mxo.internal.designtime.preview.ui

import android.text.format.DateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats a date for the preview panel as day and month, then lowercase 12-hour time in the
 * default locale. A null date gives empty text.
 */
internal fun Date?.toPreviewPanelDate(): String {
    (this ?: return "").also { nonNullDate ->
        return nonNullDate.run {

            val datePart = DateFormat.format(
                "dd MMMM, ",
                this,
            )?.toString()

            // With an English locale, 9:30 PM on 5 March becomes "05 March, 09:30 pm".
            val timePart = (DateFormat.format(
                "hh:mm a",
                this,
            ) as? String)?.lowercase(Locale.getDefault())

            "$datePart$timePart"
        }
    }
}
