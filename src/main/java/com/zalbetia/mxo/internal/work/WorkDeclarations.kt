/*
 * Wraps a Throwable as a Failed state holding the error, and sets an operation's status so that a
 * failing setStatus is logged with the operation id instead of thrown.
 */
package com.zalbetia.mxo.internal.work

import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.systemcodes.SystemCodeWork

internal fun Throwable.toOperationStatusFailure(): WorkOperationState =
    WorkOperationState.Failed(WorkResultData(value = this))

internal fun WorkOperation.trySetStatus(
    logger: Logger,
    status: WorkOperationState,
): WorkOperation =
    apply {
        runCatching {
            setStatus(status)
        }.recover { e -> logger.log(SystemCodeWork.SET_STATUS_FAILURE, e, id) }
    }
