/*
 * Runs one suspend step on state.first, choosing the step by kind.
 */
package app.sheet

import app.ui.TypePair
import kotlinx.coroutines.CoroutineScope

class SheetSuspendLambda(
    private val state: TypePair,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val suspender = state.first
        // Kinds 0 and 1 share suspendStep, and any kind other than 0, 1 or 2 runs
        // suspendFinalStep.
        when (kind) {
            0, 1 -> suspender.suspendStep()
            2 -> suspender.suspendAlternateStep()
            else -> suspender.suspendFinalStep()
        }
    }
}
