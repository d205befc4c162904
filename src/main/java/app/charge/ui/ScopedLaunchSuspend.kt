/*
 * Starts one of two pointer routines on dragState, passing on the scope and callback. Kind 0
 * observes its state flow with a StateFlowObserver, and any other kind casts it to
 * PointerInputNode and awaits a CloseClickListener.
 */
package app.charge.ui

import app.pointer.DragState
import app.pointer.PointerInputNode
import app.support3.observeStateFlow
import app.ui.ColorTokenMarker
import kotlinx.coroutines.CoroutineScope

internal class ScopedLaunchSuspend (
    private val dragState: DragState,
    private val callback: ColorTokenMarker,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                (dragState).observeStateFlow(StateFlowObserver(scope, callback))
            }
            else -> {
                (dragState as PointerInputNode).awaitResult(CloseClickListener(scope, callback))
            }
        }
    }
}
