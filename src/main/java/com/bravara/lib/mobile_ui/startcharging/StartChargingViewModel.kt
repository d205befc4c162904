/*
 * Drives the start-charging screen: it reads its navigation arguments from the SavedStateHandle
 * and holds a status flow for the start request plus a UI state for the screen. startCharging
 * moves the status from IDLE to LOADING, then to STARTED or back to IDLE depending on the
 * request's result. It ignores calls while the status is LOADING or STARTED, until resetStatus
 * sets it back to IDLE. refresh reloads the charging point info for currentEvseId, which is the id
 * last passed to startCharging or, before any such call, the id from the route.
 */
package com.bravara.lib.mobile_ui.startcharging

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.ui5.ColorSkinViewModel
import startcharging.ProcessingCountdownTimer
import startcharging.StartChargingRoute
import startcharging.StartChargingScreenUiState
import startcharging.StartChargingState
import startcharging.StartChargingEvent
import app.flow4.ColorSkinUseCases
import app.scope.DateConverter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.connection.LoginState
import app.connection.LoginSupport
import app.coroutines4.NoticeEvents
import app.preferences.PreferencesStore
import app.pricing4.PriceFormatter
import app.charging.query.ChargingPointQuery
import app.resources.StringResources
import app.settings.SettingsAccessor
import app.chargingstations.model.ChargingPointInfo
import app.chargingstations.model.StartChargingRequest
import charging.ChargingSyncRunner
import app.uistate.UiState

class StartChargingViewModel(
    private val chargingPointQuery: ChargingPointQuery,
    private val startChargingQuery: ChargingPointQuery,
    @JvmField val resourcesProvider: StringResources,
    savedStateHandle: SavedStateHandle,
    private val hinterEventQueue: NoticeEvents,
    private val chargingPriceProvider: SettingsAccessor,
    private val tariffProvider: SettingsAccessor,
    private val mobCoreSettings: PreferencesStore,
    private val unitConverter: PriceFormatter,
    private val dateConverter: DateConverter,
    private val chargingSyncRunner: ChargingSyncRunner,
    colorSkinUseCases: ColorSkinUseCases,
) : ColorSkinViewModel(colorSkinUseCases) {

    private var chargingSessionState: ProcessingCountdownTimer? = null
    @JvmField var attemptCount = 0
    private var chargingPointInfo: ChargingPointInfo? = null

    @JvmField var hotline: String = ""
    val loginState: LoginState = LoginSupport.sharedState.loginState
    /**
     * The UiState gets refresh() as its refresh action, so the screen can reload the charging
     * point through the state it observes.
     */
    private val uiState =
        MutableStateFlow(UiState(StartChargingScreenUiState(null, null, null, null, null, false, false), refresh = { refresh() }))

    @JvmField val statusFlow = MutableStateFlow<StartChargingEvent>(StartChargingState.IDLE)
    val status: StateFlow<StartChargingEvent> = statusFlow.asStateFlow()

    private val plugTypeGroup: String?
    private val isFromQrCode: Boolean
    lateinit var currentEvseId: String

    init {
        // The route is decoded from the saved-state arguments, so every field below comes from the
        // navigation call that opened the screen.
        val navigationParameters = savedStateHandle.toRoute<StartChargingRoute>()
        plugTypeGroup = navigationParameters.plugTypeGroup

        hotline = navigationParameters.hotline

        isFromQrCode = navigationParameters.isFromQR

        currentEvseId = navigationParameters.chargingPointIdentifier
    }

    fun startCharging(evseId: String, autostart: Boolean) {
        // Set before the early return, so a later refresh() uses this id even when the start
        // itself is skipped.
        currentEvseId = evseId
        // A start that is still loading is not repeated, and one that succeeded is not repeated until resetStatus() is called.
        if (status.value == StartChargingState.STARTED || status.value == StartChargingState.LOADING) {
            return
        }
        statusFlow.value = StartChargingState.LOADING
        viewModelScope.launch {
            // A failed request turns the status back to IDLE rather than STARTED, so the user can
            // start again without calling resetStatus.
            val result = startChargingQuery.runCatchingSuspend(StartChargingRequest(plugTypeGroup, evseId))
            statusFlow.value = if (result.isSuccess) StartChargingState.STARTED else StartChargingState.IDLE
        }
    }

    fun resetStatus() {
        statusFlow.value = StartChargingState.IDLE
    }

    fun refresh() {
        viewModelScope.launch {
            // A failed lookup stores null and replaces any info loaded earlier.
            chargingPointInfo = chargingPointQuery.runCatchingSuspend(currentEvseId).getOrNull() as ChargingPointInfo?
        }
    }

    fun updateButtonText(buttonText: String) {
        // update reapplies the copy if another writer changed the state in the meantime; only the
        // button title changes.
        uiState.update { state ->
            state.copy(state.dataState.copy(startChargeButtonTitle = buttonText))
        }
    }
}
