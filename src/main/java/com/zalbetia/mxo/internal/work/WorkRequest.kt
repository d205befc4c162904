package com.zalbetia.mxo.internal.work

/**
 * A request for work: the [worker] to run, its [priority] and [tag], and the [operation] that
 * runs it.
 */
internal interface WorkRequest {
    val priority: WorkPriority

    val tag: Any?

    val worker: Worker

    fun operation(): WorkOperation
}
