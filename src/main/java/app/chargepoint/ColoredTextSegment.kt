/*
 * Pairs a text segment with an optional foreground color span, null until set.
 */
package app.chargepoint

import android.text.style.ForegroundColorSpan

class ColoredTextSegment(textSegment: String) {

    internal val text: String = textSegment
    internal var colorSpan: ForegroundColorSpan? = null

}
