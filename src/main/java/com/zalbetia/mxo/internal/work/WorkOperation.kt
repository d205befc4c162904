package com.zalbetia.mxo.internal.work

import com.zalbetia.mxo.internal.data.Entity
import kotlinx.coroutines.flow.StateFlow

/**
 * Interface describing the minimum required method signatures
 * for implementing the basic unit of asynchronous processing
 * used by the [WorkManager]
 */
interface WorkOperation : Entity {

    /**
     * The tag attached to this operation
     */
    val tag: Any?

    /**
     * Updates the state of this operation
     */
    fun setStatus(status: WorkOperationState)

    /**
     * The status of this operation
     */
    val status: StateFlow<WorkOperationState>

    /**
     * The priority of this work in relation to other work scheduled
     */
    val priority: WorkPriority

    /**
     * Performs the work of this operation
     */
    suspend fun doWork()
}
