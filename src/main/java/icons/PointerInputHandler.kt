/*
 * A pointer handler whose behaviour is chosen by kind. With 0 it reports a horizontal drag
 * direction each time a drag ends; with any other value it passes every raw pointer event to
 * function in an endless loop.
 */
package icons

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class PointerInputHandler(val function: (Any?) -> Unit, val kind: Int) :
    PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        when (kind) {
            0 -> {
                // Direction of the last drag, -1 until one was seen
                var direction = -1
                // direction is declared once per invoke, not once per gesture, so a later drag
                // with no movement reports the previous value. Cancelled drags never call
                // function.
                detectDragGestures(
                    onDragEnd = { function(direction) },
                    onDrag = { _, dragAmount ->
                        direction = if (dragAmount.x < 0) 0 else 1
                    }
                )
            }
            else -> awaitPointerEventScope {
                // The loop ends only when the enclosing pointer-input coroutine is cancelled.
                while (true) {
                    function(awaitPointerEvent())
                }
            }
        }
    }
}
