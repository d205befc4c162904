/*
 * Processes a submitted work operation on its dispatcher according to the operation's current
 * status: a queued operation is logged and run, a cancelled one is skipped, and any other state is
 * marked Failed with an IllegalStateException. A throw other than cancellation ends as a failure
 * status set on the operation, while cancellation is rethrown to the caller.
 */
package com.zalbetia.mxo.internal.work

import com.zalbetia.mxo.internal.Destroyable
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.systemcodes.SystemCodeWork
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class WorkProcessorSingleThreaded(
    private val coroutineDispatcher: CoroutineDispatcher,
    internal val logger: Logger,
) : WorkProcessor, Destroyable {

    /**
     * limitedParallelism(1) on the default dispatcher means code dispatched here runs on at most
     * one thread at a time.
     */
    constructor(coroutineDispatchers: CoroutineDispatchers, logger: Logger) :
        this(coroutineDispatchers.default.limitedParallelism(1), logger)

    override suspend fun process(operation: WorkOperation) {
        try {
            withContext(coroutineDispatcher) {
                // Status is read once on entry, so an operation already InProgress, Completed or
                // Failed falls to the else branch and is not run again.
                operation.status.value.let { workOperationState ->

                    when (workOperationState) {
                        WorkOperationState.Cancelled -> { /* do nothing */ }

                        WorkOperationState.Queued -> {
                            logger.log(
                                SystemCodeWork.PROCESSOR_LOG,
                                null,
                                """SingleThreadedProcessor: Do Work
                                |tag: ${operation.tag}
                                |id: ${operation.id}
                                |priority: ${operation.priority}
                                |
                            """.trimMargin()
                            )

                            operation.doWork()
                        }
                        else ->
                            operation.setStatus(
                                status =
                                WorkOperationState.Failed(
                                    value =
                                    WorkResultData(
                                        IllegalStateException(
                                            "Operation was submitted for processing but the operation was not queued."
                                        )
                                    )
                                )
                            )
                    }
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so that the caller's coroutine cancellation is not turned into a failure
            // status.
            throw e
        } catch (t: Throwable) {
            operation.trySetStatus(logger, t.toOperationStatusFailure())
        }
    }

    override fun destroy() {
        // intentionally empty
    }
}
