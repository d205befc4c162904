/*
 * Computes a popup's left x from an anchor's bounds, mirroring Start and End for right-to-left
 * layouts.
 */
package app.ui4

import app.units.DataSource
import app.units.ReaderOwner

enum class PopupHorizontalAlignment {
    Start,
    Center,
    End;

    internal fun calculateX(anchorBounds: DataSource, layoutDirection: ReaderOwner, popupWidth:Int): Int {
        val left = anchorBounds.left
        val right = anchorBounds.right
        return when (this) {
            Start -> when (layoutDirection) {
                ReaderOwner.Ltr -> left
                ReaderOwner.Rtl -> right - popupWidth
            }
            // Integer division centers the popup over the anchor: an anchor at left 100 with width
            // 200 and a popup 100 wide gives 100 + 50 = 150.
            Center -> left + (anchorBounds.width - popupWidth) / 2
            End -> when (layoutDirection) {
                ReaderOwner.Ltr -> right - popupWidth
                ReaderOwner.Rtl -> left
            }
        }
    }
}
