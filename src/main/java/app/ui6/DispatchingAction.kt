/*
 * Packs many small callbacks into one Function0 class: the constructor stores an integer kind and
 * two untyped operands, and invoke switches on the kind, casts the operands to the types that
 * branch expects and runs it. Some branches act for their side effects and return Unit (HTTP/2
 * listener and settings handling, view model updates, analytics, pending intents). Others build
 * log message strings or forward to static helpers and return their results. Branch 5 schedules
 * branch 6 on the connection's task runner, and the two share a Ref that holds the merged
 * settings. A mismatched kind and operand pairing only shows up when invoke runs its casts.
 */
package app.ui6

import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.textclassifier.TextClassification

import androidx.core.view.l2_2
import androidx.lifecycle.viewModelScope

import app.coroutines2.MutableValueHolder
import app.analytics.AnalyticsProvider
import app.analytics.recordEventParams
import app.base.RatingOverlays
import app.bridge2.DelegatingAdapter
import app.gardatra.GardaTraState
import app.gardatra.ChargingSessionUiModel
import app.gardatra.ShowThankYouScreen
import app.gardatra.StopChargingFailed
import app.deferred.DeferredOutcome
import app.events.EventDispatcher
import app.http2.ErrorCode
import app.http2.Http2Connection
import app.http2.Http2Stream
import app.http2.Settings
import app.http2.SettingsUpdate
import app.list.ItemState
import app.listui.ListItemContent
import app.listui.ListItemSlot
import app.logging.Logger
import app.measure.MeasureInput
import app.scheduling.MessageBase
import app.scheduling.ScheduleTrigger
import app.scheduling.TriggerOutcome
import app.scheduling.ValidatedMessage
import app.search.SearchEntry
import app.search.SearchRepository
import app.search.SearchSource
import app.search.SearchStatus
import app.taskrunner.TaskRunner
import app.tariff3.Confirmation
import app.tariff3.ConfirmationRejection
import app.tariff3.TariffCancellationState
import app.units.DurationValue
import app.utils.MiscUtils
import app.tariff.Tariff
import automation.ExecutionResult
import automation.PathChange
import automation.TriggerBase
import automation.TriggerState
import com.bravara.lib.mobile_ui.gardatra.GardaTraViewModel
import com.bravara.lib.mobile_ui.features.tariff.presentation.tariffdetails.TariffDetailsViewModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNamingStrategy
import kotlinx.serialization.json.internal.JsonNamesMapKt
import model.ProfileSwitcherItem
import usecase.ResetEvent
import java.io.File
import java.io.IOException

/**
 * Shared function object: [kind] selects the action that is run on [first] and [second].
 */
