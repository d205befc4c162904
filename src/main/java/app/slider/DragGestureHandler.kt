/*
 * On a press, stores the distance between the touch x and the current offset state, with x
 * mirrored against maxOffset in reverse layout, then waits for release and resets the distance to
 * zero if the gesture is cancelled.
 */
package app.slider

import androidx.compose.foundation.gestures.GestureCancellationException
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

public class DragGestureHandler(
    private val reverseLayout: Boolean,
    private val maxOffset: Float,
    private val gestureScope: MutableState<Float>,
    private val offsetState: State<Float>
) {
    public suspend fun handle(drag: PressGestureScope, offset: Long) {
        // x is the float held in the upper 32 bits of the packed offset.
        val x = Float.fromBits((offset shr 32).toInt())
        var pos = x
        if (reverseLayout) {
            // For example, with maxOffset 300 a touch at 100 becomes 200.
            pos = maxOffset - x
        }
        gestureScope.value = pos - offsetState.value
        try {
            drag.awaitRelease()
        } catch (gestureCancellationException: GestureCancellationException) {
            gestureScope.value = 0.0f
        }
    }

}
