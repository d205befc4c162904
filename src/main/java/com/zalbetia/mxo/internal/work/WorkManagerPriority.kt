/*
 * Schedules work operations by priority and runs them one at a time on the io dispatcher. enqueue
 * sends each operation through a rendezvous channel from a coroutine on the default scope. Offer
 * collectors move it into a mutex-guarded priority queue and emit one signal per offer. The
 * process collector polls the queue head for each signal, records it as current and calls the
 * processor. filter reads the queue and the current operation under the same mutex, and destroy
 * cancels both scopes.
 */
package com.zalbetia.mxo.internal.work

import com.zalbetia.mxo.internal.Destroyable
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.systemcodes.SystemCodeWork

import java.util.PriorityQueue

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Work manager that orders operations by priority. Enqueued operations are sent to a Channel, which several
 * collectors drain into a PriorityQueue. A single collector then takes the operations from the PriorityQueue
 * one at a time and hands them to the WorkProcessor.
 */
internal class WorkManagerPriority(
    private val processor: WorkProcessor,
    private val logger: Logger,
    coroutineDispatchers: CoroutineDispatchers,
) : WorkManager, Destroyable {
    private val queueScope = CoroutineScope(coroutineDispatchers.default)
    private val processScope = CoroutineScope(coroutineDispatchers.io)
    /**
     * Rendezvous channel: send suspends until an offer collector receives, and receiveAsFlow hands
     * each operation to exactly one collector.
     */
    private val operations = Channel<WorkOperation>()
    /**
     * Ordered by WorkOperation's own compareTo since no comparator is given; touched only while
     * holding priorityQueueMutex.
     */
    private val priorityQueue = PriorityQueue<WorkOperation>()
    private val priorityQueueMutex = Mutex()
    private val operationsFlow = operations.receiveAsFlow()
    /**
     * With no replay and no buffer, emit suspends until the process collector takes the signal.
     */
    private val processFlow = MutableSharedFlow<Unit>()

    /**
     * Set inside the mutex on poll but cleared outside it in finally, so Volatile keeps filter's
     * read current.
     */
    @Volatile
    private var currentlyBeingProcessed: WorkOperation? = null

    init {
        try {
            // several collectors move operations from the channel into the priority queue concurrently
            repeat(times = numberOfOfferCollectors) {
                queueScope.launch {
                    operationsFlow.collect { operation ->
                        runCatching {
                            log("Offer", operation)
                            priorityQueueMutex.withLock {
                                priorityQueue.offer(operation)
                            }
                            // Emitted after the offer, so the queue already holds this operation
                            // when the signal is consumed; one signal per offer keeps polls
                            // matched to items.
                            processFlow.emit(Unit)
                        }.onFailure { throwable ->
                            logger.log(SystemCodeWork.OFFER_FAILURE, throwable, className)
                            operation.trySetStatus(logger, throwable.toOperationStatusFailure())
                        }
                    }
                }
            }

            // UNDISPATCHED runs up to collect on the constructing thread, so the collector
            // subscribes to processFlow before init finishes.
            processScope.launch(start = CoroutineStart.UNDISPATCHED) {
                processFlow.collect {
                    val nextOperation = runCatching {
                        priorityQueueMutex.withLock {
                            // Setting current in the same lock as poll means filter sees an
                            // operation in the queue or as current while it is handled; poll gives
                            // null on an empty queue, which skips the signal.
                            priorityQueue.poll().also { currentlyBeingProcessed = it }
                        }
                    }.onFailure { throwable ->
                        logger.log(SystemCodeWork.PROCESS_FAILURE, throwable, className)
                    }.getOrNull() ?: return@collect
                    try {
                        // Catching per operation keeps the collector alive, so one failing process
                        // call does not stop later operations.
                        runCatching {
                            log("Process", nextOperation)
                            processor.process(nextOperation)
                            log("Finished Process", nextOperation)
                        }.recover { throwable ->
                            // destroy's cancellation ends here and keeps the status the operation
                            // reached; any other throw ends Failed.
                            if (throwable is CancellationException) ensureActive()
                            logger.log(SystemCodeWork.PROCESS_FAILURE, throwable, className)
                            nextOperation.trySetStatus(logger, throwable.toOperationStatusFailure())
                        }
                    } finally {
                        currentlyBeingProcessed = null
                    }
                }
            }
        } catch (throwable: Exception) {
            logger.error(throwable)
        }
    }

    private fun addOperation(operation: WorkOperation) {
        runCatching {
            // Launching keeps enqueue from suspending even though send waits for a free offer
            // collector.
            queueScope.launch {
                runCatching {
                    operations.send(operation)
                    log("Add", operation)
                }.onFailure { throwable ->
                    logger.log(SystemCodeWork.SEND_FAILURE, throwable, className)
                    operation.trySetStatus(logger, throwable.toOperationStatusFailure())
                }
            }
        }.onFailure { throwable ->
            logger.log(SystemCodeWork.ADD_FAILURE, throwable, className)
            operation.trySetStatus(logger, throwable.toOperationStatusFailure())
        }
    }

    override fun enqueue(workRequest: WorkRequest): WorkOperation =
        runCatching {
            workRequest.operation().also { operation ->
                addOperation(operation)
            }
        }.getOrElse { throwable ->
            logger.log(SystemCodeWork.ENQUEUE_FAILURE, throwable, className)
            // If building or adding the operation fails, the caller still gets an operation: a new
            // one-time operation for the request, marked Failed with the error.
            WorkOperationOneTime(workRequest).trySetStatus(logger, throwable.toOperationStatusFailure())
        }

    override suspend fun filter(predicate: (workOperation: WorkOperation) -> Boolean) =
        runCatching {
            // Copies the queue plus the current operation under the lock and runs predicate there;
            // the copy follows PriorityQueue iteration order, not priority order.
            priorityQueueMutex.withLock {
                val cbp = currentlyBeingProcessed
                val priorityQueueMutable = if (cbp != null) {
                    // include the operation currently being processed
                    priorityQueue.toMutableList().apply { add(cbp) }
                } else {
                    priorityQueue.toList()
                }

                priorityQueueMutable.filter(predicate)
            }
        }.getOrElse { throwable ->
            logger.error(throwable)
            emptyList()
        }

    /**
     * Cancels the queue and process scopes.
     */
    override fun destroy() {
        // Each cancel is guarded separately, so a failure in the first still lets the process
        // scope be cancelled.
        runCatching {
            queueScope.cancel()
        }.onFailure { throwable ->
            logger.error(throwable)
        }

        runCatching {
            processScope.cancel()
        }.onFailure { throwable ->
            logger.error(throwable)
        }
    }

    private fun log(
        option: String,
        work: WorkOperation,
    ) {
        // trimMargin strips the leading bar from each detail line, giving a header line followed
        // by tag, id and priority lines.
        logger.log(
            SystemCodeWork.WORK_MANAGER_LOG,
            null,
            (
                "PriorityWorkManager: $option\n" +
                    "|tag: ${work.tag}\n" +
                    "|id: ${work.id}\n" +
                    "|priority: ${work.priority}\n" +
                    "|\n"
            ).trimMargin(),
        )
    }

    private companion object {
        private const val numberOfOfferCollectors = 10

        private const val className = "PriorityWorkManager"
    }
}
