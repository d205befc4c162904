/*
 * Drives one horizontal drag on a two-thumb slider. It picks the thumb nearest the touch; on a
 * tie, or when both tracked values lie within touch slop, it falls back to other rules. It reports
 * the touch's offset from that thumb, then drags it. It launches coroutines on scope for the start
 * and finish interactions and calls onSnap with the chosen thumb.
 */
package app.slider

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.horizontalDrag
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.input.pointer.positionChange
import androidx.lifecycle.m1_2
import app.coroutines4.SuspendStateMachine
import app.ui.ActionLambda4
import app.ui.ChargingSuspendLambda
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

public class SnapToTargetAction(
    private val reverseLayout: Boolean,
    private val maxOffset: Float,
    private val anchorState: m1_2,
    private val positionState: State<Float>,
    private val scope: CoroutineScope,
    private val onSnap: MutableState<(Boolean) -> Unit>,
    private val targetState: State<Float>,
    private val onChange: MutableState<(Boolean) -> Unit>
) {
    public suspend fun AwaitPointerEventScope.run() {
        val endState = anchorState.e as State<Float>
        val startState = anchorState.d as State<Float>
        // With requireUnconsumed set to false, a down event already consumed elsewhere still
        // starts the drag.
        val pendingItem = awaitFirstDown(requireUnconsumed = false)
        val emptyEvent = DragInteraction.Start()
        val posX = Ref.FloatRef()
        posX.element = pendingItem.position.x
        if (reverseLayout) {
            // For example, with maxOffset 300 a touch at 40 is treated as 260.
            posX.element = maxOffset - posX.element
        }
        // Take the thumb closest to the touch; on a tie positionState decides.
        val compare = abs(startState.value - posX.element).compareTo(abs(endState.value - posX.element))
        val draggingStart = Ref.BooleanRef()
        draggingStart.element = if (compare != 0) {
            compare < 0
        } else {
            positionState.value > posX.element
        }
        val pointerId = pendingItem.id
        val pointerType = pendingItem.type
        // When this returns null, the thumb chosen by distance is kept and no slop adjustment is
        // made.
        val slopResult = awaitPointerSlop(pointerId, pointerType)
        if (slopResult != null) {
            val touchSlop = if (pointerType == PointerType.Mouse) viewConfiguration.touchSlop * MouseSlopFactor else viewConfiguration.touchSlop
            // Both thumbs lie within the slop: the drag direction picks the thumb.
            if (abs(targetState.value - posX.element) < touchSlop && abs(positionState.value - posX.element) < touchSlop) {
                val overSlop = slopResult.second
                // Negative overSlop picks the start thumb, and reverse layout flips that test.
                draggingStart.element = if (reverseLayout) overSlop >= 0.0f else overSlop < 0.0f
                // Adds the x change at the point slop was crossed, so the reported offset starts
                // there.
                posX.element += slopResult.first.positionChange().x
            }
        }
        // The f callback receives the chosen thumb and the touch's offset from that thumb's value,
        // so a touch at 120 with start at 100 gives 20.
        val isStart = draggingStart.element
        (anchorState.f as MutableState<(Boolean, Float) -> Unit>).value.invoke(isStart, posX.element - (if (isStart) startState else endState).value)
        scope.launch(block = ChargingSuspendLambda(anchorState, isStart, emptyEvent, null, 7))
        // A completed drag yields Stop, while an aborted drag or a cancellation yields Cancel.
        val finishEvent = try {
            if (horizontalDrag(pointerId, ActionLambda4(onChange, draggingStart, reverseLayout, 5))) DragInteraction.Stop(emptyEvent) else DragInteraction.Cancel(emptyEvent)
        } catch (cancellationException: CancellationException) {
            DragInteraction.Cancel(emptyEvent)
        }
        // onSnap is called before the finish interaction is launched.
        onSnap.value.invoke(draggingStart.element)
        scope.launch(block = SuspendStateMachine(anchorState, draggingStart, finishEvent, null, 10))
    }

}
