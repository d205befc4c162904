package com.zalbetia.mxo.internal.work

/**
 * Results of a work request execution.
 */
internal sealed class WorkResult {

    abstract val value: WorkResultData

    class Success(subject: Any?): WorkResult() {
        /**
         * A null subject yields WorkResultData.EMPTY rather than wrapping null.
         */
        override val value: WorkResultData = subject?.let { WorkResultData(subject) } ?: WorkResultData.EMPTY // optional data
    }

    class Failure(subject: Any?): WorkResult() {
        override val value: WorkResultData = subject?.let { WorkResultData(subject) } ?: WorkResultData.EMPTY // optional data
    }
}
