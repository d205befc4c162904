/*
 * Runs one of several coroutine bodies from a single suspend function object, choosing the body by
 * caseIndex. Each constructor stores its objects in the generic receiver and argument slots, and
 * invoke casts them back for the chosen branch. The branches cover several jobs: running a
 * database transaction, counting table observers while collecting version changes, delegating a
 * load, replacing a running task in a shared slot, using a text classifier under timeouts,
 * invalidating a screen per flow emission, sending one fetched filter and capturing a scroll
 * image. The argument passed to invoke is used as a scope, collector or producer depending on the
 * branch.
 */
package app.coroutines3

import android.graphics.Rect
import android.view.ScrollCaptureSession
import android.view.textclassifier.TextClassifier
import androidx.car.app.Screen
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.bravara.lib.data.operator.model.OperatorFilterDtoV2
import conversions.toAndroidRect
import dbcontext.coroutineContextFor
import geometry.IntBounds
import java.io.Serializable
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer
import jobs.Task
import kotlin.concurrent.withLock
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asContextElement
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.job
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import loading.Loader
import observers.TableNamesEmitter
import operator.OperatorFilterRepository
import requests.LoadRequest
import scrollcapture.ScrollCaptureHandler
import textclassify.TextClassifierHolder

/**
 * The slots are untyped, so each constructor must put its objects in the positions that its branch
 * of invoke casts. A mismatch fails only at run time.
 */
