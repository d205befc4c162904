package com.bravara.lib.mobile_ui.features.userprofile.zendavo

import androidx.lifecycle.viewModelScope
import app.autocharge2.AutoChargeServiceCall
import app.autocharge2.FlowBuilder
import app.booking.ProfileActions
import app.bridge2.ProfileSelection
import app.zendavo.ZendaVoAdapter
import app.zendavo.presentation.ZendaVoMapper
import charging.ChargingDataFlow
import charging.ChargingSyncRunner
import app.checkout2.ProfileSyncManager
import app.autocharge2.AutoChargeStatusResolver
import app.zendavo.DisableZendaVoParams
import app.zendavo.EnableZendaVoParams
import app.flow4.ColorSkinUseCases
import app.preferences.PreferencesStore
import app.resources.StringResources
import app.ui5.ColorSkinViewModel
import charging.card.ZalriRel
import charging.card.ZendaVo
import zendavo.ui.ZendaVoUiState
import zendavo.ui.Loading
import zendavo.ui.Success
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import model.Car
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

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
    private val disableZendaVoCall: ZendaVoAdapter,
    private val enableZendaVoCall: ZendaVoAdapter,
    private val mobCoreSettings: PreferencesStore,
    private val autoChargeInterestUpdater: ProfileActions,
    private val zendaVoEvents: ChargingSyncRunner,
) : ColorSkinViewModel(colorSkinUseCase) {

    private val _uiState: MutableStateFlow<ZendaVoUiState> =
        MutableStateFlow(Loading.INSTANCE)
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
                viewModelScope.launch { disableZendaVoCall.runCatchingSuspend(DisableZendaVoParams(it)) }
            } else {
                viewModelScope.launch { enableZendaVoCall.runCatchingSuspend(EnableZendaVoParams(it)) }
            }
        }
    }

    /**
     * Enables a disabled card or disables an enabled one (the switch of its row), then reloads the
     * cards so the row shows the card's new state.
     */
    fun toggleCard(card: ZendaVo) {
        selectedCard = card
        viewModelScope.launch {
            if (card.enabled == true) {
                disableZendaVoCall.runCatchingSuspend(DisableZendaVoParams(card))
            } else {
                enableZendaVoCall.runCatchingSuspend(EnableZendaVoParams(card))
            }
            reloads.value++
        }
    }

    /** Each new value (retryWith) reloads the cards and the auto charge state. */
    private val reloads = MutableStateFlow(0)

    /** The fragment observes the view model's events here. */
    val eventDispatcher
        get() = eventToUI

    /**
     * The profile is read once, at construction, so a later change of ownership does not switch
     * the branch.
     */
    init {
        // Owners also get the auto charge settings; everyone else only the charging cards.
        val owner = (profileProvider.currentProfile?.isOwner() == true)
            .let { isOwner -> reloads.onEach { load(isOwner) } }
        // Collection is tied to viewModelScope and stops when the ViewModel is cleared.
        owner.launchIn(viewModelScope)
    }

    /**
     * Sets Loading and stores chargeWithApp before any retry is triggered, so the pay request is
     * rebuilt with the new payNow value.
     */
    fun retryWith(chargeWithApp: Boolean) {
        chargingEnabled = chargeWithApp
        _uiState.value = Loading.INSTANCE

        reloads.value++
    }

    /**
     * Only a SuccessState is updated. In any other state the call is ignored.
     */
    fun updateAutoCharge(status: Boolean) {
        val current = _uiState.value
        if (current is Success) {
            _uiState.value = current.copy(isAutoChargeActionLoading = status)
        }
    }

    /**
     * Does nothing when there is no current profile or it has no profileId. A null argument is
     * sent as false.
     */
    fun startAutoCharge(bcmUserId: Boolean?) {
        profileProvider.currentProfile?.run {
            this.profileId?.let { profileId ->
                val longProfileId = profileId
                val enabled = bcmUserId ?: false
                // The action is marked as loading before the request is launched.
                updateAutoCharge(true)
                viewModelScope.launch {
                    autoChargeServices.updateSettings(longProfileId, enabled)
                    autoChargeInterestUpdater.runCatchingSuspend(ProfileSelection(longProfileId, enabled))
                    updateAutoCharge(false)
                    reloads.value++
                }
            }
        }
    }

    /**
     * Loads the charging cards (with chargingEnabled as the refresh flag) and, for owners, the auto
     * charge eligibility of the active car and profile, and the card orders of the last 28 days. A
     * failed card or order load shows none.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun load(isOwner: Boolean) {
        val cards = try {
            disableZendaVoCall.service.getChargingCards(chargingEnabled) as List<ZendaVo>?
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }.orEmpty()
        val now = Calendar.getInstance()
        val from = (now.clone() as Calendar).apply { add(Calendar.DATE, -28) }
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
        val orders = try {
            disableZendaVoCall.service.getZendaVoOrders(true, format.format(from.time), format.format(now.time)) as List<ZalriRel>?
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }.orEmpty()
        selectedCard = cards.firstOrNull()
        val eligibility = AutoChargeStatusResolver.resolveAutoChargeStatus(
            mobCoreSettings.getActiveCar(),
            profileProvider.currentProfile,
        )
        _uiState.value = Success(
            chargingCards = zendaVoDomainRepository.mapCards(cards),
            cardOrders = zendaVoDomainRepository.mapOrders(orders),
            autoChargeEligibility = eligibility,
            isOwner = isOwner,
            isNoCardHintVisible = cards.isEmpty(),
        )
    }

    /** Reloads the screen (after a card was ordered or changed elsewhere). */
    fun refresh(chargeWithApp: Boolean) = retryWith(chargeWithApp)
}
