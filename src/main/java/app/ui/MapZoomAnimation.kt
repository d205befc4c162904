/*
 * Moves a dimension animatable toward a target inside a coroutine. Each run compares the
 * animatable's target state with targetValue and does nothing if they match. Otherwise it either
 * snaps or calls ElevationAnimation.animate with a starting interaction and the new one. Kinds 0
 * and 1 infer the starting interaction by matching the current value against sets of
 * per-interaction elevations. Kind 2 reads the starting interaction from a shared ValueState and
 * writes the new one back.
 */
package app.ui

import app.support2.FlowHost
import app.interaction.DragInteraction
import app.interaction.FocusInteraction
import app.interaction.HoverInteraction
import app.interaction.Interaction
import app.interaction.PressInteraction
import app.runtime.ValueState
import app.unit.Dimension
import app.util.ElevationAnimation
import kotlinx.coroutines.CoroutineScope

/**
 * Moves [animatable] to [targetValue]: snaps when [instant] is false, otherwise animates
 * from the interaction that matches the current target to [state].
 * Kinds 0 and 1 read that interaction from elevation values held in [target],
 * kind 2 keeps the last interaction in the state held in [target].
 */
class MapZoomAnimation(
    val animatable: FlowHost,
    val targetValue: Float,
    val instant: Boolean,
    val target: Any,
    val state: Interaction?,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * Builds kind 2 and stores lastInteraction in target, so invoke can both read and update it.
     */
    constructor(
        animatable: FlowHost,
        targetValue: Float,
        instant: Boolean,
        state: Interaction?,
        lastInteraction: ValueState
    ) : this(animatable, targetValue, instant, lastInteraction, state, 2)

    override suspend fun invoke(scope: CoroutineScope) {
        when (this.kind) {
            0, 1 -> {
                val current = (animatable.targetState.value as Dimension).value

                // When the two values are equal, the run ends with no snap, no animation and no
                // state change.
                if (!Dimension.isEqual(current, this.targetValue)) {
                    if (!this.instant) {
                        // Only the false case snaps, jumping straight to targetValue with no
                        // animation.
                        animatable.snapTo(Dimension(this.targetValue))
                    } else {
                        val last = (animatable.targetState.value as Dimension).value
                        val from: Interaction? = if (this.kind == 0) {
                            val values = this.target as ElevationValues
                            when {
                                // The checks run in order, so if pressed and hovered hold the same
                                // value, the press interaction wins. A value that matches none of
                                // them gives null as the start.
                                Dimension.isEqual(last, values.pressed) -> PressInteraction(0L)
                                Dimension.isEqual(last, values.hovered) -> HoverInteraction()
                                Dimension.isEqual(last, values.focused) -> FocusInteraction()
                                else -> null
                            }
                        } else {
                            val values = this.target as DragElevationValues
                            when {
                                Dimension.isEqual(last, values.pressed) -> PressInteraction(0L)
                                Dimension.isEqual(last, values.hovered) -> HoverInteraction()
                                Dimension.isEqual(last, values.focused) -> FocusInteraction()
                                // Only kind 1 also recognises the dragged elevation.
                                Dimension.isEqual(last, values.dragged) -> DragInteraction()
                                else -> null
                            }
                        }
                        // Animates from the interaction inferred above toward state.
                        ElevationAnimation.animate(
                            animatable,
                            this.targetValue,
                            from,
                            this.state
                        )
                    }
                }
            }
            else -> {
                val current = this.target as ValueState
                val start = (animatable.targetState.value as Dimension).value

                if (!Dimension.isEqual(start, this.targetValue)) {
                    if (!this.instant) {
                        animatable.snapTo(Dimension(this.targetValue))
                    } else {
                        // The starting interaction is whatever the shared state recorded on the
                        // previous run, which may be null.
                        ElevationAnimation.animate(
                            animatable,
                            this.targetValue,
                            current.value as Interaction?,
                            this.state
                        )
                    }
                    // Records state as the last interaction after either a snap or an animation.
                    // When the values already matched, this line is not reached and the record
                    // stays as it was.
                    current.value = this.state
                }
            }
        }
    }
}
