/*
 * Runs one suspend function object whose behaviour is chosen by an integer kind, with up to five
 * captured values kept in untyped fields and cast back to their expected types when it is invoked.
 * Each constructor fixes which slots its arguments land in, so a caller must pair a kind with a
 * constructor whose slot layout matches what that branch reads. The receiver passed to invoke is
 * also cast per branch, to a CoroutineScope, a FlowCollector, a Flow or a producer, so the caller
 * must supply the matching type. Several branches collect a flow only while a lifecycle is at
 * least a given state and pass each element to a ScreenFlowAction. The remaining branches each do
 * one self-contained job, such as starting a recomposer loop, handling back events, loading
 * recommendations or building an interceptor chain. A mismatch between kind, slot layout and
 * receiver only shows up as a ClassCastException when invoke runs.
 */
package app.carsearch

import app.ui.kb_2
import app.ui.q4_2
import android.graphics.Bitmap
import android.os.ResultReceiver
import androidx.car.app.q_2
import androidx.car.app.z_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.bravara.lib.data.charginglocation.api.StaticRecommendedChargingLocationBody
import com.bravara.lib.data.charginglocation.dto.GeoLocationDto
import com.bravara.lib.data.charginglocation.dto.LocationDto
import com.bravara.lib.data.charginglocation.dto.RecommendedChargingLocationsResponse
import com.bravara.lib.data.charginglocation.dto.detail.ChargingLocationDetailsStaticDataDto
import com.bravara.lib.data.commons.base.exceptions.DataError
import app.coroutines2.f1_2
import app.coroutines2.t_2
import app.coroutines2.w1_2
import app.coroutines2.y1_2
import app.coroutines2.z0_2
import app.coroutines2.z1_2
import app.coroutines2.z2_2
import app.navstate.p0_2
import d50.o_2
import errors.ErrorMapping
import events.EventCollector
import events.EventSource
import app.dispatch5.v0_2
import app.dispatch6.g1_2
import app.dispatch6.u1_2
import app.dispatch6.w0_2
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.math.roundToLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import location.Coordinates
import app.pointer.y_2
import app.support2.r1_2
import recommendation.NoRecommendations
import recommendation.RecommendationsLoaded
import recommendation.RecommendationsLoading
import app.sellator.ChargingLocationRepository
import screenflow.ScreenFlowAction
import app.ui13.o0_2
import app.support3.h_2
import app.support3.k2_2
import app.support3.k3_2
import app.ui.compose5.c0_2

/**
 * Suspend block shared by several call sites; [kind] selects which body runs and the
 * captured values are held in the argument fields.
 */
class CoroutineLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
    @JvmField val thirdArg: Any?,
    @JvmField val fourthArg: Any?,
    @JvmField val fifthArg: Any?
) : suspend (Any?) -> Any? {

    /**
     * Always builds kind 17: the flow goes into the first slot and the lifecycle, state and
     * context into slots three to five, which is exactly the layout that branch 17 reads.
     */
    constructor(lifecycle: Lifecycle, state: Lifecycle.State, context: CoroutineContext, flow: Flow<*>) :
        this(17, flow, null, lifecycle, state, context)

    /**
     * Leaves the first two slots null, so it only suits branches that never read firstArg or
     * secondArg, such as 9 and 12, which read slots three to five and the receiver.
     */
    constructor(third: Any?, fourth: Any?, fifth: Any?, kind: Int) :
        this(kind, null, null, third, fourth, fifth)

    /**
     * Leaves only firstArg null, which suits branches that start reading at secondArg, such as 3,
     * 5, 8, 11, 13 and 14.
     */
    constructor(second: Any?, third: Any?, fourth: Any?, fifth: Any?, kind: Int) :
        this(kind, null, second, third, fourth, fifth)

    /**
     * Stores all five values in order; branches 6, 7 and 10 read firstArg, so they need this
     * layout.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, kind: Int) :
        this(kind, first, second, third, fourth, fifth)

    /**
     * Stores actionScreen in thirdArg and state in fourthArg, against the parameter order, because
     * the lifecycle-filtered flow branches read the state from fourthArg and pass thirdArg and
     * fifthArg to ScreenFlowAction.
     */
    constructor(flow: Flow<*>, screen: z_2, state: Lifecycle.State, actionScreen: z_2, host: q_2, kind: Int) :
        this(kind, flow, screen, actionScreen, state, host)

    /**
     * Always builds kind 16 and leaves firstArg null; the receiver given to invoke must then be a
     * CoroutineScope.
     */
    constructor(
        pointerScope: y_2,
        block: Function3<Any?, Any?, Any?, Any?>,
        onEvent: Function1<Any?, Any?>,
        gestureState: k2_2
    ) : this(16, null, pointerScope, block, onEvent, gestureState)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?): Any? {
        return when (kind) {
            0 -> {
                // Kinds 0, 2, 4, 15, 18 and the fallback differ only in the last ScreenFlowAction
                // argument (5, 7, 9, 17, 23, 26); flowWithLifecycle stops the upstream flow below
                // the given state and restarts it on return, and collect suspends until the flow
                // ends or the coroutine is cancelled.
                val flow = (firstArg as Flow<Any?>).flowWithLifecycle((secondArg as z_2).lifecycle, fourthArg as Lifecycle.State)
                flow.onEach(ScreenFlowAction(null, thirdArg, fifthArg, 5)).collect()
                Unit
            }
            1 -> {
                // The calling scope's job is stored as the running marker, so a second start is
                // rejected and the finally block clears the marker only if it still belongs to
                // this call.
                val job = (receiver as CoroutineScope).coroutineContext.job
                val recomposer = thirdArg as z1_2
                // The checks run under the lock in a fixed order: a stored close cause is rethrown
                // first, then a shut-down state fails, then an already-set job fails.
                synchronized(recomposer.c) {
                    val closeCause = recomposer.e
                    if (closeCause != null) {
                        throw closeCause
                    }
                    if ((recomposer.u.value as w1_2) <= w1_2.ShuttingDown) {
                        throw IllegalStateException("Recomposer shut down")
                    }
                    if (recomposer.d != null) {
                        throw IllegalStateException("Recomposer already running")
                    }
                    recomposer.d = job
                    recomposer.y()
                }
                // The observer is added to the shared q3.k_2.h list under that object's lock, and
                // the handle built from it is what d() is called on in the finally block.
                val applyObserver = a00.d_2(recomposer, 9)
                q3.k_2.e(q3.k_2.a)
                synchronized(q3.k_2.c) {
                    q3.k_2.h = q3.k_2.h + applyObserver
                }
                val observerHandle = com.google.gson.internal.d_2(applyObserver, 26)
                // Appends the recomposer info to the shared ordered set, retrying until the update sticks.
                val info = recomposer.y
                while (true) {
                    val current = z1_2.z.value as g3.e_2<Any?>
                    var updated = current as j3.b_2<Any?>
                    val none = k3.b_2.a
                    val links = updated.c
                    // If info is already present, updated stays the same object as current, so the
                    // identity check skips compareAndSet and the loop exits without writing.
                    if (!links.containsKey(info)) {
                        if (updated.isEmpty()) {
                            // An empty set gets info as both head and tail, with no neighbours on
                            // either side.
                            updated = j3.b_2(info, info, links.b(info, j3.a_2(none, none)))
                        } else {
                            // Otherwise the old tail is rewritten to point forward to info, and
                            // info becomes the new tail pointing back to it; for example, tail A
                            // with link (P, none) becomes (P, info), and info gets (A, none).
                            val last = updated.b
                            val previous = (links[last]!! as j3.a_2).a
                            updated = j3.b_2(updated.a, info, links.b(last, j3.a_2(previous, info)).b(info, j3.a_2(last, none)))
                        }
                    }
                    // A failed compareAndSet means another thread replaced the set in the
                    // meantime, so the loop re-reads it and rebuilds from the new value.
                    if (current !== updated && !z1_2.z.compareAndSet(current, updated)) {
                        continue
                    }
                    break
                }
                try {
                    // The compositions are fetched under the lock, but s() is called on each one
                    // outside it.
                    val compositions = synchronized(recomposer.c) {
                        recomposer.D()
                    }
                    for (i in 0 until compositions.size) {
                        (compositions[i] as d3.z_2).s()
                    }
                    // Suspends for as long as the running loop lasts; the finally block runs
                    // whether the loop returns, throws or is cancelled.
                    coroutineScope(kb_2(fourthArg as y1_2, fifthArg as d3.f_2, null, 16))
                } finally {
                    observerHandle.d()
                    synchronized(recomposer.c) {
                        // The job is cleared only if it is still this call's job, so a newer start
                        // is not undone.
                        if (recomposer.d === job) {
                            recomposer.d = null
                        }
                        recomposer.y()
                    }
                    d3.g_2.b(recomposer.y)
                }
                Unit
            }
            2 -> {
                val flow = (firstArg as Flow<Any?>).flowWithLifecycle((secondArg as z_2).lifecycle, fourthArg as Lifecycle.State)
                flow.onEach(ScreenFlowAction(null, thirdArg, fifthArg, 7)).collect()
                Unit
            }
            3 -> {
                val progress = fourthArg as f1_2
                val inPredictiveBack = fifthArg as z0_2<Any?>
                val navigator = secondArg as e8.i_2
                val backStack = thirdArg as z2_2<Any?>
                val backEvents = receiver as Flow<Any?>
                val currentEntry: d8.k_2?
                if ((backStack.value as List<*>).size > 1) {
                    progress.i(0f)
                    currentEntry = (backStack.value as List<*>).lastOrNull() as d8.k_2?
                    navigator.g(currentEntry!!)
                    navigator.g((backStack.value as List<*>)[(backStack.value as List<*>).size - 2] as d8.k_2)
                } else {
                    currentEntry = null
                }
                try {
                    // Collects back events until the flow ends; on normal completion the top entry
                    // goes to navigator.e with false, while a CancellationException only resets
                    // inPredictiveBack and is not rethrown.
                    backEvents.collect(bo.h_2(backStack, 1, inPredictiveBack, progress))
                    if ((backStack.value as List<*>).size > 1) {
                        inPredictiveBack.value = false
                        navigator.e(currentEntry!!, false)
                    }
                } catch (e: CancellationException) {
                    if ((backStack.value as List<*>).size > 1) {
                        inPredictiveBack.value = false
                    }
                }
                Unit
            }
            4 -> {
                val flow = (firstArg as Flow<Any?>).flowWithLifecycle((secondArg as z_2).lifecycle, fourthArg as Lifecycle.State)
                flow.onEach(ScreenFlowAction(null, thirdArg, fifthArg, 9)).collect()
                Unit
            }
            5 -> {
                val scope = receiver as CoroutineScope
                val pointerScope = secondArg as y_2
                val dragState = thirdArg as f10.q_2
                val firstState = fourthArg as z0_2<*>
                // All five handlers share dragState, and three of them also capture the scope;
                // they are combined into one f10.e_2 block and handed to h_2.p with pointerScope.
                val stateHandler = f10.g_2(dragState, 2)
                val stateListener = d20.f_2(dragState, 15)
                val secondState = fifthArg as z0_2<*>
                val scopeHandler = unnamed.g_2(scope, 13, dragState, secondState)
                val launchHandler = e8.k_2(2, dragState, scope)
                val scopeListener = a00.c_2(25, dragState, scope)
                h_2.p(pointerScope, f10.e_2(dragState, firstState, stateHandler, stateListener, scopeListener, launchHandler, scopeHandler, null))
                Unit
            }
            6 -> {
                val inputState = firstArg as w0_2
                try {
                    // The finally call on inputState runs whether collection ends normally, throws
                    // or is cancelled.
                    val flow = t_2.A(unnamed.d_2(secondArg as z0_2<*>, 14))
                    flow.collect(q4_2(inputState, thirdArg as i5.y_2, fourthArg as t2.s0_2, fifthArg as i5.k_2, 1))
                } finally {
                    i2.s0_2.o(inputState)
                }
                Unit
            }
            7 -> {
                val requester = firstArg as f2.c_2
                val value = secondArg as i5.x_2
                val textLayout = (thirdArg as w0_2).a
                val layoutResult = (fourthArg as u1_2).a
                val offsetMapping = fifthArg as i5.q_2
                // The offset taken from value.b is mapped through offsetMapping before the layout
                // is queried, so the rectangle is in transformed text positions.
                val offset = offsetMapping.C(p0_2.e(value.b))
                val rect: y3.b_2
                // An offset inside the text uses its own character box, and an offset at the end
                // uses the previous character's box; for example, text length 5 with offset 5
                // reads box 4.
                if (offset < layoutResult.a.a.b.length) {
                    rect = layoutResult.b(offset)
                } else if (offset != 0) {
                    rect = layoutResult.b(offset - 1)
                } else {
                    // Empty text: a one pixel wide rectangle as tall as the default line.
                    val height = (g1_2.b(textLayout.b, textLayout.g, textLayout.h) and 0xffffffffL).toInt().toFloat()
                    rect = y3.b_2(0f, 0f, 1f, height)
                }
                requester.a(rect)
                Unit
            }
            8 -> {
                val permissionsManager = secondArg as g40.q_2
                val args = thirdArg as j10.y_2
                val permission = args.c as g40.b_2
                // The permission state is read before and after the request; the fallback passed
                // to d depends on args.b.
                val before = permissionsManager.b(permission) as g40.g_2
                val fallback: c0_2 = if (args.b) g40.d_2.e else g40.c_2.e
                val after = (permissionsManager.d(permission, args.a, fallback) as g40.e_2).a
                val resultReceiver = fifthArg as ResultReceiver?
                if (resultReceiver != null) {
                    resultReceiver.send(
                        -1,
                        yb.b_2.x(
                            "permission" to permission.toJsonValue().t(false),
                            "before" to before.toJsonValue().t(false),
                            "after" to after.toJsonValue().t(false)
                        )
                    )
                }
                Unit
            }
            9 -> {
                val ids = thirdArg as ArrayList<String>
                val repository = fifthArg as ChargingLocationRepository
                val collector = receiver as FlowCollector<Any?>
                // An empty id list emits NoRecommendations and returns without calling the
                // repository.
                if (ids.isEmpty()) {
                    collector.emit(NoRecommendations)
                    return Unit
                }
                // The loading state carries the number of requested ids; for example, three ids
                // emit RecommendationsLoading(3) before the network call.
                collector.emit(RecommendationsLoading(ids.size))
                val coordinates = fourthArg as Coordinates
                val body = StaticRecommendedChargingLocationBody(
                    ids,
                    LocationDto(GeoLocationDto(coordinates.latitude, coordinates.longitude))
                )
                val locationList: List<ChargingLocationDetailsStaticDataDto>?
                try {
                    val response = repository.api.fetchRecommendedChargingLocationsStaticData(body)
                    val recommendations = repository.responseParser.parse(response, false) as RecommendedChargingLocationsResponse?
                    locationList = recommendations?.locationList
                } catch (e: DataError.AuthException) {
                    throw ErrorMapping.mapAuthError(e)
                }
                // Only a non-null list is saved; a null list still ends with RecommendationsLoaded
                // built from an empty list.
                if (locationList != null) {
                    repository.staticDataStore.save(locationList)
                }
                val locations = repository.toChargingLocations(locationList ?: emptyList(), true) as List<*>
                collector.emit(RecommendationsLoaded(locations))
                Unit
            }
            10 -> {
                val request = firstArg as ua.i_2
                val interceptors = (secondArg as ka.i_2).h
                // The request is passed twice and the chain starts at interceptor index 0; the
                // last flag is true only when fifthArg is a non-null Bitmap.
                val chain = v0_2(request, interceptors, 0, request, thirdArg as va.g_2, fourthArg as ka.c_2, fifthArg as Bitmap? != null)
                chain.i(request)
            }
            11 -> {
                val scope = receiver as CoroutineScope
                // Events reach EventCollector only while the owner's lifecycle is at least the
                // given state, and the collector receives both the handler and the scope.
                val flow = (secondArg as EventSource).events()
                    .flowWithLifecycle((thirdArg as LifecycleOwner).lifecycle, fourthArg as Lifecycle.State)
                flow.collect(EventCollector(fifthArg as Function2<Any?, Any?, Any?>, scope))
                Unit
            }
            12 -> {
                val endVector = r1.z0_2.m0
                val transition = fifthArg as r1_2<Any?>
                var velocityVector = r1.z0_2.l0
                val targetState = fourthArg
                val transitionState = thirdArg as r1.z0_2<Any?>
                val stateValue = transitionState.c.value
                // A changed target restarts the transition; x must receive the old stored value
                // before c is overwritten with the new target.
                if (targetState != stateValue) {
                    r1.z0_2.A(transitionState)
                    transitionState.J(0f)
                    transition.p(targetState)
                    transition.n(0L)
                    transitionState.x(stateValue)
                    transitionState.c.value = targetState
                }
                val mutex = transitionState.p
                // transitionState.e is read while holding the mutex, and unlock runs even if the
                // read throws.
                mutex.lock(null)
                val current = try {
                    transitionState.e
                } finally {
                    mutex.unlock(null)
                }
                if (targetState != current) {
                    // A v of Long.MIN_VALUE selects the suspending call on the current context's
                    // element with Z; any other value calls E() directly.
                    if (transitionState.v == Long.MIN_VALUE) {
                        t_2.o(currentCoroutineContext()).a(transitionState.Z)
                    } else {
                        transitionState.E()
                    }
                    r1.z0_2.D(transitionState)
                }
                val currentState = transitionState.d
                val fraction = transitionState.j
                // Returns early when the current state already equals the target, which skips the
                // animation setup below.
                if (currentState.value == targetState) {
                    return Unit
                }
                if (fraction.h() < 1f) {
                    var animation = transitionState.Y
                    // The seek animation is set up only while the fraction is below 1 and either
                    // no animation exists or the existing one still holds a spec in b.
                    if (animation == null || animation.b != null) {
                        val spec: r1.y1_2? = if (animation != null) animation.b else null
                        // With a spec, the starting velocity comes from spec.t applied to the
                        // previous time, start vector, end vector and last known velocity.
                        if (animation != null && spec != null) {
                            val lastVelocity = animation.f
                            velocityVector = spec.t(animation.a, animation.e, endVector, lastVelocity ?: velocityVector) as r1.k_2
                        } else if (animation != null && animation.a != 0L) {
                            val duration = animation.g
                            // A g of Long.MIN_VALUE falls back to the total duration in
                            // transitionState.g; for example, 500_000_000 ns gives 0.5 s and a
                            // velocity of 2, while a non-positive result keeps the default
                            // velocity.
                            val seconds = (if (duration == Long.MIN_VALUE) transitionState.g else duration) / 1E09f
                            if (!(seconds <= 0f)) {
                                velocityVector = r1.k_2(1f / seconds)
                            }
                        }
                        if (animation == null) {
                            animation = r1.s0_2()
                        }
                        val startVector = animation.e
                        animation.b = null
                        animation.c = false
                        animation.d = fraction.h()
                        startVector.e(fraction.h(), 0)
                        val totalDuration = transitionState.g
                        animation.g = totalDuration
                        animation.a = 0L
                        animation.f = velocityVector
                        // The remaining time scales with the unfinished fraction; for example,
                        // fraction 0.25 with a total of 400_000_000 gives 300_000_000.
                        animation.h = ((1.0 - fraction.h()) * totalDuration).roundToLong()
                        transitionState.Y = animation
                    }
                }
                // These steps run whether or not an animation was set up, and J(0f) comes last,
                // after the target has been applied.
                r1.z0_2.B(transitionState)
                transitionState.x(targetState)
                r1.z0_2.C(transitionState)
                transitionState.J(0f)
                Unit
            }
            13 -> {
                val scope = receiver as CoroutineScope
                val keys = o_2.b1(secondArg as List<*>) as Iterable<String>
                val loader = thirdArg as r10.h_2
                val options = fourthArg as ec.q_2
                val tag = fifthArg as String
                // Starts one async load per key and waits for all of them; the results come back
                // in key order, and awaitAll fails as soon as any load fails.
                keys.map { key ->
                    scope.async(block = r10.d_2(loader, key, options, tag, null))
                }.awaitAll()
            }
            14 -> {
                val scope = receiver as CoroutineScope
                val inputSession = fourthArg as r2.b_2
                val node = secondArg as o0_2
                val inputMethodManager = r2.m_2(node.a_3)
                val session = r2.u_2(node.a_3, r2.a_2(fifthArg as r2.o_2), inputMethodManager)
                // The extra launch bound to inputSession and inputMethodManager happens only when
                // q2.d_2.a is true.
                if (q2.d_2.a) {
                    scope.launch(block = p10.n_2(inputSession, inputMethodManager, null, 4))
                }
                (thirdArg as Function1<Any?, Any?>?)?.invoke(session)
                inputSession.c = session
                // The session stays on inputSession.c only while node.a runs and is cleared even
                // on failure or cancellation.
                try {
                    node.a(session)
                } finally {
                    inputSession.c = null
                }
            }
            15 -> {
                val flow = (firstArg as Flow<Any?>).flowWithLifecycle((secondArg as z_2).lifecycle, fourthArg as Lifecycle.State)
                flow.onEach(ScreenFlowAction(null, thirdArg, fifthArg, 17)).collect()
                Unit
            }
            16 -> {
                val scope = receiver as CoroutineScope
                val pointerScope = secondArg as y_2
                val block = thirdArg as Function3<Any?, Any?, Any?, Any?>
                val onEvent = fourthArg as Function1<Any?, Any?>
                val gestureState = fifthArg as k2_2
                // Works like branch 5, but the caller's block, event callback and gesture state go
                // straight into a single k3_2 handler together with the scope.
                h_2.p(pointerScope, k3_2(scope, block, onEvent, gestureState, null))
                Unit
            }
            17 -> {
                val producer = receiver as d3.r1_2
                val lifecycle = thirdArg as Lifecycle
                val state = fourthArg as Lifecycle.State
                val context = fifthArg as CoroutineContext
                val flow = firstArg as Flow<*>
                // repeatOnLifecycle suspends until the lifecycle is destroyed, starting the sr.i_2
                // block each time state is reached and cancelling it when the lifecycle drops
                // below it.
                lifecycle.repeatOnLifecycle(state, sr.i_2(context, flow, producer, null, 26))
                Unit
            }
            18 -> {
                val flow = (firstArg as Flow<Any?>).flowWithLifecycle((secondArg as z_2).lifecycle, fourthArg as Lifecycle.State)
                flow.onEach(ScreenFlowAction(null, thirdArg, fifthArg, 23)).collect()
                Unit
            }
            else -> {
                // Any kind not handled above ends up here and is treated as a screen flow branch
                // with code 26.
                val flow = (firstArg as Flow<Any?>).flowWithLifecycle((secondArg as z_2).lifecycle, fourthArg as Lifecycle.State)
                flow.onEach(ScreenFlowAction(null, thirdArg, fifthArg, 26)).collect()
                Unit
            }
        }
    }
}
