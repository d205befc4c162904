/*
 * Installs a pointer-input loop that runs a SnapToTargetAction for each gesture, passing in the
 * scope given to run so the action can launch coroutines in it.
 */
package app.slider

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.lifecycle.m1_2
import kotlinx.coroutines.CoroutineScope

public class SnapLaunchAction(
    private val reverseLayout: Boolean,
    private val maxOffset: Float,
    private val anchorState: m1_2,
    private val positionState: State<Float>,
    private val onSnap: MutableState<(Boolean) -> Unit>,
    private val targetState: State<Float>,
    private val onChange: MutableState<(Boolean) -> Unit>,
    private val dragInput: PointerInputScope
) {
    public suspend fun run(scope: CoroutineScope) {
        // One action is built per run call and reused for every gesture in that loop.
        val snapAction = SnapToTargetAction(reverseLayout, maxOffset, anchorState, positionState, scope, onSnap, targetState, onChange)
        dragInput.awaitEachGesture { with(snapAction) { run() } }
    }

}
