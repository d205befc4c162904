/*
 * Runs one of many unrelated suspending step bodies, chosen by the integer switchId, through the
 * single entry point run. Each body gets its typed values back from arg1, arg2 and arg3 by casts
 * that depend on the branch. input carries the per-call value, such as a scope, an event or a
 * message, only in branches that need it. Branches 16 and 18 each build a nested instance with
 * switchId 15 or 17 and pass its run to g1_2 as the block, so each pair works as one: the outer
 * half opens a coroutineScope and the inner half raises a flag while the callback runs. Branch 12
 * returns a result value, and every other branch ends in Unit.
 */
package app.coroutines4

import app.ui.ac_2
import app.ui.e6
import app.ui.lb_2
import app.ui.ob_2
import android.content.Context
import androidx.lifecycle.m1_2
import app.charge.ui.l1_2
import app.charge.ui.s_2
import app.charge.ui.t_2
import app.coroutines2.r1_2
import app.coroutines2.u2_2
import app.coroutines2.v2
import app.coroutines2.z2_2
import app.dispatch6.a1_2
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import kotlin.time.Duration
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.pointer.v_2
import app.pointer.y_2
import app.units.q_2
import app.coroutines5.d1_2
import app.coroutines5.g1_2
import app.telemetry.state.l0_2
import app.telemetry.state.m0_2
import app.telemetry.state.n_2
import app.telemetry.state.o_2
import t8.u_2
import app.camera3.b1_2
import app.slider.a0_2
import app.support3.d0_2
import app.support3.d3_2
import app.support3.e0_2
import app.support3.f2_2
import app.support3.f3_2
import app.support3.i1_2
import app.support3.k2_2
import app.support3.l2_2
import app.support3.o0_2
import app.support3.p_2
import app.support3.w3_2
import app.support3.x3_2
import app.support3.z_2
import app.model2.j
import app.flow8.b3_2
import app.flow8.h1_2
import app.flow8.m3

/**
 * Runs one of several suspending steps selected by [switchId].
 * [arg1] and [arg2] are captured values; [arg3] is a further captured value
 * for the steps that ignore the [run] argument.
 */
