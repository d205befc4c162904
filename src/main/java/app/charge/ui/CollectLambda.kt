/*
 * Runs a collect-latest loop: it turns the provider into a flow and passes every emitted value to
 * a LatestJobCollector, which launches the action in the given scope. kind is only forwarded to
 * the collector; both branches otherwise do the same.
 */
package app.charge.ui

import app.coroutines2.toFlow
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

// Collects the provider's values and restarts the action for each new value.
class CollectLambda(
    val flowProvider: () -> Flow<Any?>,
    val action: Function2<Any?, Continuation<Unit>, Any?>,
    val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                // Each invocation gets its own job slot, so cancellation reaches only jobs started
                // by this collection.
                val jobRef = ObjectRef<Job?>()
                val flow = toFlow(flowProvider)
                // collect suspends until the flow completes, so invoke returns only then.
                flow.collect(LatestJobCollector(jobRef, scope, action, 0))
            }
            else -> {
                val jobRef = ObjectRef<Job?>()
                val flow = toFlow(flowProvider)
                flow.collect(LatestJobCollector(jobRef, scope, action, 1))
            }
        }
    }
}
