/*
 * Runs one of many unrelated suspending tasks, chosen by an integer case number: flow collections,
 * use-case calls that report errors, deeplink resolution, image loading, polling and timers. Each
 * instance stores up to two values plus the case number, and invoke casts those values, and
 * sometimes its argument, to the types the chosen branch expects. A wrong pairing of case and
 * values fails with a ClassCastException only when invoke runs, not at construction. Case 14
 * builds a second instance with case 13 and runs it on the main dispatcher, so those two branches
 * work as a pair.
 */
package app.flow3

import app.bridge2.DelegatingAdapter
import analytics.Analytics
import analytics.AnalyticsTarget
import android.app.Activity
import android.net.Uri
import android.os.Bundle
import broadcast.Broadcaster
import broadcast.UpdateListener
import app.util.AppHelpers2
import cardevents.CreditCardSaved
import cardform.CardFormLoading
import cardform.CardFormState
import collectors.AsyncHolder
import app.collector.DispatchingCollector
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustDeeplink
import com.bravara.ev.R
import com.bravara.lib.data.charginglocation.dto.marker.LocationMarkerStaticDataDto
import com.bravara.lib.mobile_ui.gardatra.GardaTraViewModel
import com.bravara.lib.mobile_ui.features.tariff.presentation.tariffdetails.TariffDetailsViewModel
import com.bravara.lib.mobile_ui.features.tariff.presentation.tariffoverview.TariffOverviewViewModel
import com.bravara.lib.mobile_ui.finder.routeplanning.RoutePlanningViewModel
import com.bravara.lib.mobile_ui.main.MenuViewModel
import com.bravara.lib.mobile_ui.orderflow.ui.creditcarddata.OrderFlowCreditCardDataViewModel
import com.bravara.lib.mobile_ui.orderflow.ui.entersepa.OrderFlowEnterSepaViewModel
import com.urbanairship.actions.WalletLoadingActivity
import config.ConfigCollector
import config.ConfigLoader
import content.ContentHolder
import entities.ChargingSession
import app.chargingstations.model.RouteRequest
import errormapping.ErrorMessages
import eventbus.EventBus
import eventhandling.EventConsumer
import eventhandling.EventConsumerCollector
import failures.DataError
import failures.NotFoundError
import flowops.TransformedFlow
import holders.CollectorHolder
import imageloading.ImageLoaderImpl
import imagepainter.PainterError
import imagepainter.PainterSuccess
import imagepainter.RemoteImagePainter
import imagerequest.ImageLoadError
import imagerequest.ImageLoadRequest
import imagerequest.ImageLoadResult
import imagerequest.ImageLoadSuccess
import imagesize.ImagePrecision
import imagesize.ImageScale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import lambdas.AsyncLambda
import lambdas.CollectorLambda
import lambdas.LatestValueLambda
import lambdas.MenuEventHandler
import launching.LaunchRequest
import layout.ScaleModes
import links.LinkOpener
import loadingstates.LoadingState
import locking.LockState
import locking.LockTimer
import markerevents.MarkersSynced
import markers.MarkerSync
import monitorevents.OpenChargingSession
import navigation.MenuDestination
import navigation.NavigationEvent
import outcome.Outcome
import outcome.OutcomeFailure
import payment.CardVerificationResult
import payment.SepaMandateRequest
import payment.SepaMandateStatus
import checkout.StartCreditCardVerification
import polling.PollingController
import readers.SnapshotReader
import routes.RouteCallback
import routes.RouteManager
import routes.RouteSelection
import routes.RouteTarget
import search.ListSearch
import sepaevents.SepaMandateSubmitted
import snapshots.StateSnapshot
import state.ClosableSessionHolder
import state.FlowBuilders
import subscriptions.SubscriptionRegistry
import tariffcancel.CancelTariffRequest
import tariffevents.TariffCanceledEvent
import tariffoverview.TariffListUpdater
import tariffoverview.TariffSelectedEvent
import tariffs.TariffOption
import app.textselection.handles.RouteTracker
import app.legaldocument.ContentLauncher
import app.legaldocument.InputHandling
import uievents.PainterSizeResolver
import uievents.RouteCalculated
import uievents.RouteCalculationFailed
import uistate.ObservedState

/**
 * Suspending block whose work is picked by [caseId]; [arg1] and [arg2] hold the captured values.
 */
