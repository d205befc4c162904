/*
 * Bundles many unrelated suspend tasks into one callable class: each constructor stores an
 * entry-point number plus up to three captured values, and invoke runs the branch chosen by that
 * number, casting the captured values back to the types that branch needs. A caller builds an
 * instance with the constructor that fits how many values it captures, then invokes it, passing a
 * coroutine argument (a scope, producer, collector or pair) only where the branch reads one.
 * Branches cover sign-out and account deletion, invoice download, permission and pairing requests,
 * map and address searches, theme loading, lifecycle-bound collection, listener-backed producers,
 * and data-store reads and updates. Each instance holds only its immutable captured values.
 */
package app.ui

import action.AsyncActionHandler
import addresslookup.GeocodeRequest
import addresssearch.AddressSearchHandler
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.compose.foundation.MutatePriority
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import auth.authClient
import autherrors.toAuthError
import camera.CameraUpdate
import carresults.StationResultsLoader
import carsearch.StationSearchScreen
import sellator.MarkerSearch
import sellator.MarkerSearchCallbacks
import app.chargingstations.map.RoutePlannerViewModel
import sellator.StationTrackingTask
import com.bravara.ev.R
import com.bravara.lib.data.velvovex.model.PrineNoDto
import com.bravara.lib.data.velvovex.model.VelvoVexDto
import com.bravara.lib.domain.autocharge.model.AutoCharge
import com.bravara.lib.domain.autocharge.model.AutoChargeStatus
import com.bravara.lib.domain.commons.filtering.Filter
import com.bravara.lib.mobile_ui.autocharge.screen.pairing.AutoChargeStartPairingViewModel
import com.bravara.lib.mobile_ui.sellator.overlay.SellaTorOverlayViewModel
import com.bravara.lib.mobile_ui.sellator.search.AddressSearchViewModel
import com.bravara.lib.mobile_ui.invoice.presentation.InvoiceBaseViewModel
import com.bravara.lib.mobile_ui.user.permissions.presentation.permissionsmainscreen.PermissionsMainScreenViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import deletion.DeleteAccountFragment
import deletioninfo.DeletionInfoFragment
import errors.NetworkError
import files.FileType
import geo.Coordinates
import invoice.InvoiceDownloadRequest
import invoiceevents.InvoiceDownloadFailed
import invoiceevents.OpenInvoice
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import location.toLatLng
import logging.Logger
import lookup.LookupViewModel
import mapstate.MapViewport
import markers.MarkerRequest
import navigation.findAccessManagementActivity
import navigation.findAccessManagementHost
import observers.FlowObserver
import overlay.OverlayStateSource
import app.sellator.overlay.OverlayStateCollector
import overlaystate.OverlayStateCombiner
import pairing.PairingError
import velvovex.PrineNoLoader
import permissionsdomain.UpdatePermissionsUseCase
import permissionsevents.ShowPermissionsError
import prefs.PreferenceStore
import registry.ItemRegistry
import registrykeys.ItemKey
import registrylisteners.AvailabilityListener
import request.ActionRequest
import results.onFailureResult
import results.onSuccessResult
import results.resultFlow
import searchevents.SearchPerformed
import session.SessionFlags
import signout.SignOutFragment
import stack.StackAnimation
import stations.ChargeStation
import tasks.MarkerFetchTask
import themes.ThemeCallback
import app.legaldocument.ProgressStatus
import app.legaldocument.finishWithResult

/**
 * The three saved slots are untyped, so every cast in invoke is unchecked; pairing an entry point
 * with values of the wrong types compiles but fails with a ClassCastException only when that
 * branch runs.
 */
