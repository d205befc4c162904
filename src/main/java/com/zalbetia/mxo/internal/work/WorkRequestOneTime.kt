/*
 * Holds the priority, tag and worker, and lazily creates one operation for the request, so
 * repeated operation() calls return the same instance.
 */
package com.zalbetia.mxo.internal.work

/**
 * One time work request.
 */
internal open class WorkRequestOneTime(
    override val priority: WorkPriority = WorkPriority.NORMAL,
    override val tag: Any? = null,
    override val worker: Worker
) : WorkRequest {

    private val operationInstance: WorkOperationOneTime by lazy { WorkOperationOneTime(this) }
    override fun operation(): WorkOperationPriority {
        return operationInstance
    }

}
