package com.zalbetia.mxo.internal.work

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Work operation that tracks its state.
 */
internal abstract class WorkOperationStatus : WorkOperationId() {

    /**
     * Every operation starts Queued; the processor only runs operations still in that state.
     */
    private val mutableStatus: MutableStateFlow<WorkOperationState> =
        MutableStateFlow(WorkOperationState.Queued)

    final override val status: StateFlow<WorkOperationState> get() = mutableStatus

    /**
     * Moves to InProgress, then to Completed or Failed from the result; cancellation ends Cancelled
     * and is rethrown, and any other throw, including from startWork, ends Failed.
     */
    final override suspend fun doWork() {
        try {
            mutableStatus.emit(WorkOperationState.InProgress)

            mutableStatus.emit(
                when (val workResult = startWork()) {
                    is WorkResult.Failure -> WorkOperationState.Failed(
                        value = workResult.value
                    )
                    is WorkResult.Success -> WorkOperationState.Completed(
                        value = workResult.value
                    )
                }
            )
        } catch (e: CancellationException) {
            mutableStatus.value = WorkOperationState.Cancelled
            throw e
        } catch (t: Throwable) {
            mutableStatus.emit(WorkOperationState.Failed(value = WorkResultData(t)))
        }
    }

    /**
     * Overwrites the state directly, with no check of the current state.
     */
    final override fun setStatus(status: WorkOperationState) {
        mutableStatus.value = status
    }

    protected abstract suspend fun startWork(): WorkResult
}