@Suppress("UNCHECKED_CAST")
class CoroutineStateMachine private constructor(
    private val entryPoint: Int,
    private val savedA: Any?,
    private val savedB: Any?,
    private val savedC: Any?,
) {
    /**
     * Fixed to entry point 0, with the state in savedA, the priority in savedB and the block in
     * savedC, which is the layout branch 0 reads back.
     */
    constructor(
        state: a3.mb_2,
        priority: MutatePriority,
        block: suspend a3.lb_2.() -> Any?,
    ) : this(0, state, priority, block)

    /**
     * Fixed to entry point 25: savedA stays null, the store goes to savedB and the transform to
     * savedC, matching what branch 25 casts.
     */
    constructor(store: f7.x_2, transform: suspend (Any?) -> Any?) : this(25, null, store, transform)

    /**
     * Unlike the private constructor, these public ones take entryPoint last; values fill the
     * slots from savedC backwards, so a single value always lands in savedC.
     */
    constructor(savedC: Any?, entryPoint: Int) : this(entryPoint, null, null, savedC)

    constructor(savedB: Any?, savedC: Any?, entryPoint: Int) : this(entryPoint, null, savedB, savedC)

    constructor(savedA: Any?, savedB: Any?, savedC: Any?, entryPoint: Int) :
        this(entryPoint, savedA, savedB, savedC)

    /**
     * Only branches 5, 6, 16, 17, 18, 24, 25 and 26 read argument; the rest ignore it. Every
     * branch returns Unit except 25, which returns the value its deferred completes with. Any
     * entry point outside 0 to 28 falls through to the account-deletion branch.
     */
    suspend operator fun invoke(argument: Any?): Any? {
        return when (entryPoint) {
            0 -> {
                val state = savedA as a3.mb_2
                val isActive = state.v
                // The flag stays true for the whole mutateWith call, and the finally block clears
                // it even when the block throws or the coroutine is cancelled.
                isActive.value = true
                try {
                    state.k0.mutateWith(state.j0, savedB as MutatePriority, savedC as suspend a3.lb_2.() -> Any?)
                } finally {
                    isActive.value = false
                }
                Unit
            }

            1 -> {
                val fragment = savedC as SignOutFragment
                // A fragment that is no longer attached cannot supply an activity for
                // requireActivity, so the branch stops before signing out.
                if (!fragment.isAdded) {
                    return Unit
                }
                val result = authClient.signOut(fragment.requireActivity())
                // On success the profiles are cleared, the signed-in flag is reset and the
                // activity finishes with -1, which equals Activity.RESULT_OK.
                if (result.isSuccess) {
                    fragment.clearProfilesUseCase(Unit)
                    SessionFlags.isSignedIn = false
                    fragment.findAccessManagementActivity()?.finishWithResult(-1)
                }
                // The success path returns here because its result carries no exception, so the
                // lines below run only when sign-out failed: profiles are still cleared and the
                // activity still finishes with -1, but SessionFlags.isSignedIn is left unchanged.
                if (result.exceptionOrNull() == null) {
                    return Unit
                }
                fragment.clearProfilesUseCase(Unit)
                fragment.findAccessManagementActivity()?.finishWithResult(-1)
                Unit
            }

            2 -> {
                val handler = savedA as AsyncActionHandler
                val outcome = handler.useCase(savedB as ActionRequest)
                val view = savedC as View
                // Either outcome sets a final status and calls the matching callback, and both
                // re-enable the view.
                if (!outcome.isFailure) {
                    handler.setStatus(ProgressStatus.COMPLETED)
                    handler.onSuccess()
                    view.isEnabled = true
                } else {
                    handler.setStatus(ProgressStatus.FAILED)
                    handler.onFailure()
                    view.isEnabled = true
                }
                Unit
            }

            3 -> {
                val viewModel = savedA as InvoiceBaseViewModel
                val events = viewModel.events
                val cacheDir = viewModel.contextProvider.context().cacheDir
                // The invoice is downloaded into the app cache directory with the PDF extension;
                // savedB and savedC are the two strings the request takes, in that order.
                val outcome = viewModel.downloadInvoiceUseCase(
                    InvoiceDownloadRequest(savedB as String, cacheDir, savedC as String, FileType.PDF.extension)
                )
                if (!outcome.isFailure) {
                    // A successful download that yields no path ends the branch without sending
                    // any event, so the screen gets neither OpenInvoice nor a failure event.
                    val path = outcome.value as String? ?: return Unit
                    events.send(OpenInvoice(path))
                } else {
                    events.send(InvoiceDownloadFailed)
                }
                Unit
            }

            4 -> {
                val viewModel = savedB as PermissionsMainScreenViewModel
                val uiState = viewModel.uiState
                // Each copy reads the current state, so only isLoading changes and other fields
                // written meanwhile are kept; loading is turned off again on both the success and
                // the failure path.
                uiState.value = uiState.value.copy(isLoading = true)
                val outcome = (savedC as UpdatePermissionsUseCase)(true)
                if (!outcome.isFailure) {
                    uiState.value = uiState.value.copy(isLoading = false)
                    return Unit
                }
                // The error event carries a flag telling whether the failure was a NetworkError,
                // so the screen can pick its message from that.
                val isNetworkError = outcome.error is NetworkError
                viewModel.events.send(ShowPermissionsError(isNetworkError))
                viewModel.uiState.value = viewModel.uiState.value.copy(isLoading = false)
                Unit
            }

            5 -> {
                // Branches 5 and 6 take their scope from the o field of savedC and pass it,
                // together with the argument, to the stored lambda in savedB.
                val scope = (savedC as b3.t_2).o as b3.r_2
                (savedB as suspend (b3.r_2, b3.a1_2) -> Any?)(scope, argument as b3.a1_2)
                Unit
            }

            6 -> {
                // The argument must be a Pair; its first element is passed as the anchors and its
                // second as the target.
                val (anchors, target) = argument as Pair<*, *>
                val scope = (savedC as b3.t_2).o as b3.r_2
                (savedB as suspend (b3.r_2, b3.a1_2, Any?) -> Any?)(scope, anchors as b3.a1_2, target)
                Unit
            }

            7 -> {
                val flow = savedB as MutableStateFlow<Boolean>
                val target = savedC as a3.zd_2
                try {
                    // tryEmit on a MutableStateFlow does not suspend, so the flag is raised before
                    // the call on target starts.
                    flow.tryEmit(true)
                    (target as a3.ce_2).c(MutatePriority.PreventUserInput)
                } finally {
                    // The collectLatest in the finally block runs only when b() returns true, and
                    // it suspends for as long as the flow is collected, so this branch can outlive
                    // the call above.
                    if ((target as a3.ce_2).b()) {
                        flow.collectLatest(b3.z_2(target, null, 0) as suspend (Boolean) -> Unit)
                    }
                }
                Unit
            }

            8 -> {
                val query = savedC as String
                val filter = savedB as Filter
                val screen = savedA as StationSearchScreen
                // If the surrounding job is cancelled within these 100 ms, delay throws and no
                // results are shown, so only a query that stays current long enough reaches
                // showResults.
                delay(100L)
                val carContext = screen.carContext
                screen.showResults(
                    StationResultsLoader(carContext, filter, query),
                    androidx.car.app.utils.a_2(screen, 3, filter, query),
                )
                Unit
            }

            9 -> {
                (savedA as RoutePlannerViewModel).planRoute(savedB as Coordinates?, savedC as Coordinates?)
                Unit
            }

            10 -> {
                val viewport = savedA as MapViewport
                // A viewport without bounds gives no area to search, so nothing is fetched; a
                // missing zoom defaults to 1.0.
                val bounds = viewport.bounds ?: return Unit
                val repository = (savedB as MarkerSearch).markerRepository
                val request = MarkerRequest(bounds = bounds, zoom = viewport.zoom ?: 1.0f, filter = savedC as Filter)
                // The fetch flow is wrapped so the failure and success callbacks observe its
                // results, and collect() only drains it; the log line runs after the flow
                // completes normally.
                val markers = onSuccessResult(
                    onFailureResult(
                        resultFlow(repository, MarkerFetchTask(repository, request, null, 10)),
                        MarkerSearchCallbacks.loaded,
                    ),
                    MarkerSearchCallbacks.failed,
                )
                markers.collect()
                Logger.instance.log("SEARCH_MODE: Fetching charging location markers DONE")
                Unit
            }

            11 -> {
                val progress = savedC as MutableFloatState
                val visible = savedB as MutableState<Boolean>
                // Maps a status to bar state: null and FAILED hide the bar at 0, any other
                // non-COMPLETED status shows it at 0.25, and COMPLETED changes nothing when the
                // bar is already hidden.
                when (savedA as ProgressStatus?) {
                    null -> {
                        visible.value = false
                        progress.floatValue = 0.0f
                    }
                    ProgressStatus.COMPLETED -> {
                        // Show the full bar briefly before hiding it
                        if (visible.value) {
                            progress.floatValue = 1.0f
                            delay(300L)
                            visible.value = false
                            progress.floatValue = 0.0f
                        }
                    }
                    ProgressStatus.FAILED -> {
                        visible.value = false
                        progress.floatValue = 0.0f
                    }
                    else -> {
                        visible.value = true
                        progress.floatValue = 0.25f
                    }
                }
                Unit
            }

            12 -> {
                val viewModel = savedB as LookupViewModel
                val result = viewModel.result
                result.value = viewModel.lookup(savedC as String)
                Unit
            }

            13 -> {
                val lifecycle = (savedA as LifecycleOwner).lifecycle
                val flow = savedB as Flow<Any?>
                val observer = savedC as FlowObserver
                // repeatOnLifecycle starts the observation each time the owner reaches STARTED,
                // cancels it when the owner drops below that state, and suspends until the
                // lifecycle is destroyed.
                lifecycle.repeatOnLifecycle(
                    Lifecycle.State.STARTED,
                    ObserveWhileStarted(flow, observer, null, 19) as suspend CoroutineScope.() -> Unit,
                )
                Unit
            }

            14 -> {
                val spec = savedB as ga.n_2
                val tracker = savedA as bb.c_2
                // Only elements of tracker.a whose a(spec) returns true contribute a flow, built
                // from spec.j; the array goes to ca.k_2, and distinctUntilChanged drops
                // consecutive equal values before they reach the collector.
                val flows = tracker.a
                    .filter { (it as da.d_2).a(spec) }
                    .map { (it as da.d_2).b(spec.j) }
                    .toTypedArray()
                val states = ca.k_2(flows, 0).distinctUntilChanged()
                states.collect(a3.e6(4, savedC as ca.h_2, spec))
                Unit
            }

            15 -> {
                val markers = bj.d_2((savedA as androidx.dynamicanimation.animation.e_2).B(), 5)
                val overlayState = (savedB as OverlayStateSource).overlayState()
                // combine emits only after both the marker flow and the overlay flow have produced
                // a value, then again on every later emission from either; distinctUntilChanged
                // keeps repeated equal overlay states away from the view model.
                val combined = combine(
                    markers,
                    bj.d_2(overlayState, 6),
                    OverlayStateCombiner(3, null) as suspend (Any?, Any?) -> Any?,
                ).distinctUntilChanged()
                combined.collect(OverlayStateCollector(savedC as SellaTorOverlayViewModel, 3))
                Unit
            }

            16 -> {
                (savedB as d3.y1_2).invoke(argument as CoroutineScope, savedC as d3.f_2)
                Unit
            }

            17 -> {
                val flow = savedC as Flow<Any?>
                val context = savedB as CoroutineContext
                val scope = argument as d3.r1_2
                // An empty context means no switch is needed, so the flow is collected in the
                // caller's coroutine; any other context runs collection inside withContext.
                if (context == EmptyCoroutineContext) {
                    flow.collect(d3.u2_2(scope, 0))
                } else {
                    withContext(context, d3.v2(flow, scope, null, 0) as suspend CoroutineScope.() -> Any?)
                }
                Unit
            }

            18 -> {
                val registry = savedB as ItemRegistry
                val scope = argument as ProducerScope<Boolean>
                val key = savedC as ItemKey
                val listener = AvailabilityListener(scope, registry, key)
                // The first value is sent before the listener is added, so a collector starts with
                // the current availability: true exactly when the registry holds at least one item
                // for the key.
                scope.trySend(!registry.itemsFor(key).isEmpty())
                registry.addListener(listener)
                // awaitClose keeps the producer open until the collector cancels, and then runs
                // the removal callback with the registry and listener.
                scope.awaitClose(ListenerRemoval(20, registry, listener) as () -> Unit)
                Unit
            }

            19 -> {
                val backStack = savedB as MutableState<List<d8.k_2>>
                // At least two entries are needed to have a previous one; with three entries the
                // previous is at index 1, and it is passed with the current progress value.
                if (backStack.value.size > 1) {
                    val previous = backStack.value[backStack.value.size - 2]
                    val progress = (savedC as MutableFloatState).floatValue
                    (savedA as r1.z0_2).H(progress, previous)
                }
                Unit
            }

            20 -> {
                val callback = savedC as ThemeCallback
                val partnerId = savedB as String
                val loader = savedA as PrineNoLoader
                // Cached JSON is tried first; with no cache, an unparsable cache or no theme
                // stored under partnerId, the theme is loaded instead.
                val json = loader.preferences.read(PreferenceStore.velvoVexKey) as String?
                if (json != null) {
                    var dto: PrineNoDto? = null
                    try {
                        // The TypeToken keeps the generic type so Gson can build a VelvoVexDto;
                        // any exception from parsing or from the themes lookup is swallowed and
                        // leaves dto null.
                        val type = object : TypeToken<VelvoVexDto>() {}.type
                        dto = Gson().fromJson<VelvoVexDto>(json, type).themes[partnerId]
                    } catch (e: Exception) {
                        // Unparsable cache: fall back to loading the theme
                    }
                    if (dto != null) {
                        loader.applyTheme(dto, callback)
                    } else {
                        loader.loadTheme(partnerId, callback)
                    }
                } else {
                    loader.loadTheme(partnerId, callback)
                }
                Unit
            }

            21 -> {
                val viewModel = savedB as AutoChargeStartPairingViewModel
                val uiState = viewModel.uiState
                val outcome = viewModel.startPairingUseCase(AutoCharge(savedC as String))
                // A successful start with a status hands it to handleStatus and leaves isLoading
                // as it was; a success without a status clears isLoading and passes null.
                if (!outcome.isFailure) {
                    val status = outcome.value as AutoChargeStatus?
                    if (status != null) {
                        viewModel.handleStatus(status)
                    } else {
                        uiState.update { it.copy(isLoading = false) }
                        viewModel.handleStatus(null)
                    }
                } else {
                    // Each failure clears isLoading; an error that maps to an auth error is shown
                    // as a PairingError, and any other error passes null to handleStatus.
                    val error = outcome.error
                    uiState.update { it.copy(isLoading = false) }
                    val authError = error.toAuthError()
                    if (authError != null) {
                        uiState.update { it.copy(error = PairingError(authError)) }
                    } else {
                        viewModel.handleStatus(null)
                    }
                }
                Unit
            }

            22 -> {
                val target = savedA as f10.q_2
                target.k((savedB as y3.a_2).a)
                val range = savedC as m4.v_2
                (target.f.b as n4.b_2).c(range.b, range.c)
                Unit
            }

            23 -> {
                val node = savedA as f2.g_2
                // The branch suspends only when bounds exist and Q0 returns false for them;
                // otherwise it returns at once.
                val responder = node.Y
                val boundsProvider = f2.f_2(node, savedB as s4.i1_2, savedC as m4.c_2)
                val bounds = boundsProvider.invoke() as y3.b_2?
                if (bounds != null && !v1.y_2.Q0(responder, bounds, 0L, 0L, 3)) {
                    suspendCancellableCoroutine<Unit> { continuation ->
                        val request = v1.v_2(boundsProvider, continuation)
                        val queue = responder.m0
                        val requests = queue.a
                        val currentBounds = boundsProvider.invoke() as y3.b_2?
                        if (currentBounds == null) {
                            continuation.resume(Unit)
                        } else {
                            // Cancelling the waiting coroutine hands the queue and this request to
                            // the registered callback.
                            continuation.invokeOnCancellation(p20.b_2(24, queue, request) as (Throwable?) -> Unit)
                            // Walk the pending requests from newest to oldest
                            val range = 0 until requests.c
                            val first = range.first
                            var index = range.last
                            var inserted = false
                            if (first <= index) {
                                while (true) {
                                    // For each pending entry with bounds: when the named
                                    // intersection equals the new bounds, the request goes in at
                                    // index + 1 and the walk stops. When the intersection differs
                                    // from that entry's own bounds, every entry from the newest
                                    // down to this one is cancelled. An entry whose bounds lie
                                    // inside the new ones is kept and the walk moves on.
                                    val other = (requests.a[index] as v1.v_2).a.invoke() as y3.b_2?
                                    if (other != null) {
                                        val intersection = currentBounds.e(other)
                                        if (intersection == currentBounds) {
                                            requests.a(index + 1, request)
                                            inserted = true
                                            break
                                        }
                                        if (intersection != other) {
                                            val cause = CancellationException(
                                                "bringIntoView call interrupted by a newer, non-overlapping call"
                                            )
                                            var i = requests.c - 1
                                            if (index <= i) {
                                                while (true) {
                                                    (requests.a[i] as v1.v_2).b.cancel(cause)
                                                    if (i == index) {
                                                        break
                                                    }
                                                    i--
                                                }
                                            }
                                        }
                                    }
                                    if (index == first) {
                                        break
                                    }
                                    index--
                                }
                            }
                            // When no entry accepted the request after it, it goes in at position
                            // 0, which the walk treats as the oldest end.
                            if (!inserted) {
                                requests.a(0, request)
                            }
                            // R0 is called only when p0 is false.
                            if (!responder.p0) {
                                responder.R0(0L)
                            }
                        }
                    }
                }
                Unit
            }

            24 -> {
                val store = savedC as f7.x_2
                val collector = argument as FlowCollector<Any?>
                // The current state is read in the store's coroutine context; only the c_2 case
                // emits a value and falls through, every other case throws or returns, so the
                // update stream below starts only after a first value was emitted.
                val state = withContext(
                    store.c.coroutineContext,
                    f7.l_2(store, null, 2) as suspend CoroutineScope.() -> Any?,
                ) as f7.d1_2
                when (state) {
                    is f7.c_2 -> collector.emit(state.b)
                    is f7.f1_2 -> throw IllegalStateException(
                        "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                    )
                    is f7.t0_2 -> throw state.b
                    is f7.h0_2 -> return Unit
                    is f7.s0_2 -> throw IllegalStateException(
                        "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                    )
                    else -> throw NoWhenBranchMatchedException()
                }
                // Later values come from store.h.a, with onStart, takeWhile and dropWhile applied,
                // and dropWhile is handed the state already emitted above; the onCompletion step
                // runs when collection ends, and emitAll forwards the rest to the caller's
                // collector.
                val updates = (store.h.a as Flow<Any?>)
                    .onStart(f7.l_2(store, null, 0) as suspend FlowCollector<Any?>.() -> Unit)
                    .takeWhile(d3.x1_2(2, 1, null) as suspend (Any?) -> Boolean)
                    .dropWhile(a3.oc(state, null, 12) as suspend (Any?) -> Boolean)
                val data = bj.d_2(updates, 10)
                    .onCompletion(bq.a0_2(store, null) as suspend FlowCollector<Any?>.(Throwable?) -> Unit)
                collector.emitAll(data)
                Unit
            }

            25 -> {
                val store = savedB as f7.x_2
                val scope = argument as CoroutineScope
                val deferred = CompletableDeferred<Any?>()
                var state = store.h.b()
                // A c_2 state is rewrapped as s0_2 with its a value before being put in the
                // message.
                if (state is f7.c_2) {
                    state = f7.s0_2(state.a)
                }
                val message = f7.j0_2(savedC as suspend (Any?) -> Any?, deferred, state, scope.coroutineContext)
                val actor = store.l
                // trySend does not suspend: a closed channel rethrows its close cause, or a
                // ClosedSendChannelException when it closed normally, and any other failure trips
                // check with an IllegalStateException.
                val result = actor.c.trySend(message)
                if (result.isClosed) {
                    throw result.exceptionOrNull() ?: ClosedSendChannelException("Channel was closed normally")
                }
                check(result.isSuccess)
                // Start the consumer only for the first pending message
                if ((actor.d.b as AtomicInteger).getAndIncrement() == 0) {
                    actor.a.launch(block = dt.o_2(actor, null, 16) as suspend CoroutineScope.() -> Unit)
                }
                // The caller suspends until the queued message completes the deferred, and that
                // value becomes the result of invoke.
                deferred.await()
            }

            26 -> {
                val scope = argument as ProducerScope<Unit>
                val file = savedC as File
                val listener = d8.m_2(11, file, scope)
                // A file with no parent directory throws a NullPointerException here; the
                // canonical path is the key, so different spellings of one directory share a
                // single observer.
                val parentFile = file.parentFile!!
                val path = parentFile.canonicalFile.path
                // Look-up, creation and registration happen under one lock so two callers cannot
                // create two observers for the same path; watching starts only when the first
                // listener is added.
                synchronized(f7.r0_2.b) {
                    val observers = f7.r0_2.c
                    var observer = observers[path]
                    if (observer == null) {
                        observer = f7.r0_2(path)
                        observers[path] = observer
                    }
                    val fileObserver = observer as f7.r0_2
                    fileObserver.a.add(listener)
                    if (fileObserver.a.size == 1) {
                        fileObserver.startWatching()
                    }
                }
                val disposable = f7.q0_2(0, path, listener)
                // One Unit is sent up front so collectors get a signal before any file change;
                // awaitClose then holds the producer open and runs the callback built from the
                // disposable when collection ends.
                scope.send(Unit)
                scope.awaitClose(dq.g_2(disposable, 10) as () -> Unit)
                Unit
            }

            27 -> {
                val coordinates = savedB as Coordinates?
                val viewModel = savedA as AddressSearchViewModel
                val repository = viewModel.addressRepository
                // Coordinates are optional; without them latitude and longitude are passed as null
                // and the search relies on the query alone.
                val latitude = coordinates?.latitude
                val longitude = coordinates?.longitude
                val query = savedC as String
                val results = onSuccessResult(
                    resultFlow(repository, GeocodeRequest(repository, latitude, longitude, query, null)),
                    AddressSearchHandler(viewModel, 1),
                )
                // Collecting only drives the flow; results reach the view model through the
                // success handler.
                results.collect()
                Unit
            }

            28 -> {
                val stationId = savedC as String
                val viewModel = savedB as AddressSearchViewModel
                val mapController = viewModel.mapController
                val station = mapController.findStation(stationId) as ChargeStation?
                if (station == null) {
                    viewModel.errorMessages.post(
                        viewModel.stringProvider.getString(R.string.charge_station_detail_generic_error_hint)
                    )
                } else {
                    viewModel.searchEvents.events.post(SearchPerformed(stationId))
                    mapController.moveCamera(CameraUpdate(target = station.position.toLatLng(), animationDuration = 500))
                    val tracker = viewModel.stationTracker
                    // Tracking is launched in the tracker's own scope, so its lifetime is tied to
                    // that scope and not to this coroutine.
                    tracker.scope.launch(
                        block = StationTrackingTask(tracker, station, null, 0) as suspend CoroutineScope.() -> Unit
                    )
                    // Waiting 500 ms matches the camera animation duration, so the station is
                    // selected after the camera has settled.
                    delay(500L)
                    mapController.selectStation(station)
                }
                Unit
            }

            else -> {
                val fragment = savedC as DeleteAccountFragment
                if (!fragment.isAdded) {
                    return Unit
                }
                val result = authClient.signOut(fragment.requireActivity())
                // When sign-out fails the branch stops silently: profiles stay, the stack is
                // untouched and no page opens.
                if (result.isFailure) {
                    return Unit
                }
                fragment.clearProfilesUseCase(Unit)
                val activity = fragment.findAccessManagementHost()
                // Without a host activity or fragment stack, the stack is not replaced, but the
                // deletion page below still opens.
                if (activity != null) {
                    val fragmentStack = activity.fragmentStack
                    if (fragmentStack != null) {
                        val fragments = listOf<Fragment>(DeletionInfoFragment())
                        // The stack is cleared before the single DeletionInfoFragment is set, so
                        // it becomes the only screen, shown without animation.
                        fragmentStack.clear()
                        fragmentStack.setFragments(fragments, StackAnimation.NONE)
                    }
                }
                // The account deletion page opens through ACTION_VIEW in whatever app handles the
                // URI, after sign-out and the stack change.
                val uri = Uri.parse("https://account.example/privacy/delete-account")
                fragment.startActivity(Intent(Intent.ACTION_VIEW, uri))
                Unit
            }
        }
    }
}
