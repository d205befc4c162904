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

/**
 * All three repositories share the type ChargingQuery. Only the argument order tells them apart.
 */
class GardaTraViewModel(
    private val chargingSessionRepository: ChargingQuery,
    private val chargingStationRepository: ChargingQuery,
    private val tariffRepository: ChargingQuery,
    unitConverter: PriceFormatter,
    dateConverter: DateConverter,
    private val resourcesProvider: StringResources,
    private val hinterEventQueue: NoticeEvents,
    private val remoteConfig: RemoteConfig,
    private val sharedAppConfig: SharedAppConfig,
    private val chargingPushNotificationService: ChargingPushEventService,
) : ViewModel() {

    private val mutableChargingState = MutableStateFlow(InitialChargingState)

    val chargingState = mutableChargingState.asStateFlow()

    private val mutableMonitorState = MutableStateFlow(DefaultMonitorState)

    val monitorState = mutableMonitorState.asStateFlow()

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

    private var job: Job? = null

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
}
