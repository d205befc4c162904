/*
 * Starts a coroutine on scope that runs a SuspendStepContinuation, with a step number chosen by
 * kind. When that job completes, a DisableCardContinuation runs with the next kind in a cycle.
 */
package app.sheet

import app.coroutines2.MutableValueHolder
import app.ui.ConditionalSuspender
import app.ui.SuspendStepContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SheetLaunchAction(
    private val scope: CoroutineScope,
    private val repository: ConditionalSuspender,
    private val onFinished: Function0<Unit>,
    private val navigator: MutableValueHolder,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        // Kinds 0 to 2 map to steps 14 to 16 and completion kinds 1 to 3. Any other kind uses step
        // 17 and wraps back to completion kind 0.
        when (kind) {
            0 -> scope.launch(block = SuspendStepContinuation(repository, null, 14))
                .invokeOnCompletion(DisableCardContinuation(repository, onFinished, navigator, 1))
            1 -> scope.launch(block = SuspendStepContinuation(repository, null, 15))
                .invokeOnCompletion(DisableCardContinuation(repository, onFinished, navigator, 2))
            2 -> scope.launch(block = SuspendStepContinuation(repository, null, 16))
                .invokeOnCompletion(DisableCardContinuation(repository, onFinished, navigator, 3))
            else -> scope.launch(block = SuspendStepContinuation(repository, null, 17))
                .invokeOnCompletion(DisableCardContinuation(repository, onFinished, navigator, 0))
        }
    }
}
