/*
 * Implements one suspending function object with five branches chosen by variant, sharing the
 * generic fields owner and payload. The branches do the following: wrap a press and release around
 * an item staying active; rerun a block in a loop until its context ends; drain a dispatcher into
 * a flow collector; classify pending items into an ObjectRef; and process an action channel,
 * always signalling Stopped. Each branch casts arg and the fields to the types it expects.
 */
package app.dispatch6

import payment3.TaskDispatcher
import app.flow.FlowCollector2
import app.pointer.PendingItemChecks
import app.pointer.PendingItemUtils
import app.pointer.RefreshPriority
import app.pointer.RefreshScope
import app.support3.ActionProcessor
import app.support3.NothingPending
import app.support3.PendingFound
import app.support3.PriceEmitState
import app.support3.ProcessingDone
import app.support3.awaitFinalState
import app.support3.awaitFirstItem
import app.support3.processActions
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

// Several suspending blocks share this class; "owner" and "payload" hold different values per variant.
class PendingActionCoroutine : suspend (Any?) -> Any? {
    /**
     * Fixed at 1 by the context constructor. The other constructors take it from the caller.
     */
    val variant: Int
    val owner: Any?
    val payload: Any?

    constructor(context: CoroutineContext, block: suspend (Any?) -> Any?) {
        variant = 1
        owner = context
        payload = block
    }

    /**
     * Leaves owner null, so it suits only branches that read payload alone, such as 0 and 2.
     */
    constructor(payload: Any?, variant: Int) {
        this.variant = variant
        owner = null
        this.payload = payload
    }

    constructor(owner: Any?, payload: Any?, variant: Int) {
        this.variant = variant
        this.owner = owner
        this.payload = payload
    }

    /**
     * arg is a FlowCollector2 in variant 2 and a RefreshScope in every other branch. Every branch
     * returns Unit.
     */
    override suspend fun invoke(arg: Any?): Any? {
        when (variant) {
            0 -> {
                val profileClickHandler = payload as ProfileClickHandler
                val refreshScope = arg as RefreshScope
                val firstItem = awaitFirstItem(refreshScope)
                val firstTimestamp = firstItem.timestamp
                // onPress runs once the first item is available, and onRelease runs after the wait
                // below ends.
                profileClickHandler.onPress()
                // Wait until the first item is no longer active
                waiting@ while (true) {
                    val items = refreshScope.awaitResult(RefreshPriority.Main).items
                    // If a batch still holds an active item with the first item's id, the code
                    // waits for another batch. A batch without one ends the loop.
                    for (i in 0 until items.size) {
                        val item = items[i]
                        if (PendingItemUtils.sameId(item.id, firstItem.id) && item.active) {
                            continue@waiting
                        }
                    }
                    break
                }
                profileClickHandler.onRelease()
                return Unit
            }

            1 -> {
                val context = owner as CoroutineContext
                val refreshScope = arg as RefreshScope
                // A cancellation caught while the context is still active is absorbed. The code
                // then awaits the final state and reruns the block, so the loop stops only when
                // the context itself is no longer active.
                while (context.isActive) {
                    try {
                        (payload as suspend (Any?) -> Any?).invoke(refreshScope)
                        awaitFinalState(refreshScope, RefreshPriority.Final)
                    } catch (cancellationException: CancellationException) {
                        if (!context.isActive) {
                            throw cancellationException
                        }
                        awaitFinalState(refreshScope, RefreshPriority.Final)
                    }
                }
                return Unit
            }

            2 -> {
                val flowCollector = arg as FlowCollector2
                while (true) {
                    // The loop ends at the first null from the dispatcher. Each non-null value is
                    // emitted in order.
                    val next = (payload as TaskDispatcher).invoke() ?: break
                    flowCollector.emit(next)
                }
                return Unit
            }

            3 -> {
                // The outcome is written to objectRef.element instead of being returned, so the
                // caller reads it there.
                val objectRef = payload as Ref.ObjectRef<Any?>
                val processingDone = ProcessingDone
                val refreshScope = arg as RefreshScope
                waiting@ while (true) {
                    // owner holds the priority for the first wait, while the retry check uses
                    // Final.
                    val pendingResult = refreshScope.awaitResult(owner as RefreshPriority)
                    val items = pendingResult.items
                    for (i in 0 until items.size) {
                        if (!PendingItemChecks.isFinished(items[i])) {
                            // When a batch has an unfinished item and kind 2, the result is
                            // NothingPending.
                            if (pendingResult.kind == 2) {
                                objectRef.element = NothingPending
                                return Unit
                            }
                            for (j in 0 until items.size) {
                                val item = items[j]
                                // Any handled item, or any item outside the node size with the
                                // touch padding, gives ProcessingDone.
                                if (item.isHandled() || PendingItemChecks.isOutside(item, refreshScope.node.size, refreshScope.touchPadding())) {
                                    objectRef.element = processingDone
                                    return Unit
                                }
                            }
                            // If none applied, the Final batch is checked for handled items.
                            // Otherwise the code waits for a new batch.
                            val finalItems = refreshScope.awaitResult(RefreshPriority.Final).items
                            for (j in 0 until finalItems.size) {
                                if (finalItems[j].isHandled()) {
                                    objectRef.element = processingDone
                                    return Unit
                                }
                            }
                            continue@waiting
                        }
                    }
                    // This is reached only when every item in the batch is finished. The first
                    // item is then reported.
                    objectRef.element = PendingFound(items[0])
                    return Unit
                }
            }

            else -> {
                val stopped = PriceEmitState.Stopped
                // owner holds the ActionProcessor, and payload holds the CoroutineScope whose
                // state decides whether a cancellation is rethrown.
                val actionProcessor = owner as ActionProcessor
                val channel = actionProcessor.channel
                val refreshScope = arg as RefreshScope
                try {
                    processActions(refreshScope, channel, actionProcessor.source)
                } catch (cancellationException: CancellationException) {
                    // Cancellation is rethrown only when that scope is no longer active.
                    if (!(payload as CoroutineScope).isActive) {
                        throw cancellationException
                    }
                } finally {
                    // Sending from finally posts Stopped on normal return, on absorbed
                    // cancellation and on a rethrown exception alike.
                    channel.trySend(stopped)
                }
                return Unit
            }
        }
    }
}
