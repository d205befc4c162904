/*
 * Computes a popup's top y from an anchor: Above puts the popup's bottom at the anchor's top,
 * Below puts its top at the anchor's bottom, and Center centers them.
 */
package app.ui4

import app.units.DataSource

enum class PopupVerticalAlignment {
    Above,
    Center,
    Below;

    internal fun calculateY(anchorBounds: DataSource, popupHeight:Int): Int {
        val top = anchorBounds.top

        return when (this) {
            Above -> top  - popupHeight
            Center -> top + (anchorBounds.height - popupHeight) / 2
            Below -> anchorBounds.bottom
        }
    }
}
