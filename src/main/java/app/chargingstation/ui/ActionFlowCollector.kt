package app.chargingstation.ui

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes each value to action; a cancellation thrown by action is swallowed while scope is still
 * active, so collection goes on.
 */
class ActionFlowCollector<T>(
    private val action: suspend (T) -> Unit,
    private val scope: CoroutineScope,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        try {
            action(value)
        } catch (e: CancellationException) {
            if (shouldPropagateException(e)) throw e
        }
    }

    private fun shouldPropagateException(throwable: Throwable): Boolean {
        // Rethrow when the scope has no job or is no longer active; otherwise the
        // cancellation came from the action itself and is ignored.
        return scope.coroutineContext[Job]?.isActive != true
    }
}
