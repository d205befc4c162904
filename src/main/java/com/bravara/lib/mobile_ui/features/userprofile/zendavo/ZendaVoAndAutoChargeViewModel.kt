package com.bravara.lib.mobile_ui.features.userprofile.zendavo

import androidx.lifecycle.viewModelScope
import app.autocharge2.AutoChargeServiceCall
import app.autocharge2.FlowBuilder
import app.booking.ProfileActions
import app.zendavo.ZendaVoAdapter
import app.zendavo.presentation.ZendaVoMapper
import charging.ChargingDataFlow
import charging.ChargingSyncRunner
import app.checkout2.ProfileSyncManager
import app.connection.ConnectionState
import app.connection.ConnectionViewModel
import app.flow4.ColorSkinUseCases
import app.flowutils.buildOnEachFlow
import app.preferences.PreferencesStore
import app.resources.StringResources
import app.ui5.ColorSkinViewModel
import charging.card.ZendaVo
import zendavo.ui.ZendaVoUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import model.Car

/**
 * Handles charging card management and auto charge settings of the current profile.
 */
class ZendaVoAndAutoChargeViewModel(
    colorSkinUseCase: ColorSkinUseCases,
    private val profileProvider: ProfileSyncManager,
    private val resourcesProvider: StringResources,
    private val zendaVoDomainRepository: ZendaVoMapper,
    private val zendaVoServices: FlowBuilder,
    private val autoChargeServices: AutoChargeServiceCall,
    private val observeCardUpdateUseCase: ChargingDataFlow,
    private val zendaVoUseCases: ZendaVoAdapter,
    private val zendaVoUseCase: ZendaVoAdapter,
    private val mobCoreSettings: PreferencesStore,
    private val hinterTrackingEvents: ProfileActions,
    private val zendaVoEvents: ChargingSyncRunner,
) : ColorSkinViewModel(colorSkinUseCase) {

    private val _uiState: MutableStateFlow<ZendaVoUiState> =
        MutableStateFlow(ZendaVoUiState.Loading)
    val state: StateFlow<ZendaVoUiState> = _uiState.asStateFlow()

    private var chargingEnabled = false
    private var selectedCard: ZendaVo? = null
    private var autoChargeSettings: Car? = null

    /**
     * Toggles the selected card: enabled true is sent as false, while false or null is sent as
     * true. Nothing happens while no card is selected.
     */
    fun confirmCard() {
        selectedCard?.let {
            if (it.enabled == true) {
                viewModelScope.launch { zendaVoUseCases.update(it, false) }
            } else {
                viewModelScope.launch { zendaVoUseCase.update(it, true) }
            }
        }
    }

    private val zendaVoStartFlow: ConnectionViewModel<Boolean> = ConnectionViewModel()
    private val zendaVoFlow =
        buildOnEachFlow(zendaVoStartFlow) {
            zendaVoServices.doGetChargingCards()
        }
    private val zendaVoPayFlow: ConnectionViewModel<Boolean> = ConnectionViewModel()
    private val zendaVoPayStateFlow =
        buildOnEachFlow(zendaVoPayFlow) {
            // chargingEnabled is read each time this block runs, so it must be set before the pay
            // flow is retried.
            zendaVoServices.doGetChargingCards(payNow = chargingEnabled)
        }
    private val zendaVoAutoChargeFlow: ConnectionViewModel<Boolean> = ConnectionViewModel()
    private val chargingAutoChargeStateFlow =
        buildOnEachFlow(zendaVoAutoChargeFlow) {
            autoChargeServices.getSettingsWithoutRetry()
        }

    /**
     * The profile is read once, at construction, so a later change of ownership does not switch
     * the branch. combine emits only after all three flows have emitted at least once.
     */
    init {
        // Owners also get the auto charge settings; everyone else only the charging cards.
        val owner =
            if (profileProvider.getCurrentProfile()?.isOwner == true) {
                combine(
                    zendaVoPayStateFlow,
                    zendaVoFlow,
                    chargingAutoChargeStateFlow,
                ) { a, b, c ->
                    _uiState.value = zendaVoDomainRepository.map(a, b, c)
                }
            } else {
                zendaVoPayStateFlow.onEach { resource ->
                    _uiState.value = zendaVoDomainRepository.map(resource)
                }
            }
        // Collection is tied to viewModelScope and stops when the ViewModel is cleared.
        owner.launchIn(viewModelScope)
    }

    /**
     * Sets Loading and stores chargeWithApp before any retry is triggered, so the pay request is
     * rebuilt with the new payNow value.
     */
    fun retryWith(chargeWithApp: Boolean) {
        chargingEnabled = chargeWithApp
        _uiState.value = ZendaVoUiState.Loading

        zendaVoPayFlow.state.value = ConnectionState.RETRYING
        zendaVoStartFlow.state.value = ConnectionState.RETRYING
        zendaVoAutoChargeFlow.state.value = ConnectionState.RETRYING
    }

    /**
     * Only a SuccessState is updated. In any other state the call is ignored.
     */
    fun updateAutoCharge(status: Boolean) {
        val current = _uiState.value
        if (current is ZendaVoUiState.SuccessState) {
            _uiState.value = current.copy(isAutoChargeActionLoading = status)
        }
    }

    /**
     * Does nothing when there is no current profile or it has no profileId. A null argument is
     * sent as false.
     */
    fun startAutoCharge(bcmUserId: Boolean?) {
        profileProvider.getCurrentProfile()?.run {
            this.profileId?.let { profileId ->
                val longProfileId = profileId.toLong()
                val enabled = bcmUserId ?: false
                // The action is marked as loading before the request is launched.
                updateAutoCharge(true)
                viewModelScope.launch {
                    autoChargeServices.updateSettings(longProfileId, enabled)
                }
            }
        }
    }
}
