package app.ui.layout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Repeats `action` every `delayMillis`. With `runImmediately`, it also runs once before the first
 * wait.
 */
class DelayedActionCoroutine(
    private val delayMillis: Long,
    private val runImmediately: Boolean,
    private val action: suspend () -> Unit,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Zero or a negative delay means exactly one run, even when `runImmediately` is false.
        // This also keeps the loop below from running without pause.
        if (delayMillis <= 0) {
            // If no delay, just run the action once immediately.
            action()
            return
        }

        if (runImmediately) {
            // Run the action immediately if specified.
            action()
        }

        // Loop as long as the scope is active.
        while (scope.isActive) {
            // `delay` throws on cancellation, so the loop can end here as well as at the
            // `isActive` check.
            delay(delayMillis)
            action()
        }
    }
}
