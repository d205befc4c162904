/*
 * Places the Placeable shifted by first along an axis chosen by second. A second of 0 places it at
 * (0, -first), 1 places it at (-first, 0), and any other value uses placeRelative at (0, first).
 */
package app.charge.ui

import layout.Placeable
import layout.RouteUpdater

internal class PlaceOffsetBlock(val placement: Placeable, val first: Int, val second: Int) : (RouteUpdater) -> Unit
{
    override fun invoke(scope: RouteUpdater) {
        when (this.second) {
            0 -> RouteUpdater.place(scope, this.placement, 0, -this.first)
            1 -> RouteUpdater.place(scope, this.placement, -this.first, 0)
            else -> RouteUpdater.placeRelative(scope, this.placement, 0, this.first)
        }
    }
}
