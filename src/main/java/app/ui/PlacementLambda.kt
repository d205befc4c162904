/*
 * Places a container's measured children through a RouteUpdater. Leading and top sit at the
 * origin. Trailing is centred between the insets and raised by bottomOffset. Bottom sits on the
 * lower edge, and an optional anchor is placed from its offset.
 */
package app.ui

import app.measure.MeasureScope
import app.measure.Placeable
import app.measure.RouteUpdater
import app.util.Insets

class PlacementLambda(
    val leadingLayout: Placeable,
    val topLayout: Placeable,
    val trailingLayout: Placeable,
    val containerWidth: Int,
    val insets: Insets,
    val layoutScope: MeasureScope,
    val containerHeight: Int,
    val bottomOffset: Int,
    val bottomLayout: Placeable,
    val anchorOffset: DimensionPair?,
    val anchorLayout: Placeable,
    val anchorHeight: Int?
) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        val layout = p1 as RouteUpdater
        RouteUpdater.placeAt(layout, leadingLayout, 0, 0)
        layout.place(topLayout, 0, 0, 0f)
        // With width 400, trailing width 100 and insets 20 and 40, x is (20 + 300 - 40) / 2 = 140.
        val restricted = containerWidth - trailingLayout.width
        val layoutDirection = layoutScope.layoutDirection
        // Center horizontally in the space left between the left and right insets.
        val trailingX = (insets.getLeft(layoutScope, layoutDirection) + restricted -
            insets.getRight(layoutScope, layoutScope.layoutDirection)) / 2
        layout.place(trailingLayout, trailingX, containerHeight - bottomOffset, 0f)
        layout.place(bottomLayout, 0, containerHeight - bottomLayout.height, 0f)
        val anchorOffset = anchorOffset
        if (anchorOffset != null) {
            // anchorHeight must be non-null whenever anchorOffset is, or the !! throws; only
            // minValue is used.
            layout.place(anchorLayout, anchorOffset.minValue, containerHeight - anchorHeight!!, 0f)
        }
    }
}
