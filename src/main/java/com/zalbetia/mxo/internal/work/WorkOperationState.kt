package com.zalbetia.mxo.internal.work

/**
 * States a work operation can be in.
 */
sealed class WorkOperationState {

    /**
     * Indicates a work operation has been submitted and it is queued to be processed.
     */
    object Queued : WorkOperationState() {
        /**
         * Singleton states override toString so logs show the bare state name instead of class
         * name and hash; Completed and Failed use data-class output.
         */
        override fun toString(): String = "Queued"
    }

    /**
     * Indicates a work operation is in progress.
     */
    object InProgress : WorkOperationState() {
        override fun toString(): String = "InProgress"
    }

    /**
     * Indicates a work operation has completed.
     */
    data class Completed(val value: WorkResultData) : WorkOperationState()

    /**
     * Indicates a work operation has failed.
     */
    data class Failed(val value: WorkResultData) : WorkOperationState()

    /**
     * Indicates a work operation has been cancelled.
     */
    object Cancelled : WorkOperationState() {
        override fun toString(): String = "Cancelled"
    }
}
