/*
 * Acts as the collector behind CollectLambda: jobRef keeps the last launched job between emits,
 * and each emit stops that job and replaces it. Because emit waits in join, the flow producer
 * stays suspended until the old job has fully finished, so actions launched here never overlap.
 * kind chooses which AnchoredDragFinishedSignal class becomes the cancellation cause and is passed
 * on to ScheduleState.
 */
package app.charge.ui

import androidx.compose.material3.internal.AnchoredDragFinishedSignal
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// For each value: cancels the previous job, waits for it to finish, then starts the action for the new value.
class LatestJobCollector(
    val jobRef: ObjectRef<Job?>,
    val scope: CoroutineScope,
    val action: Function2<Any?, Continuation<Unit>, Any?>,
    val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // On the first emit this is null, so there is nothing to cancel.
                val previous = jobRef.element
                if (previous != null) {
                    previous.cancel(AnchoredDragFinishedSignal())
                    previous.join()
                }
                // UNDISPATCHED runs the new action at once in the current thread up to its first
                // suspension, before emit returns.
                val start = CoroutineStart.UNDISPATCHED
                // Stored so that the next emit can cancel and join this job.
                jobRef.element = scope.launch(start = start, block = ScheduleState(action, value, scope, null, 0))
            }
            else -> {
                val previous = jobRef.element
                if (previous != null) {
                    previous.cancel(androidx.compose.foundation.gestures.AnchoredDragFinishedSignal())
                    previous.join()
                }
                val start = CoroutineStart.UNDISPATCHED
                jobRef.element = scope.launch(start = start, block = ScheduleState(action, value, scope, null, 1))
            }
        }
    }
}