class SuspendCaseLambda(private val arg1: Any?, private val arg2: Any?, private val caseId: Int) : suspend (Any?) -> Any? {

    /**
     * Builds an instance for cases that need only the second value, leaving arg1 null. Any branch
     * that casts arg1 to a non-null type, such as case 0, fails if built this way; case 18 treats
     * the null as "no tariff id".
     */
    constructor(arg2: Any?, caseId: Int) : this(null, arg2, caseId)

    /**
     * Returns whatever the chosen branch yields, which is Unit for most branches and the collect,
     * await or lookup result for the others. Only cases 4, 11, 12, 14, 23 and 27 read the receiver
     * argument; every other branch ignores it.
     */
    override suspend fun invoke(receiver: Any?): Any? {
        // Any caseId not listed, including negative numbers, falls through to the else branch and
        // is handled as a route-planning request.
        return when (caseId) {
            0 -> {
                // Collects the holder's state flow, which suspends until the calling coroutine is
                // cancelled. The cast throws if the holder's state is not a MutableStateFlow.
                val holder = arg1 as CollectorHolder
                val status = arg2 as ChargingStatus
                (holder.state as MutableStateFlow<*>).collect(CollectorLambda(9, holder, status))
            }

            1 -> {
                val closableSession = arg1 as ClosableSessionHolder
                // distinctUntilChanged drops consecutive equal snapshot readings, so repeated
                // values do not restart the debounce window below.
                val distinct = FlowBuilders.fromSnapshot(SnapshotReader(closableSession, 6)).distinctUntilChanged()
                // A value is forwarded only after 300 ms pass with no newer value. For example,
                // values at 0, 100 and 250 ms yield only the last one, delivered at 550 ms. The
                // Function0 taken from arg2 is handed to the collector that receives these values.
                TransformedFlow(distinct, 17).debounce(300L).collect(DispatchingCollector(arg2 as Function0<*>, 13))
                Unit
            }

            2 -> {
                val activity = arg2 as Activity
                // Suspends until the callback object resumes the continuation with the result for
                // the deeplink in the activity's launching intent. If the callback never resumes
                // it, this branch never returns.
                suspendCancellableCoroutine<Any?> { continuation ->
                    val data = activity.intent.data
                    Adjust.processAndResolveDeeplink(AdjustDeeplink(data), activity, AppHelpers2(continuation, 7))
                }
            }

            3 -> {
                val search = arg1 as ListSearch
                val tracker = arg2 as RouteTracker
                InputHandling.handle(search, null, null, ContentHolder(tracker, 1), 7)
                Unit
            }

            4 -> {
                // The receiver serves as the lookup key, and a missing entry yields null instead
                // of throwing.
                val key = receiver as String
                val adapter = arg2 as DelegatingAdapter
                adapter.lookup(key)?.value
            }

            5 -> {
                val holder = arg1 as AsyncHolder
                val str = arg2 as String
                // Starts the work in the holder's scope rather than the caller's. Cancelling the
                // caller stops only the await, not the deferred job, and await rethrows any
                // failure from that job.
                val async = (holder.scope as CoroutineScope).async(block = AsyncLambda(holder, str, null, 20))
                async.await()
            }

            6 -> {
                val handler = arg2 as MenuEventHandler
                (arg1 as MenuViewModel).menuUpdates.collectLatest(LatestValueLambda(handler, null, 2))
                Unit
            }

            7 -> {
                val event = arg2 as MenuDestination
                (arg1 as MenuViewModel).navigationEvents.send(NavigationEvent(event, Bundle()))
                Unit
            }

            8 -> {
                val viewModel = arg1 as OrderFlowCreditCardDataViewModel
                // Saves the current state before switching to loading, so it can be restored if
                // verification fails.
                val previousState = viewModel.state.value
                val loading = CardFormLoading
                viewModel.updateState(loading)
                val result = viewModel.verifyCreditCard.execute(arg2 as StartCreditCardVerification)
                // On failure, the user sees the mapped error text, or the generic network message
                // when no mapping exists, and the form returns to its earlier state.
                if (result.value is OutcomeFailure) {
                    val error = result.errorOrNull() as DataError
                    val value = ErrorMessages.messageFor(error)
                    val msg = value ?: viewModel.strings.getString(R.string.error_network_generic_message)
                    viewModel.errorMessages.show(msg)
                    viewModel.state.value = previousState
                    return Unit
                }
                val verification = result.value as CardVerificationResult
                val text = verification.verificationUrl
                // A non-empty verification URL means another step is needed, so the form state is
                // copied with that URL instead of reporting success. If the current state is not a
                // CardFormState, the update is skipped, and the branch still returns without
                // sending an event.
                if (text != null && text.length != 0) {
                    val formState = viewModel.state.value as? CardFormState
                    if (formState != null) {
                        viewModel.state.value = CardFormState.copyWith(formState, verification.verificationUrl, false, true, 1)
                    }
                    return Unit
                }
                // Reached only when the URL is null or empty, which is the only path that sends
                // CreditCardSaved.
                viewModel.events.send(CreditCardSaved)
                Unit
            }

            9 -> {
                val activity = arg1 as WalletLoadingActivity
                val data = arg2 as Uri
                WalletLoadingActivity.n(activity, data)
                Unit
            }

            10 -> {
                val configLoader = arg1 as ConfigLoader
                val task = arg2 as String
                val appConfig = configLoader.store.observe(com.bumptech.glide.d_2.F(arrayOf("app_config", task)))
                // Suspends for as long as the observed store flow keeps emitting, and passes each
                // emitted config to the loader through the collector.
                appConfig.collect(ConfigCollector(configLoader, 1))
                Unit
            }

            11 -> {
                val collector = receiver as FlowCollector<Any?>
                val markerSync = arg2 as MarkerSync
                // Reads only the current marker list, without following later changes, and then
                // syncs those ids together with the last sync time, which may be null.
                val markers: List<LocationMarkerStaticDataDto> = markerSync.markers.first()
                val ids = markers.map { it.id }
                val time = markerSync.lastSyncTime.invoke() as Long?
                markerSync.syncMarkers(ids, time)
                // MarkersSynced is emitted only after syncMarkers returns normally; if syncMarkers
                // throws, nothing is emitted.
                collector.emit(MarkersSynced)
                Unit
            }

            12 -> {
                val scope = receiver as CoroutineScope
                val controller = arg2 as PollingController
                // Waits one interval, then refreshes, until the scope is cancelled.
                while (scope.isActive) {
                    val ticker = controller.ticker
                    // The interval is read again on every pass, so a changed setting takes effect
                    // at the next wait. When no interval is configured, the controller's default
                    // is used.
                    val interval = controller.settings.source.current().pollingInterval
                    ticker.await(interval?.millis ?: PollingController.defaultInterval)
                    // Checked again after the wait, because the scope may have been cancelled
                    // while waiting, and a refresh must not start in that case.
                    if (!scope.isActive) {
                        break
                    }
                    controller.refresh()
                }
                Unit
            }

            13 -> {
                val loader = arg1 as ImageLoaderImpl
                val request = arg2 as ImageLoadRequest
                // Runs in whatever context the caller supplies; case 14 reaches this branch
                // through withContext on the main dispatcher.
                loader.executeOnMain(request, 1)
            }

            14 -> {
                val request = receiver as ImageLoadRequest
                val painter = arg2 as RemoteImagePainter
                val loader = painter.imageLoader.value as ImageLoaderImpl
                // Derives a new request from the incoming one and points its target at a wrapper
                // around the painter.
                val builder = ImageLoadRequest.newBuilder(request)
                builder.target = AppHelpers2(painter, 17)
                // Resets the resolved lifecycle, size resolver and scale after the target changes,
                // and resets them again below after a size resolver is added.
                builder.resolvedLifecycle = null
                builder.resolvedSizeResolver = null
                builder.resolvedScale = null
                val parameters = request.definedOptions
                // Fills in only the options the caller left undefined. With no size resolver
                // defined, the painter's own resolver is used.
                if (parameters.sizeResolver == null) {
                    builder.sizeResolver = PainterSizeResolver(painter, 21)
                    builder.resolvedLifecycle = null
                    builder.resolvedSizeResolver = null
                    builder.resolvedScale = null
                }
                if (parameters.scale == null) {
                    val scaleMode = painter.scaleMode
                    // fit and inside scale modes map to FIT, and every other mode maps to FILL.
                    builder.scale = if (scaleMode != ScaleModes.fit && scaleMode != ScaleModes.inside) ImageScale.FILL else ImageScale.FIT
                }
                // Any precision other than EXACT, including an undefined one, becomes INEXACT, so
                // only an explicit EXACT request is kept.
                if (parameters.precision != ImagePrecision.EXACT) {
                    builder.precision = ImagePrecision.INEXACT
                }
                val newRequest = builder.build()
                // Executes the request through case 13 of this class on Main.immediate, which
                // skips a redispatch when the caller is already on the main thread.
                val result = withContext(Dispatchers.Main.immediate, SuspendCaseLambda(loader, newRequest, 13)) as ImageLoadResult
                when (result) {
                    is ImageLoadSuccess -> {
                        val uiLogo = painter.toPainter(result.drawable)
                        PainterSuccess(uiLogo, result)
                    }

                    is ImageLoadError -> {
                        // An error result may still carry a fallback drawable. The painter state
                        // keeps it when present and holds null otherwise.
                        val drawable = result.drawable
                        val uiLogo2 = if (drawable != null) painter.toPainter(drawable) else null
                        PainterError(uiLogo2, result)
                    }
                }
            }

            15 -> {
                val viewModel = arg1 as GardaTraViewModel
                val cpoId = arg2 as String
                val result = viewModel.loadChargingSession.execute(cpoId)
                // Any success opens the session screen, and a null session passes a null session
                // id.
                if (result.value !is OutcomeFailure) {
                    val chargingSession = result.value as ChargingSession?
                    viewModel.events.send(OpenChargingSession(cpoId, chargingSession?.sessionId))
                } else {
                    // A NotFoundError is handled like "no session" and still opens the screen with
                    // a null id. Any other failure shows the no-connection message and sends no
                    // event.
                    if ((result.errorOrNull() as DataError) !is NotFoundError) {
                        viewModel.errorMessages.show(viewModel.strings.getString(R.string.error_network_no_connection_message))
                        return Unit
                    }
                    viewModel.events.send(OpenChargingSession(cpoId, null))
                }
                Unit
            }

            16 -> {
                val viewModel = arg1 as TariffDetailsViewModel
                // The selection is set back to the passed tariff whether cancellation fails or
                // succeeds; only the messages, analytics and event differ between the two paths.
                val selectedTariff = viewModel.selectedTariff
                val result = viewModel.cancelTariff.execute(CancelTariffRequest())
                val tariff = arg2 as TariffOption
                if (result.value is OutcomeFailure) {
                    val error = result.errorOrNull() as DataError
                    selectedTariff.value = tariff
                    val value = ErrorMessages.messageFor(error)
                    val msg = value ?: viewModel.strings.getString(R.string.error_network_generic_message)
                    viewModel.errorMessages.show(msg)
                    return Unit
                }
                val bundle = Bundle()
                bundle.putString("tariff_option", "tariff_canceled")
                // On success, one analytics event and one Adjust event are logged before the
                // selection is updated and TariffCanceledEvent is sent.
                Analytics.logEventWithParams(bundle, "tariff")
                Analytics.trackEvent("q043ns", AnalyticsTarget.ADJUST)
                selectedTariff.value = tariff
                viewModel.events.send(TariffCanceledEvent)
                Unit
            }

            17 -> {
                val routeManager = arg1 as RouteManager
                val selection = arg2 as RouteSelection
                // Requests the route by the id of the selected route. This branch reads no result;
                // any outcome reaches the callback object.
                routeManager.loadRoute(selection.route.id, RouteCallback(routeManager, 4))
                Unit
            }

            18 -> {
                // A null id, which is what the two-argument constructor supplies, means no event
                // is sent.
                val tariffId = arg1 as String?
                if (tariffId != null) {
                    (arg2 as TariffOverviewViewModel).events.send(TariffSelectedEvent(tariffId, true))
                }
                Unit
            }

            19 -> {
                val launcher = arg1 as ContentLauncher
                val request = arg2 as LaunchRequest
                launcher.launch(request.context, request.options)
                Unit
            }

            20 -> {
                val registry = arg1 as SubscriptionRegistry
                val id = arg2 as String
                // Collects every key whose owner equals the id. If no key matches, unsubscribe
                // receives an empty list.
                val map = registry.keyOwners.filter { it.value == id }
                val keys = map.map { it.key }
                registry.unsubscribe(keys)
                Unit
            }

            21 -> {
                val registry = arg1 as SubscriptionRegistry
                val target = arg2 as RouteTarget
                // toMutableList copies the active targets into a new list, so later changes to the
                // registry's map do not alter what subscribe receives.
                val values = registry.activeTargets.values.toMutableList()
                registry.subscribe(target, values, false)
                Unit
            }

            22 -> {
                val router = (arg1 as LinkOpener).router
                val data = arg2 as Uri
                router.open(data)
                Unit
            }

            23 -> {
                val outcome = receiver as Outcome
                val collector = arg2 as FlowCollector<Any?>
                // Only failures are passed on.
                if (outcome.value is OutcomeFailure) {
                    // Emits the error value as Any?, and a success returns without emitting
                    // anything.
                    collector.emit(outcome.errorOrNull())
                }
                Unit
            }

            24 -> {
                val observed = arg1 as ObservedState
                // drop(1) skips the value present at subscription, so the updater reacts only to
                // later distinct changes. For snapshots A, A, B, it receives only B.
                val flow = FlowBuilders.fromSnapshot(StateSnapshot(observed, 7)).distinctUntilChanged().drop(1)
                flow.collect(DispatchingCollector(arg2 as TariffListUpdater, 23))
                Unit
            }

            25 -> {
                val viewModel = arg1 as OrderFlowEnterSepaViewModel
                val result = viewModel.submitSepaMandate.execute(arg2 as SepaMandateRequest)
                if (result.value is OutcomeFailure) {
                    val error = result.errorOrNull() as DataError
                    // Loading is cleared on both the failure path and the success path before any
                    // message is shown.
                    viewModel.setLoading(false)
                    val authError = ErrorMessages.authErrorFor(error)
                    // Uses the mapped authentication error's message when it exists and is
                    // non-null; otherwise the no-connection text is shown.
                    val message = authError?.message ?: viewModel.strings.getString(R.string.error_network_no_connection_message)
                    viewModel.errorMessages.show(message)
                    return Unit
                }
                val status = result.value as SepaMandateStatus?
                viewModel.setLoading(false)
                val strings = viewModel.strings
                val errorMessages = viewModel.errorMessages
                // A null status, or any status not listed, shows the generic error, the same as
                // FAILED. Only SUCCESS logs analytics and sends SepaMandateSubmitted.
                when (status) {
                    SepaMandateStatus.SUCCESS -> {
                        Analytics.logEvent("orderFlow_directDebitCompleted")
                        Analytics.trackEvent("df8lt1", AnalyticsTarget.ADJUST)
                        viewModel.events.send(SepaMandateSubmitted)
                    }

                    SepaMandateStatus.REJECTED -> {
                        errorMessages.show(strings.getString(R.string.payment_method_information_rejected))
                    }

                    SepaMandateStatus.FAILED -> {
                        errorMessages.show(strings.getString(R.string.error_network_generic_message))
                    }

                    else -> {
                        errorMessages.show(strings.getString(R.string.error_network_generic_message))
                    }
                }
                Unit
            }

            26 -> {
                val eventBus = arg1 as EventBus
                val consumer = arg2 as EventConsumer
                // Suspends until the bus's event flow completes, handing each event to the
                // consumer.
                eventBus.events.collect(EventConsumerCollector(consumer, 1))
            }

            27 -> {
                val scope = receiver as CoroutineScope
                val lockTimer = arg2 as LockTimer
                // After the lock duration passes, the state returns to UNLOCKED, unless the scope
                // was cancelled during the wait.
                lockTimer.ticker.await(lockTimer.lockDuration)
                if (scope.isActive) {
                    lockTimer.lockState.value = LockState.UNLOCKED
                }
                Unit
            }

            28 -> {
                val broadcaster = arg1 as Broadcaster
                val listener = arg2 as UpdateListener
                // Suspends while the broadcaster's update flow keeps emitting, passing each update
                // to the listener through the collector.
                broadcaster.updates.collect(DispatchingCollector(listener, 24))
            }

            else -> {
                val viewModel = arg1 as RoutePlanningViewModel
                val loadingState = viewModel.loadingState
                val request = arg2 as RouteRequest
                // On success, loading becomes COMPLETED and RouteCalculated is sent. On failure,
                // loading becomes FAILED and a new RouteCalculationFailed is sent, while the error
                // value itself is not passed on.
                val result = viewModel.calculateRoute.execute(request)
                if (result.value !is OutcomeFailure) {
                    loadingState.update(LoadingState.COMPLETED)
                    viewModel.sendEvent(RouteCalculated)
                } else {
                    result.errorOrNull()
                    loadingState.update(LoadingState.FAILED)
                    viewModel.sendEvent(RouteCalculationFailed())
                }
                Unit
            }
        }
    }
}
