/*
 * Takes its priority from the wrapped request and orders operations by comparing priorities alone.
 */
package com.zalbetia.mxo.internal.work

/**
 * Work operation ordered by the priority of its request.
 */
internal abstract class WorkOperationPriority(
    protected val workRequest: WorkRequest
) : WorkOperationStatus(), Comparable<WorkOperation> {

    final override val priority: WorkPriority
        get() = workRequest.priority

    /**
     * Equal priorities give 0 even for operations with different ids, so this ordering does not
     * agree with equals.
     */
    override fun compareTo(other: WorkOperation): Int =
        when {
            this.priority > other.priority -> 1
            this.priority < other.priority -> -1
            else -> 0
        }

}
