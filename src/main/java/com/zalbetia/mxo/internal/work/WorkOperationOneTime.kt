/*
 * Runs the request's worker once and exposes the request's tag, turning anything the worker throws
 * into a Failure result that carries the throwable.
 */
package com.zalbetia.mxo.internal.work

/**
 * One time work operation.
 */
internal class WorkOperationOneTime(workRequest: WorkRequest) : WorkOperationPriority(workRequest) {

    override val tag: Any?
        get() = workRequest.tag

    override suspend fun startWork(): WorkResult =
        try {
            workRequest.worker.startWork()
        } catch (t: Throwable) {
            WorkResult.Failure(WorkResultData(t))
        }
}
