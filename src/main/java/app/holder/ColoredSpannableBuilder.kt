package app.holder

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import app.chargepoint.ColoredTextSegment
import timber.log.Timber

/**
 * Colours parts of a text: each [addColorSpan] names a part of the text and its colour, and [buildSpannable] sets
 * the spans on the given SpannableString (the span-builder case of the R8-merged MultiTypeHolder, type 8).
 */
class ColoredSpannableBuilder(text: SpannableString) {

    private val spannable: SpannableString = text

    private val segments = ArrayList<ColoredTextSegment>()

    private val plainText: String = text.toString()

    fun addColorSpan(text: String?, color: Int?) {
        // Without a color no segment is added. A null text colors the whole string.
        if (color != null) {
            val target = text ?: plainText
            val segment = ColoredTextSegment(target)
            segment.colorSpan = ForegroundColorSpan(color)
            segments.add(segment)
        }
    }

    fun buildSpannable(): SpannableString {
        val size = segments.size
        var i = 0
        while (i < size) {
            val segment = segments[i]
            i++
            val start = plainText.indexOf(segment.text)
            val end = segment.text.length + start
            // A segment not found in the text gives start -1. It is skipped, so the end computed
            // from it is never used.
            if (start < 0) {
                continue
            }
            try {
                val span = segment.colorSpan
                if (span != null) {
                    // Text typed at either edge does not take the color.
                    spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } catch (e: Exception) {
                Timber.e(e, "Could not set spannableString correctly.")
            }
        }
        return spannable
    }
}
