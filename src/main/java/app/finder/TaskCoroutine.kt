/*
 * Runs about thirty unrelated suspend bodies through one Function2 class, choosing the body by the
 * integer kind given at construction. The caller builds an instance with up to three values
 * (first, second, third), then calls invoke with a receiver and a continuation. invoke starts
 * run() directly on the calling thread. run casts the stored values and the receiver to whatever
 * its branch expects, such as a FlowCollector, ProducerScope, CoroutineScope, DatabaseConnection
 * or Set. Instances share no state with each other. Each branch only works if the kind, the stored
 * values and the receiver passed to invoke line up.
 */
package app.finder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Handler
import android.view.InputEvent
import activityresult.ActivityResultWaiter
import androidx.lifecycle.m1_2
import automation.AutomationEngine
import automation.LoadSchedulesTask
import automation.ScheduleState
import automation.TriggerDataDao
import cardrepository.CardRepository
import cards.CardsSource
import model.Car
import carstate.CarState
import chargingcards.ZendaVoOrdersSource
import chargingmodel.Availability
import app.charging.ChargingPoint
import app.charging.ParkingFeature
import app.charging.Plug
import app.charging.PlugType
import cleanup.CloseAction
import collectors.ForwardingCollector
import com.bravara.ev.R
import com.bravara.lib.data.charginglocation.dto.detail.ChargingLocationDetailsStaticDataDto
import com.bravara.lib.data.charginglocation.dto.point.ChargingPointRealTimeDataDto
import com.bravara.lib.domain.chargingstations.model.LocationRequest
import com.bravara.lib.mobile_ui.features.tariff.presentation.tariffdetails.TariffDetailsViewModel
import com.bravara.lib.mobile_ui.features.userprofile.ProfileViewModel
import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.entersepa.EnterSepaViewModel
import com.bravara.lib.mobile_ui.finder.FinderViewModel
import com.bravara.lib.mobile_ui.onboarding.OnboardingActivity
import com.urbanairship.UALog
import common.PostedAction
import common.TextBuilders
import connectivity.ConnectivityStatus
import connectivity.NetworkMonitor
import consumers.ChannelConsumer
import database.ApplyTableActionsTask
import database.AppDatabase
import database.DatabaseConnection
import database.ErrorMappers
import database.TableAction
import database.TableObserverRegistry
import database.TransactionMode
import db.ClearAllTablesTask
import dbcalls.DbCalls
import errormessages.ErrorMessages
import errors.AppError
import errors.ErrorMapper
import executors.InlineExecutor
import identityaccess.IdentityAccess
import identitysetup.IdentityFragment
import interaction.InteractionNode
import interactionblocks.InteractionBlock
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.concurrent.withLock
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import logmessages.AutomationLogMessage
import measurement.MeasurementApi
import network.NetworkStateCallback
import networklog.RegisterCallbackErrorMessage
import onboarding.OnboardingStatus
import outcome.Outcome
import outcome.OutcomeFailure
import plugsets.PlugTypeSets
import profile.GetCarParams
import profiledata.ProfileSnapshot
import profiledata.ProfileStates
import readers.ValueReader
import requests.RequestRunner
import schedules.ActionsData
import schedules.DeferredData
import schedules.InAppMessageData
import schedules.ScheduleEntity
import schedules.ScheduleType
import sepa.SaveSepaParams
import sepaform.SepaFormData
import sessions.SessionAction
import sessions.SessionController
import sessions.SessionState
import snapshots.MutableValue
import snapshots.SnapshotFlows
import snapshots.StateProducer
import sqlexec.SqlExecution
import sqlhelpers.SqlPlaceholders
import statecollectors.StateUpdateCollector
import statements.DeleteTriggerDataStatement
import statusupdate.SaveOnboardingStatusTask
import sync.SyncSource
import tariffevents.TariffBooked
import tariffs.BookTariffRequest
import tariffs.TariffDetails
import tariffstate.TariffDetailsState
import timed.TimedTask
import triggers.TriggerExecutionType
import triggers.TriggerManager
import uistate.StateObservers
import uistate.StateSource
import uistate.SyncedState
import windowbackend.WindowLayoutBackend
import windowinfo.WindowLayoutSource

