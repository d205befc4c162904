/*
 * Places a popup beside an anchor using both alignments plus fixed offsets, then clamps it to stay
 * margin pixels inside the window. Sizes arrive packed as width in the high 32 bits and height in
 * the low 32, and x and y are returned packed the same way.
 */
package app.ui4

import app.popup.SourceReader
import app.units.DataSource
import app.units.ReaderOwner

class PopupPosition(
    val alignment: PopupHorizontalAlignment,
    val offsetX: Int,
    val margin: Int,
    val verticalAlignment: PopupVerticalAlignment,
    val offsetY: Int
) : SourceReader {
    override fun read(
        anchorBounds: DataSource,
        windowSize: Long,
        layoutDirection: ReaderOwner,
        popupContentSize: Long
    ): Long {

        //Size.
        val width = (popupContentSize shr 32).toInt()
        val height = (popupContentSize and 0xFFFFFFFF).toInt()



        //Attempt to percalculate the x and y.
        val x0 = alignment.calculateX(anchorBounds, layoutDirection, width).plus(offsetX)
        val y0 = verticalAlignment.calculateY(anchorBounds, height).plus(offsetY)

        // This is the largest x that leaves margin on the right. Window 1080, popup 300 and margin
        // 16 give 764, so x is clamped into 16..764. maxOf keeps the range valid when the popup is
        // too wide, pinning it at margin.
        val widthWithMargin = (windowSize shr 32).toInt().minus(width).minus(margin)
        val heightWithMargin = (windowSize and 0xFFFFFFFF).toInt().minus(height).minus(margin)

        //bounds result, x in the high and y in the low 32 bits.
        val x = x0.coerceIn(
            margin,
            maxOf(margin, widthWithMargin)
        )
        val y = y0.coerceIn(
            margin,
            maxOf(margin, heightWithMargin)
        )
        // Masking y to 32 bits stops a negative y's sign extension from overwriting x in the high
        // half.
        return (x.toLong() shl 32) or (y.toLong() and 0xFFFFFFFFL)
    }


}
