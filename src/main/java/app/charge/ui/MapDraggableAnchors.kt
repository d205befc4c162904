/*
 * Keeps a fixed map from anchors to float positions and answers nearest-anchor queries by scanning
 * every entry. Equality and hashing depend only on that map.
 */
package app.charge.ui

import kotlin.math.abs

/**
 * Anchors held as a map from each anchor to its position.
 */
internal class MapDraggableAnchors<T>(val anchors: Map<T, Float>) {

    fun closestAnchor(position: Float): T? =
        anchors.entries.minByOrNull { (_, anchorPosition) ->
            abs(position - anchorPosition)
        }?.key

    /**
     * Only anchors on the searched side count, because a negative signed distance becomes
     * infinity. With position 5 and anchors at 3 and 8, searching upwards picks 8 and downwards
     * picks 3. If every anchor is infinite, minByOrNull returns the first entry.
     */
    fun closestAnchor(position: Float, searchUpwards: Boolean): T? =
        anchors.entries.minByOrNull { (_, anchorPosition) ->
            when {
                searchUpwards -> anchorPosition - position
                else -> position - anchorPosition
            }
                .run { if (this < 0) Float.POSITIVE_INFINITY else this }
        }?.key

    /**
     * An empty map yields NaN rather than throwing.
     */
    fun minAnchor(): Float = anchors.map { (_, position) -> position }.minOrNull() ?: Float.NaN
    fun positionOf(anchor: T): Float = anchors[anchor] ?: Float.NaN

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is MapDraggableAnchors<*>) {
            return false
        }

        return anchors == other.anchors
    }

    override fun hashCode() = 31 * anchors.hashCode()

    override fun toString() = "MapDraggableAnchors($anchors)"
}
