/*
 * Nine coroutine bodies share one SuspendLambda subclass, and variant picks which one runs. Five
 * bodies emit a single value into a FlowCollector: an empty list, the integer 0, the shared
 * connection state, or null. Three bodies upsert a list built from a ChargingStationsSink into an
 * IamController's store, and the last repeats a suspending call while its CoroutineScope stays
 * active. invoke gets a fresh instance from create, which copies variant and puts the argument in
 * payload, then runs invokeSuspend with a success Unit. invokeSuspend is a two-state machine:
 * state 0 is the first entry, state 1 the resume after the single suspension point.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chargingstations.map

import app.connection.ConnectionState
import app.connection.LoginSupport
import app.convert.ValueMapper
import app.iam.ChargingStationsSink
import app.iam.IamController
import app.screens.getInboxPreferences
import com.urbanairship.Airship
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

// Shared suspend lambda; [variant] selects which body runs.
class FlowSuspendLambda(
    arity: Int, val variant: Int, completion: Continuation<Any?>?
) : SuspendLambda(arity, completion),
    Function2<Any?, Any?, Any?> {

    /**
     * 0 means the body has not started and 1 means it is parked at its suspension point;
     * invokeSuspend throws for any other value, so no body may use a third state.
     */
    var state: Int = 0
    /**
     * Holds the argument given to create (a collector, sink or scope) until the body reads it. The
     * emitting and upsert bodies null it before suspending, while the loop body writes the scope
     * back here so a resume can recover it.
     */
    var payload: Any? = null

    /**
     * Arity is always 2 and variant is copied, so the new instance runs the same body; the
     * completion passed in is where the finished body's result goes.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        FlowSuspendLambda(2, variant, completion as Continuation<Any?>?).also {
            it.payload = value
        }

    /**
     * p1 is the body's argument and p2 the caller's continuation; p1 is cast to the receiver type
     * of the variant, so a wrong kind of argument fails with ClassCastException before any body
     * runs.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        @Suppress("UNCHECKED_CAST") val p2c = p2 as Continuation<*>
        // For example, variant 5 with a collector builds a new instance whose payload is that
        // collector, emits LoginSupport.sharedState, and returns Unit or COROUTINE_SUSPENDED.
        return when (variant) {
            0 -> (create(p1 as FlowCollector<Any?>, p2c) as FlowSuspendLambda).invokeSuspend(Result.success(Unit))
            1 -> (create(p1 as FlowCollector<Integer>, p2c) as FlowSuspendLambda).invokeSuspend(
                Result.success(Unit)
            )

            2 -> (create(p1 as ChargingStationsSink, p2c) as FlowSuspendLambda).invokeSuspend(Result.success(Unit))
            3 -> (create(p1 as ChargingStationsSink, p2c) as FlowSuspendLambda).invokeSuspend(Result.success(Unit))
            4 -> (create(p1 as ChargingStationsSink, p2c) as FlowSuspendLambda).invokeSuspend(Result.success(Unit))
            5 -> (create(
                p1 as FlowCollector<ConnectionState>,
                p2c
            ) as FlowSuspendLambda).invokeSuspend(
                Result.success(Unit)
            )

            6 -> (create(p1 as FlowCollector<Any?>, p2c) as FlowSuspendLambda).invokeSuspend(Result.success(Unit))
            7 -> (create(p1 as FlowCollector<Any?>, p2c) as FlowSuspendLambda).invokeSuspend(Result.success(Unit))
            else -> (create(p1 as CoroutineScope, p2c) as FlowSuspendLambda).invokeSuspend(Result.success(Unit))
        }
    }

    // Each suspending call is started with this lambda as its completion, so a resume re-enters at state 1.
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (variant) {
            0 -> {
                val collector = payload as FlowCollector<Any?>
                val suspended = COROUTINE_SUSPENDED
                // On resume, getOrThrow rethrows any exception from emit into this body; otherwise
                // the body finishes with Unit.
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    // On first entry, getOrThrow rethrows if the lambda was started with a failed
                    // result.
                    result.getOrThrow()
                    payload = null
                    // State is set before the call, so a resume, which re-enters invokeSuspend,
                    // takes the state 1 branch instead of emitting a second time.
                    state = 1
                    // A direct return from emit falls through to return Unit; COROUTINE_SUSPENDED
                    // is passed up so the caller suspends too.
                    if (suspend { collector.emit(emptyList<Nothing>()) }.startCoroutineUninterceptedOrReturn(this) == suspended) return suspended
                }
                return Unit
            }

            1 -> {
                val collector = payload as FlowCollector<Integer>
                val suspended = COROUTINE_SUSPENDED
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // Variant 1 emits exactly one value, 0.
                    val integer = Integer(0)
                    payload = null
                    state = 1
                    if (suspend { collector.emit(integer) }.startCoroutineUninterceptedOrReturn(this) == suspended) return suspended
                }
                return Unit
            }

            2 -> {
                val sink = payload as ChargingStationsSink
                val suspended = COROUTINE_SUSPENDED
                val done = Unit
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // Both the controller and the list are computed before state changes, so an
                    // exception from either leaves state at 0 and propagates straight to the
                    // caller.
                    val controller: IamController = getInboxPreferences(Airship.a_3)
                    val list = com.bumptech.glide.d_2.E(sink)
                    payload = null
                    state = 1
                    val upsertResult = suspend { controller.store.upsert(list) }.startCoroutineUninterceptedOrReturn(this)
                    // The inner if maps any value that upsert returns directly to Unit, so the
                    // outer check returns COROUTINE_SUSPENDED only when upsert actually suspended;
                    // the upsert result itself is discarded.
                    if ((if (upsertResult != suspended) done else upsertResult) == suspended) return suspended
                }
                return done
            }

            // Runs the same steps as variant 2.
            3 -> {
                val sink = payload as ChargingStationsSink
                val suspended = COROUTINE_SUSPENDED
                val done = Unit
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val controller: IamController = getInboxPreferences(Airship.a_3)
                    val list = com.bumptech.glide.d_2.E(sink)
                    payload = null
                    state = 1
                    val upsertResult = suspend { controller.store.upsert(list) }.startCoroutineUninterceptedOrReturn(this)
                    if ((if (upsertResult != suspended) done else upsertResult) == suspended) return suspended
                }
                return done
            }

            // Runs the same steps as variant 2.
            4 -> {
                val sink = payload as ChargingStationsSink
                val suspended = COROUTINE_SUSPENDED
                val done = Unit
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val controller: IamController = getInboxPreferences(Airship.a_3)
                    val list = com.bumptech.glide.d_2.E(sink)
                    payload = null
                    state = 1
                    val upsertResult = suspend { controller.store.upsert(list) }.startCoroutineUninterceptedOrReturn(this)
                    if ((if (upsertResult != suspended) done else upsertResult) == suspended) return suspended
                }
                return done
            }

            5 -> {
                val collector = payload as FlowCollector<ConnectionState>
                val suspended = COROUTINE_SUSPENDED
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // The state is read once when the flow starts, so the collector gets one
                    // snapshot and no later changes.
                    val connectionState: ConnectionState = LoginSupport.sharedState
                    payload = null
                    state = 1
                    if (suspend { collector.emit(connectionState) }.startCoroutineUninterceptedOrReturn(this) == suspended) return suspended
                }
                return Unit
            }

            6 -> {
                val collector = payload as FlowCollector<Any?>
                val suspended = COROUTINE_SUSPENDED
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    payload = null
                    state = 1
                    // Same single empty-list emission as variant 0.
                    if (suspend { collector.emit(emptyList<Nothing>()) }.startCoroutineUninterceptedOrReturn(this) == suspended) return suspended
                }
                return Unit
            }

            7 -> {
                val collector = payload as FlowCollector<Any?>
                val suspended = COROUTINE_SUSPENDED
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    payload = null
                    state = 1
                    // Emits a single null, which the collector's Any? type allows.
                    if (suspend { collector.emit(null) }.startCoroutineUninterceptedOrReturn(this) == suspended) return suspended
                }
                return Unit
            }

            else -> {
                val suspended = COROUTINE_SUSPENDED
                // Unlike the other bodies, both branches read the scope from payload, because the
                // loop keeps it there across suspensions.
                val scope: CoroutineScope
                if (state != 0) {
                    if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    scope = payload as CoroutineScope
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    scope = payload as CoroutineScope
                }
                // Stops once the scope's Job is cancelled or completes; a context without a Job
                // counts as active, so the loop then runs until the call throws.
                while (scope.coroutineContext.isActive) {
                    // A new ValueMapper(4) is built on each pass and handed to the suspending
                    // call.
                    val mapper = ValueMapper(4)
                    // Rewritten on every pass, so after a resume the state 1 branch recovers the
                    // scope and re-checks isActive before the next call.
                    payload = scope
                    state = 1
                    // The call receives this lambda's own coroutine context; if it completes
                    // without suspending, the loop goes straight to its next pass.
                    if (suspend { d3.t_2.o(context).a(mapper) }.startCoroutineUninterceptedOrReturn(this) == suspended) return suspended
                }
                return Unit
            }
        }
    }
}
