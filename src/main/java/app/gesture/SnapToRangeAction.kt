/*
 * Variant 0 clamps the controller's scale into 1..4. Any other variant passes the scale animation
 * to c_2.e together with a SwitchLambda.
 */
package app.gesture

import app.compose.screens.SwitchLambda
import kotlinx.coroutines.CoroutineScope
import app.support2.c_2

class SnapToRangeAction(
    private val controller: ZoomController,
    private val variant: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> {

                if (controller.isAnimating.value as Boolean) {
                    return
                }
                // The scale is only clamped while a target is pending
                val range = if (controller.pendingTarget.value != null) 1.0f..4.0f else null
                if (range == null || range.contains(controller.currentScale())) {
                    return
                }
                // For example, a scale of 5.2 becomes 4.0, 0.6 becomes 1.0, and 2.5 already
                // returned above.
                val target = controller.currentScale().coerceIn(range)
                controller.applyScale(target)
                return
            }

            else -> {}
        }

        // Every path of variant 0 returns before this call, so only other variants reach it.
        c_2.e(
            controller.scaleAnimation(),
            0f,
            null,
            SwitchLambda(controller, 15)
        )
    }
}