class SuspendStateMachine(
    private val switchId: Int,
    private val arg1: Any?,
    private val arg2: Any?,
    private val arg3: Any?,
) {

    /**
     * Casts to generic types such as Channel, CompletableDeferred or suspend lambdas only check
     * the raw class, so giving a branch the wrong argument types fails later, where the value is
     * used, rather than at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun run(input: Any?): Any? {
        // Every value from 0 through 28 has its own branch, and any other switchId falls through
        // to the polling loop in the else branch.
        when (switchId) {
           1->{

               // Branches 1 and 2 differ only in the type of arg1: the value is handed to
               // coroutine.a first, and the handle is disposed only afterwards, with a null handle
               // skipped.
               val coroutine = arg3 as hs.c_2
               val sport = arg1 as j
               val time = arg2 as DisposableHandle?
               coroutine.a(sport)
               time?.dispose()
           }
            2-> {
                val coroutine = arg3 as hs.c_2
                val sport = arg1 as x1.i_2
                val time = arg2 as DisposableHandle?
                coroutine.a(sport)
                time?.dispose()
            }
           3->{

               // Branch 3 waits for the captured duration, then removes this message's entry from
               // the shared state.
               val coroutine = arg3 as Duration
               val sport = arg1 as o_2
               val time = arg2 as n_2
               delay(coroutine)
               val timeBuffer = time.b
               val pingUpdateControlState = sport.f.a

               // drop the message again unless it was replaced in the meantime
               while (true) {
                   val value1 = pingUpdateControlState.value
                   val current2 = value1 as m0_2
                   val messages1 = LinkedHashMap(current2.c)
                   // The entry is removed only if it still maps to this same message; if another
                   // call stored a different message under the key during the delay, that newer
                   // one stays.
                   if (messages1[timeBuffer] == time) {
                       messages1.remove(timeBuffer)
                   }
                   // The state is never changed in place: the map is copied and a new state is
                   // built from the copy with m0_2.a. If another writer changed the value first,
                   // compareAndSet fails and the loop rebuilds from the fresh value.
                   if (pingUpdateControlState.compareAndSet(value1, m0_2.a(current2, messages1))) {
                       break
                   }
               }
            }
           4-> {
               val scope = input as CoroutineScope
               // Branch 4 has two independent try blocks: a failure in the first returns Unit at
               // once and skips the state reset, while a failure in the second is swallowed.
               try {
                   val registerStandBy = (arg1 as z10.n_2)
                   val pendingChangeState = registerStandBy.i
                   pendingChangeState.c(scope)
               } catch (e: Exception) {
                   return Unit
               }
               try {
                   val bVar = (arg2 as b1_2)
                   val stateFlow = (bVar.a_3 as t10.y_2).a
                   while (true) {
                       val value = stateFlow.value
                       // This is the same compare-and-set retry as in branch 3, replacing the
                       // current l0_2 with one derived from it until no concurrent write
                       // intervenes.
                       if (stateFlow.compareAndSet(value, l0_2.a(value as l0_2, null, null, false, null, 2047))) {
                           break
                       }
                   }
               } catch (e: Exception) {
                   // a failed state reset is ignored
               }
           }
            5->{
               val scope = input as CoroutineScope
               val agoraVideoCall = arg1 as z2_2
               // The call suspends until the flow built from the z2_2 value completes, and each
               // emission goes to the e6 collector, which holds the scope.
               d3.t_2.A(l1_2(agoraVideoCall, 8)).collect(e6(15, arg2 as r1.b_2, scope))


           }
            6->{
               val bVar = arg2 as Channel<Unit>
               // consumeEach handles one signal at a time until the channel is closed, and cancels
               // the channel when it exits. Signals sent while one is being handled wait in the
               // channel.
               bVar.consumeEach {
                   t4.m1_2.b.set(false)
                   val lock = q3.k_2.c
                   // The pending check is read under the lock, but q3.k_2.a() is called after the
                   // lock is released, so the lock is not held during that call.
                   val hasPendingChanges = synchronized(lock) {
                       val modified = q3.k_2.j_2.h
                       modified != null && modified.h()
                   }
                   if (hasPendingChanges) {
                       q3.k_2.a()
                   }
               }
            }
            7->{
               val ref = arg1 as Ref.ObjectRef<Any?>
               val boolean = arg2 as u_2
                // The result is stored in the shared ref, so the code holding that ref can read it
                // after run returns.
                ref.element = boolean.a()
            }
            8->{
                val outerScope = input as CoroutineScope
                val deferred = arg1 as CompletableDeferred<Any?>
                val block = arg2 as suspend (CoroutineScope) -> Any?

               val result = runCatching { block(outerScope) }
                deferred.completeWith(result)

            }
            9->{
               val scope = arg3 as a0_2
               val lock = scope.b
               // The flag is set before the block starts and cleared in finally, so it reads false
               // again even if the block throws or is cancelled.
               lock.value = true

               val qualifier = scope.d
               val scopeId: lb_2 = scope.c
               val parameters = arg1 as d1_2
               val block = arg2 as suspend (Any?) -> Any?
               try {
                   // coroutineScope returns only after the block and every child it launched have
                   // finished.
                   kotlinx.coroutines.coroutineScope(
                       g1_2(parameters, qualifier, block, scopeId, null) as suspend CoroutineScope.() -> Any?
                   )
               } finally {
                   lock.value = false
               }
            }
           11 -> {
               val scope = arg3 as u20.o_2
               val event = scope.h.h as StateFlow<*>
               val path = arg1 as String
               val mobileServicesApi = e6(16, scope, arg2 as Context)
               val thingsFilesDownloadWorker = u20.b_2(mobileServicesApi, path, 0)
               // Collecting a StateFlow never completes normally, so this branch suspends until
               // its coroutine is cancelled.
               event.collect(kq.e_2(thingsFilesDownloadWorker, 17))
           }
           10->{
               val scope = arg3 as m1_2
               // When the flag is true the value goes to scope.b, and when it is false it goes to
               // scope.c.
               val sss = (if ((arg1 as Ref.BooleanRef).element) scope.b else scope.c) as hs.c_2
               val value = arg2 as x1.d_2
               sss.a(value)

           }
            18-> {

                val coroutineScope = arg3 as v1.f0_2
                val qualifier = coroutineScope.c
                val scopeId = coroutineScope.b
                val statePropertiesScope = arg1 as d1_2
                // The inner instance with switchId 17 gets this f0_2 as arg1 and the same callback
                // as arg2, so the flag it raises belongs to the same object whose c and b are
                // passed to g1_2.
                val sdfd = SuspendStateMachine(
                    switchId = 17,
                    arg1 = coroutineScope,
                    arg2 = arg2,
                    arg3 = null
                )
                // This lambda adapts the untyped run of the inner instance to the typed block that
                // g1_2 receives.
                val block: suspend (e0_2) -> Any? = { sdfd.run(it) }
                kotlinx.coroutines.coroutineScope(
                    g1_2(statePropertiesScope, qualifier, block, scopeId, null) as suspend CoroutineScope.() -> Any?
                )
            }
            17->{

               val statePropertiesScope = (arg1 as v1.f0_2)
                val consumerScreen = input as e0_2
                // The flag d stays true only while the callback runs, and finally resets it even
                // on failure or cancellation.
                val lock = statePropertiesScope.d
                lock.value = true
                try {
                    (arg2 as suspend (e0_2) -> Any?).invoke(consumerScreen)
                } finally {
                    lock.value = false
                }
            }

            16 -> {
                val coroutineScope = arg3 as d0_2
                val qualifier = coroutineScope.c
                val scopeId = coroutineScope.b
                val statePropertiesScope = arg1 as d1_2
                // This mirrors branch 18 for d0_2 and l2_2, pairing with branch 15.
                val sdfd = SuspendStateMachine(
                    switchId = 15,
                    arg1 = coroutineScope,
                    arg2 = arg2,
                    arg3 = null
                )
                val block: suspend (l2_2) -> Any? = { sdfd.run(it) }
                kotlinx.coroutines.coroutineScope(
                    g1_2(statePropertiesScope, qualifier, block, scopeId, null) as suspend CoroutineScope.() -> Any?
                )
            }

            15->{

                val statePropertiesScope = (arg1 as d0_2)
                val consumerScreen = input as l2_2
                // This mirrors branch 17: the flag d brackets the callback and is cleared in
                // finally.
                val lock = statePropertiesScope.d
                lock.value = true
                try {
                    (arg2 as suspend (l2_2) -> Any?).invoke(consumerScreen)
                } finally {
                    lock.value = false
                }
            }

            14-> {
                val coroutineScope = input as Pair<*, *>
                // The first element must be a z_2 or the cast throws; the second is passed on with
                // no type check.
                val first = coroutineScope.first as z_2
                val second = coroutineScope.second
                val statePropertiesScope = arg1 as suspend (p_2, z_2, Any?) -> Any?
                val consumerScreen = arg2 as t_2
                // Branches 13 and 14 both pass consumerScreen.o, cast to p_2, as the callback's
                // first argument; branch 13 takes a bare z_2 instead of a pair.
                val states = consumerScreen.o as p_2

                statePropertiesScope.invoke(states, first, second)
            }
            13->{

                    val coroutineScope = input as z_2
                    val statePropertiesScope = arg1 as suspend (p_2, z_2) -> Any?
                    val consumerScreen = arg2 as t_2


                val states = consumerScreen.o as p_2

                    statePropertiesScope.invoke(states, coroutineScope)

            }
           12->{

               val tag = input as u30.j
               val ref = (arg1 as WeakReference<*>)

               // If the referent has been collected, bind is never called and the result is
               // FAILURE.
               val value = ref.get() ?: return u30.k_2.FAILURE
               val bind = arg2 as s_2
               val outcome = bind.invoke(value, tag)
               // A null outcome from bind is also mapped to FAILURE, so this branch never returns
               // null.
               return (outcome as u30.k_2?) ?: u30.k_2.FAILURE
            }
            0->{

                val coroutine2 = input as StatusMessage
                val child = arg2 as ac_2
                val list = arg1 as Ref.BooleanRef
                // Nothing is shown when the flag is false. Otherwise each message kind gets its
                // own label, all with ob_2.Short.
                if (list.element) {
                    when (coroutine2) {
                        is SuccessMessage -> {
                            ac_2.b(child, coroutine2.text, "LABEL_SUCCESS", ob_2.Short)
                        }

                        is ErrorMessage -> {
                            ac_2.b(child, coroutine2.text, "LABEL_ERROR", ob_2.Short)
                        }

                        is NeutralMessage -> {
                            ac_2.b(child, coroutine2.text, "LABEL_NEUTRAL", ob_2.Short)
                        }
                    }
                }
            }
            20 -> {
                val scope = input as CoroutineScope
                val visibleState = arg1 as i1_2
                val onFling = (arg2 as o0_2).a
                // With G0 true the direction is -1f and with G0 false it is 1f, and the sign goes
                // into q_2.f with the fling value.
                val direction = if (visibleState.G0) -1f else 1f
                val reverseDirection = q_2.f(onFling, direction)
                v1.h1_2.a
                // A Vertical orientation takes q_2.c, and any other orientation takes q_2.b.
                val flingBehavior = if (visibleState.C0 == f2_2.Vertical) {
                    q_2.c(reverseDirection)
                } else {
                    q_2.b(reverseDirection)
                }
                visibleState.F0.invoke(scope, flingBehavior)
            }

            19 -> {
                val measureScope = input as lb_2
                val state = arg1 as v1.d1_2
                val constraints = arg2 as i1_2

                // Branches 19 and 21 follow the same pattern, building a p20.b_2 with selector 25
                // or 26 and passing it to state.
                val layout = p20.b_2(25, measureScope, constraints)
                state.invoke(layout)
            }
            21->{
                val measureScope = input as d3_2
                val state = arg1 as v1.d1_2
                val constraints = arg2 as f3_2

                val layout = p20.b_2(26, measureScope, constraints)
                state.invoke(layout)



            }
            22-> {

                val scope = input as l2_2
                val channel = arg1 as f3_2
                // k is assigned before the consumer runs, so the consumer already sees the current
                // l2_2 when it reads channel.l.
                channel.k = scope
                val consumer = arg2 as suspend (d3_2) -> Any?
                val scope2 = channel.l

                consumer.invoke(scope2)

            }
            23->{

                val consumer = arg1 as k2_2
                val scope = arg3 as suspend (k2_2, y3.a_2) -> Any?
                val trace2 = arg2 as v_2
                // trace2.c is wrapped in a new y3.a_2 on each call and passed with the k2_2 to the
                // callback.
                val scope2 = y3.a_2(trace2.c)
                scope.invoke(consumer, scope2)

            }
            27 -> {
                val producerJob = arg1 as x10.f_2
                val stateEventChannel = input as t10.l_2

                // A d_2 event needs producerJob.s, and an e_2 event needs producerJob.u; if the
                // needed field is null the branch returns Unit. Any other event is ignored.
                when (stateEventChannel) {
                    is t10.d_2 -> {
                        val scope = producerJob.s ?: return Unit
                        val rc = producerJob.t

                        x10.f_2.s(producerJob, scope, rc)
                    }
                    is t10.e_2 -> {
                        val scope = producerJob.u ?: return Unit
                        val proposedJob = arg2 as w10.j

                        val tag = proposedJob.b.a
                        scope.e(tag)
                    }
                    else -> {
                    }
                }
            }
            28 -> {
                val producerJob = arg3 as x10.f_2
                val scope = arg1 as e2.v_2
                val rc = arg2 as h1_2

                // This makes the same x10.f_2.s call as the d_2 case of branch 27, but with the
                // values captured directly instead of read from the job.
                x10.f_2.s(producerJob, scope, rc)
            }
            26-> {
                val scope = arg3 as CoroutineContext
                val flow = arg1 as Flow<*>
                val consumer = arg2 as r1_2
                // Only a context equal to EmptyCoroutineContext collects in the caller's own
                // context; any context with elements switches with withContext before collecting.
                if (scope == EmptyCoroutineContext) {

                    flow.collect(u2_2(consumer, 2))

                } else {

                    withContext(scope, v2(flow, consumer, null, 1) as suspend CoroutineScope.() -> Any?)
                }
            }

            25 -> {
                val measureScope = arg2 as x3_2
                val proposedJob = arg1 as y_2
                val coroutineScope = input as CoroutineScope

                // UNDISPATCHED runs w3_2 on the current thread until its first suspension, so that
                // work has started before a1_2 is built and passed to v1.h_2.p.
                coroutineScope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = w3_2(measureScope, null) as suspend CoroutineScope.() -> Unit
                )
                val scopeItem = a1_2(measureScope, coroutineScope, null, 4)

                v1.h_2.p(proposedJob, scopeItem)
            }

            24->{
                val scope = input as CoroutineScope
                val channel = arg1 as Job
                // join waits for the job to finish, whether it completed or was cancelled. It
                // throws only if this coroutine is itself cancelled, and in that case the consumer
                // never runs.
                channel.join()
                val consumer = arg2 as suspend (CoroutineScope) -> Any?
                consumer.invoke(scope)

            }

            else -> {
                val coroutineScope = input as CoroutineScope
                val proposedJob = arg1 as m3
                // The loop ends either when isActive turns false or when delay throws on
                // cancellation, and a fresh callback wrapper is handed to proposedJob.l.a about
                // every 100 ms.
                while (coroutineScope.isActive) {
                    val callback = arg2 as b3_2
                    proposedJob.l.a(wz.d_2(callback, 3))
                    delay(100)
                }

            }
        }
        // All branches that don't return early end here with Unit.
        return Unit
    }
}
