package com.bravara.lib.mobile_ui.gardatra

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.SharedAppConfig
import app.charging.query.ChargingPointQuery as ChargingQuery
import app.scope.DateConverter
import app.coroutines4.NoticeEvents
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.gardatra.EventChannelHolder as ChargingPushEventService
import app.gardatra.ChargingSessionFormatters
import monitor.DefaultMonitorState
import monitor.InitialChargingState
import app.config2.RemoteConfig
import app.resources.StringResources
import app.pricing4.PriceFormatter
import app.chargingstations.model.ChargingPointInfo
import app.gardatra.GardaTraCommand
import app.gardatra.IdleState
import app.gardatra.Loading
import app.gardatra.NavigateBack
import app.gardatra.NavigateMap
import app.gardatra.ShowHelpBot
import app.gardatra.ShowThankYouScreen
import app.gardatra.StopChargingFailed
import app.gardatra.sendLocation
import app.gardatra.stopCharging as stopChargingSession
import app.gardatra.ChargingSessionsState
import app.gardatra.GardaTraState
import kotlinx.coroutines.flow.StateFlow

/**
 * All three repositories share the type ChargingQuery. Only the argument order tells them apart.
 */
class GardaTraViewModel(
    internal val chargingSessionRepository: ChargingQuery,
    internal val chargingStationRepository: ChargingQuery,
    private val tariffRepository: ChargingQuery,
    unitConverter: PriceFormatter,
    dateConverter: DateConverter,
    internal val resourcesProvider: StringResources,
    internal val hinterEventQueue: NoticeEvents,
    internal val remoteConfig: RemoteConfig,
    private val sharedAppConfig: SharedAppConfig,
    private val chargingPushNotificationService: ChargingPushEventService,
) : ViewModel() {

    internal val mutableChargingState = MutableStateFlow<ChargingSessionsState>(InitialChargingState)

    val chargingState: StateFlow<ChargingSessionsState> = mutableChargingState.asStateFlow()

    internal val mutableMonitorState = MutableStateFlow<GardaTraState>(DefaultMonitorState)

    val monitorState: StateFlow<GardaTraState> = mutableMonitorState.asStateFlow()

    /**
     * With no capacity given, this is a rendezvous channel: send suspends until a collector
     * receives. receiveAsFlow hands each event to exactly one collector.
     */
    val events = Channel<Any>()

    val eventFlow = events.receiveAsFlow()

    /**
     * This is Compose state, not a flow, and is read directly by composables.
     */
    val isLoading = mutableStateOf(false)
    val formatter = ChargingSessionFormatters(
        unitConverter,
        dateConverter,
        resourcesProvider,
    )

    internal var job: Job? = null

    init {
        viewModelScope.launch {
            // Every push notification puts monitorState back to DefaultMonitorState. chargingState
            // is left untouched. Collection runs until viewModelScope is cancelled.
            chargingPushNotificationService.events.collect {
                reset()
            }
        }
    }

    fun reset() {
        mutableMonitorState.value = DefaultMonitorState
    }

    /** A pull on the list: shows the refresh indicator and restarts the periodic fetch at once. */
    fun onPullRefresh(refreshing: Boolean) {
        isLoading.value = refreshing
        GardaTraCommand(this, 0).invoke()
    }

    /**
     * Stops the session with [transactionId]; the monitor shows its progress until the stop has
     * a result (the thank-you screen, or the failure dialog).
     */
    fun stopCharging(transactionId: String) {
        mutableMonitorState.value = Loading
        viewModelScope.launch {
            stopChargingSession(transactionId)
        }
    }

    /** The failure dialog's retry: the stop runs again for the same session (when it has one). */
    fun retryStopCharging(failed: StopChargingFailed) {
        reset()
        failed.transactionId?.let { stopCharging(it) }
    }

    /** Opens route guidance to the station of a session. */
    fun navigateStation(latitude: Double, longitude: Double) {
        viewModelScope.launch {
            sendLocation(this@GardaTraViewModel, latitude, longitude)
        }
    }

    /**
     * Opens the help bot for the charging point [evseId]; the charging point's support hotline is
     * looked up first and left out when the lookup fails.
     */
    fun onHelpBotClick(evseId: String?) {
        viewModelScope.launch {
            val hotline = evseId?.let {
                (tariffRepository(it).getOrNull() as? ChargingPointInfo)?.supportHotLine
            }
            events.send(ShowHelpBot(evseId, hotline))
        }
    }

    /**
     * The thank-you screen's action: with no other session running the monitor goes back to the
     * map, otherwise it shows the remaining sessions.
     */
    fun onThankYouAction(state: ShowThankYouScreen) {
        viewModelScope.launch {
            if (state.sessionCount <= 1) {
                events.send(NavigateMap())
            } else {
                mutableMonitorState.value = IdleState
            }
        }
    }

    fun onBackClick() {
        viewModelScope.launch {
            events.send(NavigateBack.instance)
        }
    }
}
