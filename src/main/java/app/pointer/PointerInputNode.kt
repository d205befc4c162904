/*
 * Runs a pointer input handler in a coroutine that starts on the first event, and hands each event
 * to the coroutines suspended in awaitResult. onPointerEvent records the event, starts the job if
 * needed, then calls dispatchChanges, which resumes each waiting scope whose pass matches. Scopes
 * register in eventQueue under queueLock and are copied into waiters for each dispatch.
 * pendingChanges keeps the last event that still has a non-up change, so onCancel can send a
 * release through all three passes. Detach, reset and release cancel the job.
 */
package app.pointer

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputResetException
import app.collection.PendingList
import app.layout.PositionTracker
import app.layout.SemanticsUtils
import app.node.ModifierNode
import app.units.DensityScale
import kotlin.coroutines.createCoroutine
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Modifier node that runs [handler] in a coroutine and dispatches pointer events to the
 * scopes waiting in [awaitResult].
 */
internal class PointerInputNode(
    var firstKey: Any?,
    var secondKey: Any?,
    var keys: Array<out Any?>?,
    var handler: PointerInputEventHandler,
) : ModifierNode(), ChargingStatus, DensityScale, PositionTracker {

    /**
     * Null until the first event, and null again after cancelJob.
     */
    var job: Job? = null
    /**
     * The last event with at least one change that is not an up change, or null.
     */
    var pendingChanges: Availability? = null
    var lastChanges: Availability = PointerInputModifiers.emptyPointerInputModifier

    // A queue of scopes waiting for events.
    val eventQueue = PendingList(arrayOfNulls<RefreshScope>(16))
    /**
     * This is the same object as eventQueue, so locking it covers both registration and the copy
     * into waiters.
     */
    val queueLock = eventQueue

    // Scopes taken from eventQueue for the current dispatch.
    val waiters = PendingList(arrayOfNulls<RefreshScope>(16))

    /**
     * The bounds value of the most recent event.
     */
    var lastUptime: Long = 0L

    override fun onCancel() {
        // If any pending change is still pressed, dispatch a copy with every change released
        pendingChanges?.let { changes ->
            val initialChange = changes.changes.find { it.pressed }
            // If no change is pressed, nothing is dispatched and pendingChanges is left unchanged.
            if (initialChange != null) {
                val expectedPositions =
                    changes.changes.map {
                        // Each copy keeps the id, time, position, pressure and type, passes false
                        // where the pressed state went and reuses the old pressed value in later
                        // arguments.
                        PendingItem(
                            it.id,
                            it.uptimeMillis,
                            it.position,
                            false,
                            it.pressure,
                            it.uptimeMillis,
                            it.position,
                            it.pressed,
                            it.pressed,
                            it.type,
                            0L
                        )
                    }

                val mockEvent = Availability(
                    expectedPositions,
                    internalPointerEvent = null
                )
                lastChanges = mockEvent

                // The passes run in the order Initial, Main, Final.
                dispatchChanges(mockEvent, RefreshPriority.Initial)
                dispatchChanges(mockEvent, RefreshPriority.Main)
                dispatchChanges(mockEvent, RefreshPriority.Final)
                // This is cleared so a second cancel does not send the release again.
                pendingChanges = null
            }
        }
    }

    override fun onDetach() {
        cancelJob()
    }

    /**
     * If the caller is cancelled, the scope is cancelled with the same cause.
     */
    suspend fun awaitResult(
        block: suspend RefreshScope.() -> Any?
    ): Any? =
        suspendCancellableCoroutine { c ->
            // The scope is both the receiver of the block and its completion.
            val scope = RefreshScope(this, c)

            // Atomically enqueue the scope and start the block.
            synchronized(queueLock) {
                eventQueue.add(scope)
                // The block runs at once, on this thread, until it first suspends; the lock keeps
                // a dispatch from copying the queue halfway through.
                block.createCoroutine(scope, scope).resume(Unit)
            }

            c.invokeOnCancellation { scope.cancel(it) }
        }

    /**
     * Resumes every waiting scope registered for [pass] with [event]. [RefreshPriority.Main]
     * visits the scopes in reverse order.
     */
    fun dispatchChanges(event: Availability, pass: RefreshPriority) {
        // Move all queued scopes into the waiters for this dispatch.
        synchronized(queueLock) { waiters.addAll(waiters.size, eventQueue) }
        // The finally block clears waiters even if a resumed continuation throws, so a later
        // dispatch never sees stale scopes.
        try {
            when (pass) {
                RefreshPriority.Final,
                RefreshPriority.Initial -> {
                    val content = waiters.content
                    val contentSize = waiters.size
                    for (index in 0 until contentSize) {
                        val scope = content[index] as RefreshScope
                        // Scopes waiting for another pass are skipped; a scope waiting on Main is
                        // left alone during Initial.
                        if (pass == scope.pass) {
                            val continuation = scope.continuation
                            if (continuation != null) {
                                // The continuation is cleared before it is resumed, so each await
                                // is resumed at most once.
                                scope.continuation = null
                                continuation.resume(event)
                            }
                        }
                    }
                }
                RefreshPriority.Main -> {
                    var index = waiters.size - 1
                    val content = waiters.content
                    // With three waiters, index starts at 2 and visits 2, 1 and then 0.
                    if (index < content.size) {
                        while (index >= 0) {
                            val scope = content[index] as RefreshScope
                            if (pass == scope.pass) {
                                val continuation = scope.continuation
                                if (continuation != null) {
                                    scope.continuation = null
                                    continuation.resume(event)
                                }
                            }
                            index--
                        }
                    }
                }
            }
        } finally {
            waiters.clear()
        }
    }

    override fun onPointerEvent(
        event: Availability,
        pass: RefreshPriority,
        bounds: Long
    ) {
        lastUptime = bounds

        // Only the Initial pass replaces lastChanges.
        if (pass == RefreshPriority.Initial) {
            lastChanges = event
        }

        // With UNDISPATCHED the handler runs inside this call until it first suspends, so its
        // awaitResult scope is queued before the dispatch below.
        if (job == null) {
            // Start input processing lazily, on the first event.
            job = nodeScope().launch(start = CoroutineStart.UNDISPATCHED) {
                with(handler) { this@PointerInputNode.invoke() }
            }
        }
        dispatchChanges(event, pass)
        // Keep the event pending unless every change is an up change.
        pendingChanges =
            event.takeIf { ch ->
                !ch.changes.all {
                    // An event with one up change and one change that is still pressed stays
                    // pending.
                    DataBinder.isUpChange(it)
                }
            }
    }

    override fun onReset() {
        // Cancel the coroutine
        cancelJob()
    }

    override fun onRelease() {
        // Cancel the coroutine
        cancelJob()
    }

    fun cancelJob() {
        job?.let {
            it.cancel(PointerInputResetException())
            // The next event then starts a new job.
            job = null
        }
    }

    /**
     * Both values are read from the layout node on every access.
     */
    override val fontScale: Float
        get() = SemanticsUtils.layoutNodeOf(this).density.fontScale

    override val density: Float
        get() = SemanticsUtils.layoutNodeOf(this).density.density
}