/**
 * Coroutine bodies selected by [kind]; [first], [second] and [third] hold the values the body works on.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class TaskCoroutine private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : Function2<Any?, Continuation<Any?>, Any?> {

    /**
     * Leaves first and second null, so it suits only bodies that read third and the receiver.
     */
    constructor(third: Any?, completion: Continuation<*>?, kind: Int) : this(kind, null, null, third)

    /**
     * Leaves first null, for bodies that read only second, third and the receiver.
     */
    constructor(second: Any?, third: Any?, completion: Continuation<*>?, kind: Int) : this(kind, null, second, third)

    /**
     * Fills all three slots, for bodies such as the activity-result, SEPA, tariff and
     * trigger-state kinds that read first as well.
     */
    constructor(first: Any?, second: Any?, third: Any?, completion: Continuation<*>?, kind: Int) :
        this(kind, first, second, third)

    /**
     * Fixes kind to 19: function is the suspend factory whose Flow gets forwarded, and errorMapper
     * turns its exceptions into an AppError.
     */
    constructor(function: Function1<*, *>, errorMapper: ErrorMapper, completion: Continuation<*>?) :
        this(19, null, function, errorMapper)

    // Runs the selected body with the given receiver; returns COROUTINE_SUSPENDED when it suspends.
    override fun invoke(receiver: Any?, completion: Continuation<Any?>): Any? {
        // Wrapping run in a suspend extension lambda binds the receiver as this.
        // startCoroutineUninterceptedOrReturn then runs it on the caller's thread without
        // dispatching first, and uses completion as the continuation.
        val block: suspend Any?.() -> Any? = { run(this) }
        return block.startCoroutineUninterceptedOrReturn(receiver, completion)
    }

    /**
     * A kind paired with the wrong values or receiver fails with ClassCastException at that
     * branch's first cast, before any side effect of that branch.
     */
    private suspend fun run(receiver: Any?): Any? {
        return when (kind) {
            // Fetches locations on the current dispatcher, then hands the outcome to
            // FinderLocationsTask on Dispatchers.Main so the view model is updated on the main
            // thread; the withContext result is dropped.
            0 -> {
                val viewModel = second as FinderViewModel
                val outcome = viewModel.fetchLocationsUseCase.execute(third as LocationRequest)
                withContext(
                    Dispatchers.Main,
                    FinderLocationsTask(outcome, viewModel, null) as suspend CoroutineScope.() -> Any?,
                )
                Unit
            }
            // The continuation is stored before startActivity, so a result delivered straight away
            // still finds it. The body returns whatever value the continuation is resumed with.
            // Kinds 3 and 7 follow the same pattern.
            1 -> {
                val launcher = first as m1_2
                val context = second as Context
                val intent = third as Intent
                // Resumed once the started activity delivers its result.
                suspendCancellableCoroutine<Any?> { continuation ->
                    launcher.f = continuation
                    context.startActivity(intent)
                }
            }
            2 -> {
                // Every Exception from the fetch is caught, including the
                // TimeoutCancellationException that withTimeout throws. It reaches callback as a
                // failed Result instead of propagating, so this body itself completes normally.
                val callback = third as (Result<Any?>) -> Unit
                val source = second as RequestRunner
                try {
                    // A null duration means no time limit. Otherwise TimedTask runs under
                    // withTimeout, which cancels it once the duration has elapsed.
                    val timeout = first as Duration?
                    val result: Result<Any?> = if (timeout == null) {
                        RequestRunner.fetch(source)
                    } else {
                        withTimeout(
                            timeout,
                            TimedTask(source, null, 28) as suspend CoroutineScope.() -> Result<Any?>,
                        )
                    }
                    callback(result)
                } catch (e: Exception) {
                    callback(Result.failure(e))
                }
                Unit
            }
            3 -> {
                // Same pattern as kind 1, but the continuation is kept in the waiter's
                // pendingResult.
                val waiter = first as ActivityResultWaiter
                val context = second as Context
                val intent = third as Intent
                // Resumed once the started activity delivers its result.
                suspendCancellableCoroutine<Any?> { continuation ->
                    waiter.pendingResult = continuation
                    context.startActivity(intent)
                }
            }
            4 -> {
                // Emits exactly one state per call. A null snapshot passes null for both account
                // and details to ProfileStates.stateOf.
                val collector = receiver as FlowCollector<Any?>
                val snapshot = third as ProfileSnapshot?
                val details = snapshot?.details
                collector.emit(ProfileStates.stateOf(snapshot?.account, details))
                Unit
            }
            5 -> {
                // Reads the sync state on the current thread first. It then posts a PostedAction
                // carrying third and that state, so the follow-up runs on the handler's thread.
                val state = SyncSource.read(first as SyncSource)
                val handler = second as Handler
                handler.post(PostedAction(8, third, state))
                Unit
            }
            6 -> {
                // Maps each point in details to a ChargingPoint, joining real-time data by
                // pointId. A point with no entry in the map, or a null map, gets availability
                // UNKNOWN and a null update time.
                val details = second as ChargingLocationDetailsStaticDataDto
                val channel = receiver as ProducerScope<List<ChargingPoint>>
                val realTimeData = third as Map<Long, ChargingPointRealTimeDataDto>?
                val points = details.ixvaVel?.map { point ->
                    ChargingPoint(
                        point.pointId,
                        point.evseId,
                        details.chargingLocationProperties?.map { property ->
                            try {
                                // valueOf throws IllegalArgumentException for names outside the
                                // enum. Those become UNKNOWN and are then filtered out, so ["X"]
                                // with an unknown X yields an empty feature list.
                                ParkingFeature.valueOf(property)
                            } catch (e: IllegalArgumentException) {
                                ParkingFeature.UNKNOWN
                            }
                        }?.filter { it != ParkingFeature.UNKNOWN } ?: emptyList(),
                        point.chargingPoleNumber,
                        point.plugs.map { plug ->
                            val plugType = try {
                                // Unlike parking features, unknown plug type names stay in the
                                // list as UNKNOWN, so every plug from the DTO is kept.
                                PlugType.valueOf(plug.plugType)
                            } catch (e: IllegalArgumentException) {
                                PlugType.UNKNOWN
                            }
                            Plug(plug.maxPowerInKw, plugType, 1, 1)
                        },
                        point.authenticationMethods,
                        realTimeData?.get(point.pointId)?.availability?.let { availability ->
                            try {
                                // Unknown availability names also fall back to UNKNOWN, the same
                                // value used when no real-time availability exists.
                                Availability.valueOf(availability)
                            } catch (e: IllegalArgumentException) {
                                Availability.UNKNOWN
                            }
                        } ?: Availability.UNKNOWN,
                        realTimeData?.get(point.pointId)?.updatedAt?.time,
                    )
                } ?: emptyList()
                // Null ixvaVel still sends one emission, an empty list.
                channel.send(points)
                Unit
            }
            7 -> {
                // Same pattern as kind 1: the launcher's field gets the continuation before the
                // activity starts.
                val launcher = first as m1_2
                val context = second as Context
                val intent = third as Intent
                // Resumed once the started activity delivers its result.
                suspendCancellableCoroutine<Any?> { continuation ->
                    launcher.f = continuation
                    context.startActivity(intent)
                }
            }
            8 -> {
                // second becomes the first SaveSepaParams argument and third the form data. On
                // failure the body stops loading and shows the auth error's message. If
                // authErrorOf gives no message, it falls back to the no-connection string, and
                // completeSepaEntry is skipped.
                val viewModel = first as EnterSepaViewModel
                val outcome = viewModel.saveSepaUseCase.execute(
                    SaveSepaParams(second as String, third as SepaFormData),
                )
                if (outcome.value is OutcomeFailure) {
                    val error = outcome.errorOrNull() as AppError
                    viewModel.setLoading(false)
                    val message = ErrorMessages.authErrorOf(error)?.message
                        ?: viewModel.strings.getString(R.string.error_network_no_connection_message)
                    viewModel.errorMessages.show(message)
                    return Unit
                }
                EnterSepaViewModel.completeSepaEntry(viewModel)
                Unit
            }
            9 -> {
                // distinctUntilChanged drops repeated statuses. stateIn(scope) suspends until the
                // first value arrives and then shares the flow in scope. Collecting a StateFlow
                // never completes normally, so this body runs until the scope is cancelled.
                val scope = receiver as CoroutineScope
                val flow = (second as ConnectivityStatus).changes.distinctUntilChanged()
                flow.stateIn(scope).collect(third as FlowCollector<Any?>)
            }
            10 -> {
                val source = third as ZendaVoOrdersSource
                val collector = receiver as FlowCollector<Any?>
                // from starts as a second Calendar for now and moves back 28 calendar days.
                // Calendar rolls the month and year as needed, so the request covers the last 28
                // days up to now.
                val now = Calendar.getInstance()
                val from = Calendar.getInstance()
                from.add(Calendar.DATE, -28)
                // Each bound gets its own formatter set to UTC. That makes the literal 'Z' suffix
                // match the formatted time, and Locale.US keeps the digits ASCII on any device
                // locale.
                val fromText = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                    .apply { timeZone = TimeZone.getTimeZone("UTC") }
                    .format(Date(from.timeInMillis))
                val toText = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                    .apply { timeZone = TimeZone.getTimeZone("UTC") }
                    .format(Date(now.timeInMillis))
                collector.emit(source.repository.api.getZendaVoOrders(true, fromText, toText))
                Unit
            }
            11 -> {
                val collector = receiver as FlowCollector<Any?>
                // Emits the result of one load call, then completes. The repository must be a
                // CardRepository or the cast fails before the load runs.
                val repository = (third as CardsSource).repository as CardRepository
                collector.emit(repository.api.load())
                Unit
            }
            12 -> {
                // third is the tariff UI state from before booking. On failure it is restored and
                // an error shown, using the generic network message when messageOf gives none. On
                // success a TariffBooked event carrying the tariff name is sent.
                val tariff = second as TariffDetails
                val viewModel = first as TariffDetailsViewModel
                val outcome = viewModel.bookTariffUseCase.execute(
                    BookTariffRequest(tariff.option?.code, tariff.tariffId, tariff.variantId, ""),
                )
                val previousState = third as TariffDetailsState
                if (outcome.value is OutcomeFailure) {
                    val error = outcome.errorOrNull() as AppError
                    viewModel.uiState.value = previousState
                    val message = ErrorMessages.messageOf(error)
                    viewModel.errorMessages.show(
                        message ?: viewModel.strings.getString(R.string.error_network_generic_message),
                    )
                    return Unit
                }
                viewModel.events.send(TariffBooked(tariff.name))
                Unit
            }
            13 -> {
                (first as SessionController).sessionActions.perform(
                    second as SessionAction,
                    (third as SessionState).session,
                )
                Unit
            }
            14 -> {
                // Builds "DELETE ... WHERE scheduleId = ? AND triggerId IN (" plus placeholders
                // for triggerIds.size values and ") ". For 3 ids, the statement binds scheduleId
                // and then the 3 ids. DbCalls.perform either returns the result at once or
                // suspends and resumes the continuation.
                val triggerIds = receiver as Set<*>
                val dao = second as TriggerDataDao
                val scheduleId = third as String
                val builder = TextBuilders.startWith(
                    "DELETE FROM automation_trigger_data WHERE scheduleId = ? AND triggerId IN (",
                )
                SqlPlaceholders.append(triggerIds.size, builder)
                val sql = builder.append(") ").toString()
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    DbCalls.perform(
                        continuation,
                        dao.database,
                        false,
                        true,
                        DeleteTriggerDataStatement(sql, 2, scheduleId, triggerIds),
                    )
                }
                Unit
            }
            // Waits for the store, logs, then loads every schedule on the database dispatcher.
            // Example: for type DEFERRED with schedule A holding ActionsData and B holding
            // DeferredData, only B's identifier is collected.
            15 -> {
                val type = third as ScheduleType
                val engine = second as AutomationEngine
                AutomationEngine.awaitStoreReady(engine)
                UALog.d(null, AutomationLogMessage(type, 12))
                val schedules = withContext(
                    engine.databaseDispatcher,
                    LoadSchedulesTask(engine, null, 0) as suspend CoroutineScope.() -> Any?,
                ) as Iterable<ScheduleEntity>
                val identifiers = ArrayList<String>()
                for (schedule in schedules) {
                    val data = schedule.data
                    var identifier: String? = schedule.identifier
                    // Only schedules of the requested type are removed.
                    when (data) {
                        is ActionsData -> if (type != ScheduleType.ACTIONS) identifier = null
                        is DeferredData -> if (type != ScheduleType.DEFERRED) identifier = null
                        is InAppMessageData -> if (type != ScheduleType.IN_APP_MESSAGE) identifier = null
                        else -> throw NoWhenBranchMatchedException()
                    }
                    if (identifier != null) {
                        identifiers.add(identifier)
                    }
                }
                // Schedules are deleted from the store first, then their triggers are cleared,
                // then the remaining triggers are refreshed.
                engine.scheduleStore.deleteSchedules(identifiers)
                engine.triggerManager.clearTriggers(identifiers)
                AutomationEngine.refreshTriggers(engine)
                Unit
            }
            16 -> {
                // On success, the onboarded status is saved on Dispatchers.IO in GlobalScope, so
                // the save is not cancelled with the activity. The identity use case then runs and
                // onboarding finishes. A failure instead posts its exception to the UI thread; a
                // Result is never both.
                val activity = third as OnboardingActivity
                val result = IdentityAccess.client.authenticate(activity)
                if (result.isSuccess) {
                    GlobalScope.launch(
                        Dispatchers.IO,
                        block = SaveOnboardingStatusTask(activity, OnboardingStatus.ONBOARDED, null, 3)
                            as suspend CoroutineScope.() -> Unit,
                    )
                    activity.getMobilityPlusIdentityUseCase.execute(Unit)
                    activity.finishOnboarding()
                }
                val error = result.exceptionOrNull()
                if (error != null) {
                    activity.runOnUiThread(PostedAction(15, activity, error))
                }
                Unit
            }
            17 -> {
                val scheduleId = third as String
                val manager = second as TriggerManager
                // IDLE maps to EXECUTION, TRIGGERED and PREPARED map to DELAY_CANCELLATION, and
                // EXECUTING, PAUSED and FINISHED pass null. Every ScheduleState value is covered.
                when (first as ScheduleState) {
                    ScheduleState.IDLE ->
                        TriggerManager.updateTriggerState(manager, scheduleId, TriggerExecutionType.EXECUTION)
                    ScheduleState.TRIGGERED, ScheduleState.PREPARED ->
                        TriggerManager.updateTriggerState(manager, scheduleId, TriggerExecutionType.DELAY_CANCELLATION)
                    ScheduleState.EXECUTING, ScheduleState.PAUSED, ScheduleState.FINISHED ->
                        TriggerManager.updateTriggerState(manager, scheduleId, null)
                }
                Unit
            }
            18 -> {
                (first as MeasurementApi).manager.registerSource(second as Uri, third as InputEvent)
                Unit
            }
            19 -> {
                // Every emission of the produced flow is passed on through ForwardingCollector.
                // Any Exception from creating or collecting the flow becomes a single emitted
                // Outcome failure built by the error mapper, and the body then completes normally.
                val collector = receiver as FlowCollector<Any?>
                try {
                    val flow = (second as suspend () -> Any?).invoke() as Flow<Any?>
                    flow.collect(ForwardingCollector(collector, 6))
                } catch (e: Exception) {
                    val error = ErrorMappers.toAppError(third as ErrorMapper, e)
                    collector.emit(Outcome(OutcomeFailure(error)))
                }
                Unit
            }
            20 -> {
                // Example: an Outcome holding a value emits that bare value, while an Outcome
                // holding OutcomeFailure emits nothing and ends quietly.
                val value = (receiver as Outcome<*>).value
                // Only successful values are passed on.
                if (value !is OutcomeFailure) {
                    (third as FlowCollector<Any?>).emit(value)
                }
                Unit
            }
            21 -> {
                // onEnd runs once whether the block completes or throws, even when onStart itself
                // throws. The original throwable is rethrown afterwards, so callers still see the
                // failure.
                val node = second as InteractionNode
                try {
                    node.onStart?.invoke()
                    (third as InteractionBlock).run(node)
                } catch (e: Throwable) {
                    node.onEnd?.invoke()
                    throw e
                }
                node.onEnd?.invoke()
                Unit
            }
            22 -> {
                // The view model's fields are read into locals before the suspending getCar call,
                // and all later updates go through those references.
                val viewModel = second as ProfileViewModel
                val carInfoEvents = viewModel.carInfoEvents
                val carActionText = viewModel.carActionText
                val carDescription = viewModel.carDescription
                val carInfoAvailable = viewModel.carInfoAvailable
                val carName = viewModel.carName
                val carImageUrl = viewModel.carImageUrl
                val strings = viewModel.strings
                val carActionTitle = viewModel.carActionTitle
                val outcome = viewModel.getCarUseCase.execute(GetCarParams(third as String))
                // A success with a car updates the selected car, then the plug-type filter only
                // when plugTypes is non-null, then refreshes the dashboard. A success with a null
                // car gets the same reset as a failure.
                if (outcome.value !is OutcomeFailure) {
                    val car = outcome.value as Car?
                    viewModel.carLoading.set(false)
                    if (car != null) {
                        viewModel.selectedCar.update(car)
                        val plugTypes = car.plugTypes
                        if (plugTypes != null) {
                            viewModel.plugTypeFilter.update(PlugTypeSets.fromList(plugTypes))
                        }
                        viewModel.refreshDashboard()
                    } else {
                        carImageUrl.set(null)
                        carName.set(null)
                        carInfoAvailable.set(false)
                        carDescription.set(strings.getString(R.string.profile_overview_dashboard_error_loading_car_description))
                        carActionTitle.set(R.string.profile_overview_dashboard_action_reload_car_info_title)
                        // The title just stored is read back, so carActionText always shows the
                        // string of the same resource the title holds.
                        val titleRes = carActionTitle.value as Int?
                        if (titleRes != null) {
                            carActionText.set(strings.getString(titleRes))
                        }
                        carInfoEvents.k(CarState(null))
                    }
                } else {
                    outcome.errorOrNull()
                    carImageUrl.set(null)
                    carName.set(null)
                    carInfoAvailable.set(false)
                    carDescription.set(strings.getString(R.string.profile_overview_dashboard_error_loading_car_description))
                    carActionTitle.set(R.string.profile_overview_dashboard_action_reload_car_info_title)
                    val titleRes = carActionTitle.value as Int?
                    if (titleRes != null) {
                        carActionText.set(strings.getString(titleRes))
                    }
                    carInfoEvents.k(CarState(null))
                }
                Unit
            }
            23 -> {
                // Collects snapshots of the source's value read through ValueReader into the
                // producer, with third as the target value. The body runs until that flow ends or
                // the coroutine is cancelled.
                val source = second as StateSource
                val producer = receiver as StateProducer
                val flow = SnapshotFlows.snapshotFlowOf(ValueReader(source, 14))
                flow.collect(StateUpdateCollector(producer, 3, source, third as MutableValue))
                Unit
            }
            24 -> {
                val fragment = third as IdentityFragment
                // requireActivity throws when the fragment is not attached, so detached fragments
                // return before authenticating.
                if (!fragment.isAdded) {
                    return Unit
                }
                val result = IdentityAccess.client.authenticate(fragment.requireActivity())
                // A failed authentication returns quietly, leaving identityReady unchanged.
                if (result.isFailure) {
                    return Unit
                }
                fragment.getMobilityPlusIdentityUseCase.execute(Unit)
                // The flag is set even when the fragment is not resumed. showIdentity runs now
                // only if the fragment is resumed.
                fragment.identityReady = true
                if (fragment.isResumed) {
                    fragment.showIdentity()
                }
                Unit
            }
            // Kinds 25 to 28 delegate to the private methods below, which read the same fields and
            // receiver.
            25 -> syncState()
            26 -> clearTables(receiver)
            27 -> syncObservedTables(receiver)
            28 -> observeConnectivity(receiver)
            else -> {
                // Any kind not matched above lands here, including values above 28 or below 0.
                val source = second as WindowLayoutSource
                val channel = receiver as ProducerScope<Any?>
                val consumer = ChannelConsumer(channel, 3)
                (source.backend as WindowLayoutBackend).registerLayoutListener(
                    third as Activity,
                    InlineExecutor(1),
                    consumer,
                )
                channel.awaitClose(CloseAction(24, source, consumer))
                Unit
            }
        }
    }

    /**
     * Registers the state for change observation, then, under the mutex, records the current value
     * as lastValue. Any waiting continuation is resumed with that value and cleared, so it is
     * resumed at most once.
     */
    private suspend fun syncState(): Any? {
        val state = third as SyncedState
        StateObservers.registry.observe(state, StateObservers.onChanged, state.observationScope)
        state.mutex.withLock {
            state.lastValue = state.current.value
            state.pendingContinuation?.resume(state.current.value)
            state.pendingContinuation = null
        }
        return Unit
    }

    /**
     * Brings the refresh state up to date first only when no transaction is open. It then deletes
     * the given tables in an IMMEDIATE transaction.
     */
    private suspend fun clearTables(receiver: Any?): Any? {
        val database = second as AppDatabase
        val connection = receiver as DatabaseConnection
        if (!connection.isInTransaction()) {
            database.refreshState().sync()
        }
        connection.withTransaction(TransactionMode.IMMEDIATE, ClearAllTablesTask(third as Array<String>, null))
        // SQLite cannot VACUUM inside a transaction. So when an outer transaction is still open,
        // the checkpoint, vacuum and notification are all skipped.
        if (connection.isInTransaction()) {
            return Unit
        }
        // Checkpointing the WAL in FULL mode before VACUUM means the vacuum sees every committed
        // change. Observers of all tables are then notified of the clear.
        SqlExecution.execute(connection, "PRAGMA wal_checkpoint(FULL)")
        SqlExecution.execute(connection, "VACUUM")
        val state = database.refreshState()
        state.notifier.notifyTables(state.tableNames, state.tableIds)
        return Unit
    }

    /**
     * Skips work inside a transaction. syncLock is held from computing the actions until they are
     * applied, and countsLock is taken inside it, which keeps that lock order.
     */
    private suspend fun syncObservedTables(receiver: Any?): Any? {
        val connection = receiver as DatabaseConnection
        if (connection.isInTransaction()) {
            return Unit
        }
        val registry = third as TableObserverRegistry
        val tables = registry.observedTables
        val syncLock = tables.syncLock
        syncLock.lock()
        // Actions for tables whose observed state changed, or null when nothing changed.
        val actions: Array<TableAction>? = try {
            tables.syncing = true
            tables.countsLock.withLock {
                // pendingSync is consumed here, so a second call with no new observer changes
                // produces no actions.
                if (tables.pendingSync) {
                    tables.pendingSync = false
                    var changed = false
                    // Example: counts [2, 0] and flags [false, true] give [ADD, REMOVE], and the
                    // flags become [true, false]. Unchanged tables get NO_OP, and if none changed
                    // the result is null.
                    val result = Array(tables.observerCounts.size) { index ->
                        val observed = tables.observerCounts[index] > 0L
                        if (observed != tables.observedFlags[index]) {
                            tables.observedFlags[index] = observed
                            changed = true
                            if (observed) TableAction.ADD else TableAction.REMOVE
                        } else {
                            TableAction.NO_OP
                        }
                    }
                    if (changed) result else null
                } else {
                    null
                }
            }
        } catch (e: Throwable) {
            // Only exceptions thrown while computing the actions release the lock here. The
            // finally below releases it in every other case.
            syncLock.unlock()
            throw e
        }
        try {
            if (actions != null && actions.isNotEmpty()) {
                connection.withTransaction(
                    TransactionMode.IMMEDIATE,
                    ApplyTableActionsTask(actions, registry, connection, null),
                )
            }
        } finally {
            tables.syncing = false
            syncLock.unlock()
        }
        return Unit
    }

    /**
     * Registers a default-network callback that feeds the channel. If registration throws, the
     * error is logged and true is sent, treating the device as connected.
     */
    private suspend fun observeConnectivity(receiver: Any?): Any? {
        val context = second as Context
        val channel = receiver as ProducerScope<Boolean>
        val callback = NetworkStateCallback(channel, 3)
        val manager = context.getSystemService("connectivity") as ConnectivityManager
        try {
            manager.registerDefaultNetworkCallback(callback)
        } catch (e: Exception) {
            UALog.e(e, RegisterCallbackErrorMessage(0))
            channel.trySend(true)
        }
        // The current connectivity is always sent after registration, so collectors get an initial
        // value even when registration failed. trySend does not suspend, and its result is not
        // checked.
        channel.trySend(NetworkMonitor.isConnected(context))
        // Suspends until the channel is closed or cancelled, then runs CloseAction with the
        // manager and callback.
        channel.awaitClose(CloseAction(22, manager, callback))
        return Unit
    }
}