class SuspendTaskCoroutine private constructor(
  val caseIndex: Int,
  var receiver: Any? = null,
  var firstArg: Any? = null,
  var secondArg: Any? = null,
  val thirdArg: Any? = null,
) : suspend (Any?) -> Any? {

  /**
   * Leaves receiver null, so it suits only branches that read firstArg, secondArg and thirdArg,
   * such as 0 to 2.
   */
  constructor(first: Any?, second: Any?, third: Serializable?, caseIndex: Int) :
    this(caseIndex, firstArg = first, secondArg = second, thirdArg = third)

  /**
   * For branch 3, firstArg builds the task value, secondArg is the shared slot and thirdArg
   * consumes that value.
   */
  constructor(
    function: (CoroutineScope) -> Any?,
    reference: AtomicReference<Task?>,
    block: suspend (Any?) -> Any?,
  ) : this(3, firstArg = function, secondArg = reference, thirdArg = block)

  /**
   * The caller's caseIndex should be 5 to 8 or an unlisted value; all of these collect the flow in
   * the same way.
   */
  constructor(
    flow: Flow<*>,
    screen: Screen,
    minActiveState: Lifecycle.State,
    target: Screen,
    caseIndex: Int,
  ) : this(caseIndex, flow, screen, minActiveState, target)

  /**
   * firstArg stays null here because branch 4 reads only the holder and the block.
   */
  constructor(holder: TextClassifierHolder, block: suspend (TextClassifier?) -> Any?) :
    this(4, secondArg = holder, thirdArg = block)

  constructor(repository: OperatorFilterRepository) : this(9, thirdArg = repository)

  constructor(
    handler: ScrollCaptureHandler,
    session: ScrollCaptureSession,
    rect: Rect,
    consumer: Consumer<Rect>,
  ) : this(10, handler, session, rect, consumer)

  /**
   * scope is the argument passed to invoke; each branch casts it to what it needs or ignores it.
   */
  override suspend fun invoke(scope: Any?): Any? = when (caseIndex) {
    0 -> {
      // Runs the transaction block on the current dispatcher and hands its result to the waiting continuation.
      val dispatcher = (scope as CoroutineScope).coroutineContext[ContinuationInterceptor]!!
      val database = firstArg as Database
      // Reuses the caller's dispatcher, so the transaction block runs where the caller was already
      // running.
      val transactionContext = dispatcher + TransactionElement(dispatcher)
      val context = transactionContext + database.transactionContext.asContextElement(transactionContext)
      val continuation = secondArg as CancellableContinuation<Any?>
      // If the block throws, the exception leaves invoke and the continuation is never resumed.
      continuation.resume(withContext(context, thirdArg as suspend CoroutineScope.() -> Any?))
    }
    1 -> {
      val tableIds = secondArg as IntArray
      val tracker = firstArg as InvalidationTracker
      val collector = scope as FlowCollector<Any?>
      val states = tracker.observedTables
      // A table getting its first observer requires the triggers to be synced.
      val shouldSync = states.lock.withLock {
        var added = false
        for (tableId in tableIds) {
          // The post-increment sees the old count, so a count going from 0 to 1 marks a newly
          // observed table.
          if (states.observerCounts[tableId]++ == 0L) {
            states.needsSync = true
            added = true
          }
        }
        added || states.needsSync || states.forceSync
      }
      if (shouldSync) {
        // The triggers are synced after the lock is released, in the database's coroutine context.
        withContext(coroutineContextFor(tracker.database, false)) { tracker.syncTriggers() }
      }
      try {
        // This suspends for as long as collection lasts, so the finally block also runs when the
        // collector is cancelled.
        tracker.versionFlow.collectVersions(
          TableNamesEmitter(Ref.ObjectRef<Any?>(), collector, thirdArg as Array<String>, tableIds, 2),
        )
      } finally {
        states.lock.withLock {
          var removed = false
          for (tableId in tableIds) {
            // A count going from 1 to 0 means the table's last observer left, which flags a new
            // trigger sync.
            if (states.observerCounts[tableId]-- == 1L) {
              removed = true
              states.needsSync = true
            }
          }
          removed || states.needsSync || states.forceSync
        }
      }
    }
    2 -> (firstArg as Loader).load(scope as CoroutineScope, secondArg as String, thirdArg as LoadRequest)
    3 -> {
      val box = secondArg as AtomicReference<Task?>
      val taskScope = scope as CoroutineScope
      val owned = Task(
        job = taskScope.coroutineContext.job,
        value = (firstArg as (CoroutineScope) -> Any?)(taskScope),
      )
      // The new task is published before the old one is cancelled and joined. The old task's
      // cleanup then finds a different task in the slot and leaves it in place.
      val previous = box.getAndSet(owned)
      previous?.job?.cancelAndJoin()
      try {
        (thirdArg as suspend (Any?) -> Any?)(owned.value)
      } finally {
        // Clears the slot only while it still holds this task.
        do {
          val cleared = box.compareAndSet(owned, null)
          // Stops when another task already holds the slot. If the slot still holds this task, it
          // retries.
          if (!cleared && box.get() != owned) break
        } while (!cleared)
      }
    }
    4 -> {
      val holder = secondArg as TextClassifierHolder
      // Reuses a live classifier, otherwise waits briefly for a new one.
      val classifier = holder.mutex.withLock {
        val current = holder.textClassifier
        if (current != null && !current.isDestroyed) {
          current
        } else {
          // If creation takes longer than 300 ms, the result is null and the block receives a null
          // classifier.
          withTimeoutOrNull(300L) { holder.createTextClassifier() }
        }
      }
      val block = thirdArg as suspend (TextClassifier?) -> Any?
      withTimeoutOrNull(200L) { block(classifier) }
    }
    5,
    6,
    7,
    8 -> {
      val screen = firstArg as Screen
      (receiver as Flow<Any?>)
        .flowWithLifecycle(screen.lifecycle, secondArg as Lifecycle.State)
        .onEach { (thirdArg as Screen).invalidate() }
        .collect()
    }
    9 -> {
      val producer = scope as ProducerScope<Any?>
      val repository = thirdArg as OperatorFilterRepository
      val handler = repository.responseHandler
      // A null parse result sends null instead of a filter.
      val dto = handler.parseBody(repository.api.fetchOperatorFilter(), false) as OperatorFilterDtoV2?
      producer.send(dto?.toOperatorFilter())
    }
    10 -> {
      val handler = receiver as ScrollCaptureHandler
      val session = firstArg as ScrollCaptureSession
      val captureArea = secondArg as Rect
      // The Android Rect is converted to IntBounds for the handler, and the returned bounds are
      // converted back for the consumer.
      val result = handler.captureImage(
        session,
        IntBounds(captureArea.left, captureArea.top, captureArea.right, captureArea.bottom),
      )
      (thirdArg as Consumer<Rect>).accept(toAndroidRect(result))
    }
    else -> {
      // Same lifecycle-gated invalidation as branches 5 to 8.
      val screen = firstArg as Screen
      (receiver as Flow<Any?>)
        .flowWithLifecycle(screen.lifecycle, secondArg as Lifecycle.State)
        .onEach { (thirdArg as Screen).invalidate() }
        .collect()
    }
  }
}
