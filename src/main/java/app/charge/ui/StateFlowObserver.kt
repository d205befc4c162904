/*
 * Waits for the first pending pointer event in the initial pass and ignores it unless its type is
 * 1 or 3. It then waits up to the long-press timeout. If that wait times out, it launches a
 * CoroutineStateMachine over a local flow in the outer scope and consumes the next pending event.
 */
package app.charge.ui

import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
import androidx.core.view.f1_2
import app.pointer.RefreshPriority
import app.pointer.RefreshScope
import app.support3.awaitPending
import app.support3.startPending
import app.ui.ColorTokenMarker
import app.ui.CoroutineStateMachine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class StateFlowObserver(
    private val scope: CoroutineScope,
    private val source: ColorTokenMarker
) : suspend (RefreshScope) -> Unit {
    override suspend fun invoke(refreshScope: RefreshScope) {
        val stateFlow = MutableStateFlow(false)
        val timeout = refreshScope.viewConfiguration.longPressTimeoutMillis
        val phase = RefreshPriority.Initial
        val event = refreshScope.startPending(pass = phase)
        // Any other event type returns at once, before any launch or emission.
        if (event.type != 1 && event.type != 3) {
            return
        }
        // The flow is reset to false however the press ends.
        try {
            try {
                refreshScope.withTimeout(timeout, f1_2(phase, null, 2))
            } catch (e: PointerEventTimeoutCancellationException) {
                // The press outlasted the timeout.
                scope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = CoroutineStateMachine(stateFlow, source, null, 7)
                )
                // Because the launch above is UNDISPATCHED, the state machine runs up to its first
                // suspension before this await. A null result consumes nothing.
                refreshScope.awaitPending(phase)?.consume()
            }
        } finally {
            stateFlow.tryEmit(false)
        }
    }

}
