/*
 * Runs an exchange as a job on the WorkManager instead of calling the delegate directly. The
 * request carries a tag and priority chosen by the data's subtype. The caller then suspends on the
 * job's status flow, logging every state it sees. The first state that is neither Queued nor
 * InProgress decides the result. A Completed or Failed job yields the BrandInteractionData it
 * stored, a Cancelled job yields FailureData, and any Throwable along the way is logged and
 * returned as FailureData.
 */
package com.zalbetia.mxo.internal.runtime.interaction

import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.systemcodes.SystemCodeInteractionExchange
import com.zalbetia.mxo.internal.work.WorkManager
import com.zalbetia.mxo.internal.work.WorkOperationState
import com.zalbetia.mxo.internal.work.WorkPriority
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

/**
 * The class is open, but exchange is final, so subclasses cannot change how jobs are queued and
 * awaited.
 */
internal open class InteractionExchangeWork(
    private val workManager: WorkManager,
    private val interactionExchange: InteractionExchange,
    private val logger: Logger,
) : InteractionExchange {

    /**
     * Realtime data gets HIGH priority and delayed data gets NORMAL, so realtime exchanges can be
     * scheduled ahead of delayed ones.
     */
    private fun getPriority(data: CustomerInteractionData): WorkPriority {
        return when (data) {
            is CustomerInteractionData.DelayedCustomerInteractionData,
            is CustomerInteractionData.DelayedCustomerPropertiesData -> WorkPriority.NORMAL
            is CustomerInteractionData.RealtimeCustomerInteractionData,
            is CustomerInteractionData.RealtimeCustomerPropertiesData -> WorkPriority.HIGH
        }
    }

    // Work tags group jobs by interaction type.
    private fun getTag(data: CustomerInteractionData): Any {
        // Both delayed subtypes share one tag and both realtime subtypes share the other, so jobs
        // can be grouped by delayed or realtime.
        return when (data) {
            is CustomerInteractionData.DelayedCustomerInteractionData,
            is CustomerInteractionData.DelayedCustomerPropertiesData -> "DELAYED_CUSTOMER_INTERACTION_WORK_TAG"
            is CustomerInteractionData.RealtimeCustomerInteractionData,
            is CustomerInteractionData.RealtimeCustomerPropertiesData -> "INTERACTION_WORK_TAG"
        }
    }

    final override suspend fun exchange(data: CustomerInteractionData): BrandInteractionData {
        return try {
            // The request bundles the delegate exchange with the data, so the delegate runs inside
            // the job rather than in this coroutine.
            val request = interactionExchangeWorkRequest(
                getTag(data),
                getPriority(data),
                interactionExchange,
                data
            )

            // The status flow is read right after enqueueing, and the code depends on it
            // eventually emitting a terminal state.
            val status: Flow<WorkOperationState> = workManager.enqueue(request).status

            // onEach logs every emitted state, including Queued and InProgress, before filtering.
            // first() suspends until a terminal state arrives; if the flow ends without one,
            // first() throws and the outer catch returns FailureData.
            val result = status
                .onEach { state ->
                    logger.log(
                        SystemCodeInteractionExchange.INTERACTION_WORK_STATUS,
                        null,
                        data.interaction,
                        state
                    )
                }
                .filterNot { it is WorkOperationState.Queued || it is WorkOperationState.InProgress }
                .first()
                .let { state ->
                    when (state) {
                        is WorkOperationState.Failed -> {
                            // A failed job still returns its stored result when that result is a
                            // BrandInteractionData.
                            val resultData = state.value
                            // Reading the work result may throw; that is treated as a missing result.
                            val workResultData = try {
                                resultData.value as? BrandInteractionData
                            } catch (ex: Throwable) {
                                null
                            }
                            // If the stored value is missing or is some other type, the as? cast
                            // gives null, so the result becomes FailureData with no cause.
                            workResultData ?: BrandInteractionData.FailureData(null)
                        }
                        is WorkOperationState.Completed -> {
                            val resultData = state.value
                            // Reading the work result may throw; that is treated as a missing result.
                            val workResultData = try {
                                resultData.value as? BrandInteractionData
                            } catch (ex: Throwable) {
                                null
                            }
                            workResultData ?: BrandInteractionData.FailureData(null)
                        }
                        // Cancelled jobs reach this branch and are reported as failures with an
                        // IllegalStateException.
                        WorkOperationState.Cancelled, WorkOperationState.InProgress, WorkOperationState.Queued -> {
                            BrandInteractionData.FailureData(
                                IllegalStateException("Cancelled,InProgress, or Queued")
                            )
                        }
                    }
                }

            // Logs the mapped result only when no exception escaped the pipeline above.
            logger.log(
                SystemCodeInteractionExchange.INTERACTION_WORK_RESULT,
                null,
                data.interaction,
                result
            )
            result
        } catch (ex: Throwable) {
            // Any unexpected Throwable should be logged.
            logger.error(ex)
            BrandInteractionData.FailureData(ex)
        }
    }
}