class DispatchingAction(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function0<Any?> {

    /**
     * Reorders its arguments into (kind, first, second) and requires first to be a Function0,
     * which suits the branches that call first as a function (0, 25 and 26).
     */
    constructor(second: Any?, first: Function0<Any?>, kind: Int) : this(kind, first, second)

    /**
     * Any kind not listed, including negatives and values above 28, falls to the else branch,
     * which expects a ScheduleTrigger and a TriggerOutcome.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val freeBusyCallback = first as Function0<Unit>
                val variantPickerRecycler = second as DelegatingAdapter
                // The callback runs first, and toggleLayoutTransition is called only after it
                // returns.
                freeBusyCallback()
                variantPickerRecycler.toggleLayoutTransition(true, true)
                Unit
            }
            1 -> {
                val dataBinder = first as DataBinder
                val container = second as ViewGroup?
                dataBinder.transition = TransitionType.SLIDE_OUT
                RatingOverlays.overlays.also { map ->
                    container?.let {
                        // The view is not removed here: the binder receives the tagged view
                        // together with a lambda that removes it from the container.
                        map["ratingOverlay"]?.let { binder ->
                            container.findViewWithTag<View>("ratingOverlay")
                                ?.let { view ->
                                    binder.bind({ container.removeView(view) }, view)
                                }
                        }
                        // The entry is dropped and the tag is recorded as stale even when no
                        // binder or tagged view was found, as long as a container was given.
                        map.remove("ratingOverlay")
                        RatingOverlays.staleTags.add("ratingOverlay")
                    }
                }
                Unit
            }
            2 -> {
                // Kinds 2 and 3 only build a message string, and nothing is logged inside this
                // class.
                val entry = first as SearchSource
                val status = second as SearchStatus
                "Remote data refresh result: $entry status: $status"
            }
            3 -> {
                // If currentState() returns null, the message shows "null" as the status.
                val brief = first as SearchEntry
                val repository = second as SearchRepository
                "Remote data info $brief does not match last refresh state ${repository.currentState()?.status}"
            }
            4 -> {
                val bulkWriteCallback = first as Http2Connection
                val buffer = second as Http2Stream
                // A listener IOException is logged and the stream is closed with PROTOCOL_ERROR,
                // and an IOException from that close is swallowed so this task does not throw.
                try {
                    bulkWriteCallback.listener.onStream(buffer)
                } catch (e: IOException) {
                    Logger.current.log("Http2Connection.Listener failure for ${bulkWriteCallback.connectionName}", 4, e)
                    try {
                        buffer.close(ErrorCode.PROTOCOL_ERROR, e)
                    } catch (e1: IOException) {
                    }
                }
                Unit
            }
            5 -> {
                val updater = first as SettingsUpdate
                val localSettings = second as Settings
                // A Ref is used so that the same merged Settings object reaches the kind 6 task
                // scheduled below.
                val settingsRef = Ref.ObjectRef<Settings>()
                val connection = updater.connection as Http2Connection

                var delta: Long
                var streamsToNotify: Array<Http2Stream>? = null
                // The lock order is the writer first, then the connection, and applySettings runs
                // under the writer lock alone, after the connection lock is released.
                synchronized(connection.writer) {
                    synchronized(connection) {
                        val oldPeerSettings: Settings = connection.peerSettings
                        // A fresh Settings object is merged with the old peer values and then with
                        // the received ones, so the old peer object itself is never modified.
                        val mergeIfAbsent = Settings()
                        mergeIfAbsent.merge(oldPeerSettings)
                        mergeIfAbsent.merge(localSettings)
                        settingsRef.element = mergeIfAbsent
                        // For example, if the window size goes from 65535 to 100000, delta is
                        // 34465. If the window shrinks, delta is negative.
                        delta = mergeIfAbsent.windowSize().toLong() - oldPeerSettings.windowSize()
                        // The streams are copied to an array only when the window changed and
                        // streams exist, so they can be adjusted later outside the connection
                        // lock.
                        if (delta != 0L && connection.streams.isNotEmpty()) {
                            streamsToNotify = connection.streams.values.toTypedArray()
                        }
                        connection.peerSettings = settingsRef.element
                        // The listener is not called under these locks. It is scheduled as kind 6
                        // with the same Ref, which already holds the new settings.
                        TaskRunner.execute(
                            connection.taskRunner,
                            "${connection.connectionName} onSettings",
                            DispatchingAction(6, connection, settingsRef)
                        )
                    }
                    try {
                        connection.writer.applySettings(settingsRef.element)
                    } catch (e: IOException) {
                        val failure = ErrorCode.PROTOCOL_ERROR
                        connection.close(failure, failure, e)
                    }
                }
                // Each stream's writeWindow is adjusted under that stream's own monitor. Only
                // growth wakes the waiting threads, because a shrink gives no writer more room.
                if (streamsToNotify != null) {
                    for (stream in streamsToNotify!!) {
                        synchronized(stream) {
                            stream.writeWindow += delta
                            if (delta > 0L) {
                                (stream as Object).notifyAll()
                            }
                        }
                    }
                }
                Unit
            }
            6 -> {
                val connection = first as Http2Connection
                val settingsRef = second as Ref.ObjectRef<*>
                // When this task is scheduled by kind 5, element has already been set, so the cast
                // to Settings finds the merged value.
                connection.listener.onSettings(connection, settingsRef.element as Settings)
                Unit
            }
            // Kinds 7 through 11 pass the two operands to static helpers and return whatever those
            // helpers return.
            7 -> SealedClassSerializer.c(
                first as String,
                second as SealedClassSerializer<*>
            )
            8 -> EnumSerializer.a(
                first as EnumSerializer<*>,
                second as String
            )
            9 -> ObjectSerializer.b(
                first as String?,
                second as ObjectSerializer<*>
            )
            10 -> JsonNamesMapKt.a(
                first as SerialDescriptor,
                second as Json
            )
            11 -> JsonNamesMapKt.b(
                first as SerialDescriptor,
                second as JsonNamingStrategy
            )
            12 -> {
                val eventDispatcher = first as EventDispatcher
                val event = second
                // Events that arrive before the dispatcher is ready are queued in pendingEvents
                // instead of being dropped. The event itself may be null.
                when {
                    eventDispatcher.ready -> eventDispatcher.dispatch(event)
                    else -> eventDispatcher.pendingEvents.add(event)
                }
                Unit
            }
            13 -> {
                val selectTariff = first as Function1<String?, Unit>
                val it = second as Tariff

                // The tariff id is passed through as it is, and the callback accepts null.
                selectTariff.invoke(it.tariffId)
                Unit
            }
            14 -> {
                val vm = first as GardaTraViewModel
                val failed = second as StopChargingFailed

                // Only a failure that carries a transaction id switches the state to Loading and
                // launches stopCharging in the view model scope. reset runs in either case.
                failed.transactionId?.let { transactionId ->
                    vm.mutableMonitorState.value = GardaTraState.Loading
                    vm.viewModelScope.launch {
                        vm.stopCharging(transactionId)
                    }
                }
                vm.reset()
                Unit
            }
            15 -> {
                val vm = first as GardaTraViewModel
                val state = second as MutableValueHolder<GardaTraState>
                // This cast requires the holder to currently contain ShowThankYouScreen.
                // sessionCount is read before the launch, so later state changes do not affect the
                // value passed.
                val sessionCount = (state.value as ShowThankYouScreen).sessionCount
                vm.viewModelScope.launch {
                    vm.showThankYouScreen(sessionCount)
                }
                Unit
            }
            16 -> {
                val callback = first as Function1<String?, Unit>
                val it = second as ChargingSessionUiModel

                // evseId may be null and is forwarded unchanged.
                callback.invoke(it.evseId)
                Unit
            }
            17 -> {
                val callback = first as Function2<Double?, Double?, Unit>
                val it = second as ChargingSessionUiModel

                // Both coordinates are nullable and are forwarded unchanged, even when only one of
                // them is missing.
                callback.invoke(it.latitude, it.longitude)
                Unit
            }
            18 -> {
                val state = first as TariffCancellationState
                val viewModel = second as TariffDetailsViewModel

                // Only ConfirmationRejection and Confirmation are handled, and any other state
                // throws NoWhenBranchMatchedException.
                when (state) {
                    is ConfirmationRejection -> {
                        viewModel.viewModelScope.launch {
                            // A rejection calls onWithdrawalButtonClick with null as its second
                            // argument.
                            onWithdrawalButtonClick(viewModel, null)
                        }
                    }
                    is Confirmation -> {
                        viewModel.resetState()
                        // previousState is captured after resetState but before the loader update,
                        // so onBackClick receives the state without the ResetEvent.
                        val previousState = viewModel.uiStateFlow.value
                        viewModel.uiStateFlow.update {
                            it.copy(contentLoaderState = it.contentLoaderState.withEvent(false, ResetEvent()))
                        }
                        viewModel.viewModelScope.launch {
                            onBackClick(viewModel, previousState)
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
            19 -> {
                val file = first as File?
                val eventLogged = second as MutableValueHolder<Boolean>

                // A null file logs nothing and leaves the flag unchanged. Otherwise the event name
                // goes both to the provider's service log and to recordEventParams, and then the
                // flag is set.
                file?.let {
                    AnalyticsProvider.FIREBASE.service.log(null, "displayCancellationPolicy")
                    recordEventParams("displayCancellationPolicy", AnalyticsProvider.FIREBASE, null)
                    eventLogged.value = true
                }
                Unit
            }
            20 -> {
                val pathChange = first as PathChange
                val result = second as ExecutionResult

                "Executing result ${pathChange.change.type} $result"
            }
            21 -> {
                val trigger = first as TriggerState
                val change = second as TriggerBase

                "Preparing schedule $trigger result: $change"
            }
            22 -> {
                val message = first as MessageBase
                val trigger = second as ScheduleTrigger

                "⚠️ Message did not pass validation: ${(message as ValidatedMessage).payload.type} - skipping(${trigger.name})."
            }
            23 -> {
                val trigger = first as ScheduleTrigger
                val outcome = second as DeferredOutcome
                "Deferred result ${trigger.name} $outcome"
            }
            24 -> {
                val onSelect = first as Function1<String?, Unit>?
                val it = second as ProfileSwitcherItem
                // A null onSelect makes this a no-op.
                onSelect?.invoke(it.profileId)
                Unit
            }
            25 -> {
                val result = second as Ref.ObjectRef<Any?>
                // invoke itself returns Unit, so the caller reads the function's result from the
                // Ref after this runs.
                result.element = (first as Function0<Any?>)()
                Unit
            }

            26 -> {
                val itemState = second as ItemState
                val contentModel = first as Function0<MeasureInput>
                // The measure input is produced fresh by calling first each time invoke runs, then
                // laid out, and the rounded result is wrapped in a DurationValue.
                val result = itemState.layout(contentModel())
                DurationValue(rawValue = MiscUtils.roundFloatPair(result))
            }

            27 -> {
                val slot = first as ListItemSlot
                val content = second as ListItemContent
                slot.content(content)
                Unit
            }
            28 -> {
                val context = first as Context
                val classification = second as TextClassification
                // The request code is the hash of the text, or 0 when the text is null.
                // FLAG_UPDATE_CURRENT lets an existing matching PendingIntent take the new extras
                // instead of a new one being created, and FLAG_IMMUTABLE sets the intent's
                // mutability.
                val pendingIntent = PendingIntent.getActivity(context,
                    classification.text?.hashCode() ?: 0,
                    classification.intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                // On Android 14 and later, an options bundle is passed and a CanceledException is
                // logged. The older path has no catch, so that exception propagates to the caller.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    try {
                        pendingIntent.send(l2_2.g(ActivityOptions.makeBasic()).toBundle())
                    } catch (e: PendingIntent.CanceledException) {
                        Log.e("TextClassification",
                            "error sending pendingIntent: $pendingIntent error: $e"
                        )
                    }
                } else {
                    pendingIntent.send()
                }
                Unit
            }
            else -> {
                val trigger = first as ScheduleTrigger
                val result = second as TriggerOutcome
                "Failed to get trigger for schedule ${trigger.name} trigger ${result.name}"
            }
        }
    }
}
