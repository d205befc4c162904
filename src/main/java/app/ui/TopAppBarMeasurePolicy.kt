/*
 * Measures and places a bar with three children found by layout id: navigationIcon, actionIcons
 * and title. measure first measures both icons, then gives the title whatever width they leave.
 * From that it derives the bar height from the title, a pixel minimum from horizontalPadding and
 * the offset read from offsetProvider. All placeables go to PlaceablesLayoutBlock for placement.
 * The intrinsic height methods take the tallest child but never less than horizontalPadding in
 * pixels. The intrinsic width methods sum the children.
 */
package app.ui

import app.collections.EmptyCollection
import app.errors.Failures
import app.foundation.Shape
import app.layout2.AlignmentLines
import app.layout2.IntrinsicMeasureScope
import app.layout2.LayoutIdKt
import app.layout2.Measurable
import app.layout2.MeasurePolicy
import app.layout2.MeasureResult
import app.layout2.MeasureScope
import app.layout2.Placeable
import app.math.MathUtils
import app.state.FloatProvider
import app.layout2.SizeKt
import com.bumptech.glide.d_2

/**
 * horizontalPadding is converted to pixels and used as the minimum height of the title area and of
 * both intrinsic heights. offsetProvider is invoked on every measure pass.
 */
class TopAppBarMeasurePolicy(
    val offsetProvider: FloatProvider,
    val shape: Shape,
    val horizontalPadding: Float,
) : MeasurePolicy {
    /**
     * Returns the larger of horizontalPadding in pixels and the tallest child's max intrinsic
     * height at width. For example, 56 px padding with children of 40 and 64 gives 64.
     */
    override fun maxIntrinsicHeight(scope: IntrinsicMeasureScope, measurables: List<Measurable>, width: Int): Int {
        val thickness = scope.roundToPx(horizontalPadding)
        var maxOfBy: Int? = null
        if (measurables.isNotEmpty()) {
            maxOfBy = measurables[0].maxIntrinsicHeight(width)
            for (i in 1..d_2.B(measurables)) {
                val element = measurables[i].maxIntrinsicHeight(width)
                if (element.compareTo(maxOfBy!!) > 0) {
                    maxOfBy = element
                }
            }
        }
        // An empty list leaves maxOfBy null, which becomes 0, so the pixel padding alone is
        // returned.
        val maxIntrinsicWidth = maxOfBy?.toInt() ?: 0
        return Math.max(thickness, maxIntrinsicWidth)
    }

    /**
     * Every id is required. If no child carries it, Failures.noSuchElement is called with the
     * predicate message. Only the first matching child per id is measured, because each loop
     * breaks on a match.
     */
    override fun measure(scope: MeasureScope, measurables: List<Measurable>, constraints: Long): MeasureResult {
        var navIconPlaceable: Placeable? = null
        for (i in measurables.indices) {
            val measurable = measurables[i]
            if (LayoutIdKt.layoutIdOf(measurable) == "navigationIcon") {
                // The icons are measured before the title so that their widths can be subtracted
                // from the title's width budget.
                navIconPlaceable = measurable.measure(SizeKt.copy(constraints, 0, 0, 0, 0, 14))
                break
            }
        }
        if (navIconPlaceable == null) {
            Failures.noSuchElement("Collection contains no element matching the predicate.")
        }
        var actionIconsPlaceable: Placeable? = null
        for (i in measurables.indices) {
            val measurable = measurables[i]
            if (LayoutIdKt.layoutIdOf(measurable) == "actionIcons") {
                actionIconsPlaceable = measurable.measure(
                    SizeKt.copy(
                        constraints,
                        0,
                        0,
                        0,
                        0,
                        14
                    )
                )
                break
            }
        }
        if (actionIconsPlaceable == null) {
            Failures.noSuchElement("Collection contains no element matching the predicate.")
        }
        // An unbounded width passes through as Int.MAX_VALUE. Otherwise the title gets what the
        // icons leave, floored at 0. For example, max width 360 with a 48 navigation icon and 96
        // of actions gives 216. If the icons took 400, the result is 0.
        val titleMaxWidth: Int =
            if (SizeKt.maxWidth(constraints) == Int.MAX_VALUE) {
                SizeKt.maxWidth(constraints)
            } else {
                val flattenWidth =
                    SizeKt.maxWidth(constraints) -
                            navIconPlaceable.width -
                            actionIconsPlaceable.width
                if (flattenWidth < 0) 0 else flattenWidth
            }
        var titlePlaceable: Placeable? = null
        for (i in measurables.indices) {
            val measurable = measurables[i]
            if (LayoutIdKt.layoutIdOf(measurable) == "title") {
                // titleMaxWidth is passed as the third copy argument. The title must be measured
                // last because its width depends on both icons.
                titlePlaceable = measurable.measure(
                    SizeKt.copy(
                        constraints,
                        0,
                        titleMaxWidth,
                        0,
                        0,
                        12
                    )
                )
                break
            }
        }
        if (titlePlaceable == null) {
            Failures.noSuchElement("Collection contains no element matching the predicate.")
        }
        // A missing baseline reads as Integer.MIN_VALUE and is replaced by 0 before it is handed
        // to placement.
        val firstBaseline = if (titlePlaceable.linePosition(AlignmentLines.baseline) != Integer.MIN_VALUE)
            titlePlaceable.linePosition(AlignmentLines.baseline) else 0
        // The offset is read on each measure. NaN becomes 0 instead of going through roundToInt.
        val verticalOffset = offsetProvider.invoke()
        val rounded = verticalOffset.let { off ->
            if (off.isNaN()) 0 else MathUtils.roundToInt(off)
        }
        // title area
        val titleAreaHeight = Math.max(scope.roundToPx(horizontalPadding), titlePlaceable.height)
        // With an unbounded max height the offset is ignored and the height is the title area.
        // Otherwise the height is offset plus title area, floored at 0. For example, a title area
        // of 64 with offset -20 gives 44, and with offset -80 gives 0.
        val contentHeight = if (SizeKt.maxHeight(constraints) == Int.MAX_VALUE) {
            titleAreaHeight
        } else {
            val totalHeight =
                rounded + titleAreaHeight

            totalHeight.coerceAtLeast(0)
        }
        // The layout width is always the max width of the incoming constraints, whatever the
        // children measured.
        val contentWidth = SizeKt.maxWidth(constraints)
        // PlaceablesLayoutBlock receives all three placeables, the constraints, both heights and
        // the baseline. Placement happens there, not in measure.
        val placeables =
            PlaceablesLayoutBlock(
                navIconPlaceable,
                contentHeight,
                titlePlaceable,
                actionIconsPlaceable,
                constraints,
                scope,
                this,
                firstBaseline,
                titleAreaHeight,
            )
        // EmptyCollection.INSTANCE is passed as the alignment-line argument, with placeables as
        // the placement block.
        return scope.layout(
            contentWidth,
            contentHeight,
            EmptyCollection.INSTANCE,
            placeables,
        )
    }

    /**
     * Same rule as maxIntrinsicHeight but with each child's min intrinsic height, so an empty list
     * again yields the pixel padding.
     */
    override fun minIntrinsicHeight(scope: IntrinsicMeasureScope, measurables: List<Measurable>, width: Int): Int {
        val thickness = scope.roundToPx(horizontalPadding)
        var maxOfBy: Int? = null
        if (measurables.isNotEmpty()) {
            maxOfBy = measurables[0].minIntrinsicHeight(width)
            for (i in 1..d_2.B(measurables)) {
                val element = measurables[i].minIntrinsicHeight(width)
                if (element.compareTo(maxOfBy!!) > 0) {
                    maxOfBy = element
                }
            }
        }
        val maxIntrinsicWidth = maxOfBy?.toInt() ?: 0
        return Math.max(thickness, maxIntrinsicWidth)
    }

    /**
     * Sums every child's min intrinsic width at height. For example, 48 + 120 + 96 = 264. An empty
     * list gives 0.
     */
    override fun minIntrinsicWidth(scope: IntrinsicMeasureScope, list: List<Measurable>, height: Int): Int {
        var width = 0
        for (element in list) {
            width += element.minIntrinsicWidth(height)
        }
        return width
    }

    /**
     * Summed like minIntrinsicWidth, but with max intrinsic widths.
     */
    override fun maxIntrinsicWidth(scope: IntrinsicMeasureScope, list: List<Measurable>, height: Int): Int {
        var width = 0
        for (element in list) {
            width += element.maxIntrinsicWidth(height)
        }
        return width
    }
}
