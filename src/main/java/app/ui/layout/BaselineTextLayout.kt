package app.ui.layout

import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import kotlin.math.max

/**
 * Places text so that its first baseline sits near half of `topPadding`. `topPadding` is in dp and
 * `baselineRatio` scales the measured baseline.
 */
class BaselineTextLayout(
    private val topPadding: Float,
    private val baselineRatio: Float,
) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(
        measureScope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult =
        with(measureScope) {
            // Measure the text with the given constraints to find its natural height and baseline.
            val placeable = measurable.measure(constraints)
            // The baseline is in pixels from the top of the measured text.
            val baseline = placeable[FirstBaseline]

            // Text without a first baseline cannot be positioned, so measuring fails instead.
            if (baseline == AlignmentLine.Unspecified) {
                throw IllegalStateException("No baseline found for the text.")
            }

            // Calculate the vertical position of the text (its top edge):
            // half of the top padding minus the baseline scaled by the ratio.
            val textTop = (topPadding.dp.toPx() / 2 - baseline * baselineRatio).toInt()

            // To prevent a negative Y position, which can happen with very large font sizes,
            // we take the larger of 0 or our calculated position.
            val finalTextTop = max(textTop, 0)

            // The final height of our layout is the height of the text,
            // plus the height of any space we need to add at the top.
            val finalHeight = placeable.height + finalTextTop

            // Finally, tell the layout system how big this component is and how to place its content.
            layout(placeable.width, finalHeight) {
                // With `placeRelative`, x mirrors in right-to-left layouts. Since x is 0, only y
                // matters here.
                placeable.placeRelative(x = 0, y = finalTextTop)
            }
        }
}
