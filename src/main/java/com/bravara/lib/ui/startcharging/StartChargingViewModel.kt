/*
 * Drives the start-charging screen: it checks a charge point, runs a 60-second countdown while a
 * remote start request is in flight, and maps the outcome to a screen step. Launch extras come
 * from the SavedStateHandle at construction. The check result fills the price and legal-note
 * content. checkChargePoint may then call sendStartEvent automatically, or the UI calls it
 * directly. Two flows carry the output: state holds display content and the loading and error
 * flags, and chargingStepState holds the current StartChargingStep.
 */
package com.bravara.lib.ui.startcharging

import analytics.Analytics
import analytics.TrackingTarget
import android.os.Bundle
import android.os.CountDownTimer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import autherrors.isAuthenticationError
import automaticstart.GetAutomaticChargingStartStateUseCase
import automaticstart.StoreAutomaticChargingStartStateUseCase
import chargepoint.ChargePointInfo
import chargepoint.CurrentType
import chargepoint.PriceType
import chargepoint.StartChargingRequest
import chargingerrors.ChargingError
import chargingusecases.CheckChargePointUseCase
import chargingusecases.StartChargingUseCase
import colorskin.ColorSkinUseCases
import com.bravara.lib.domain.base.model.AuthError
import com.bravara.lib.ui.base.BaseViewModel
import com.bravara.lib.ui.commonsui.composables.hinter.HinterEventQueue
import dates.DateConverter
import formatting.PriceFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import resources.ResourcesProvider
import result.Failure
import result.Success
import session.Session
import session.SessionManager
import settings.MobCoreSettings
import statestore.StateParam
import statestore.executeNow
import strings.StringIds
import uistate.BaseUiState
import units.UnitConverter
import usecase.UseCaseError
import usecase.toAuthError
import usecase.toErrorMessage

class StartChargingViewModel(
    private val checkChargePointUseCase: CheckChargePointUseCase,
    private val startChargingUseCase: StartChargingUseCase,
    private val resourcesProvider: ResourcesProvider,
    private val savedStateHandle: SavedStateHandle,
    private val hinterEventQueue: HinterEventQueue,
    private val storeAutomaticChargingStartStateUseCase: StoreAutomaticChargingStartStateUseCase,
    private val getAutomaticChargingStartStateUseCase: GetAutomaticChargingStartStateUseCase,
    private val mobCoreSettings: MobCoreSettings,
    private val unitConverter: UnitConverter,
    private val dateConverter: DateConverter,
    colorSkinUseCases: ColorSkinUseCases,
) : BaseViewModel(colorSkinUseCases) {

    /**
     * Created on the first countdown and kept afterwards. Cancelling stops it without clearing it,
     * so later countdowns reuse the same timer object.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Seconds shown in the countdown text. startCountdown resets it to 60, and each tick lowers it
     * by one.
     */
    private var remainingSeconds = 0

    /**
     * Must be set, from the extras or by checkChargePoint, before sendStartEvent or the
     * automatic-charging click callback reads it. Otherwise reading this lateinit property throws.
     */
    lateinit var currentEvseId: String

    /**
     * Stays false unless the screen was opened with the QR extra. Automatic start and the
     * ChargingFromQr step both depend on it.
     */
    private var chargingFromQr = false
    private var plugTypeGroup: String? = null

    private var chargingPointInfo: ChargePointInfo? = null

    /**
     * Read from the extras and exposed read-only. Stays empty when the extra is missing.
     */
    var hotline: String = ""
        private set

    /**
     * Read once when the view model is built, so canChargeAsLoggedIn does not reflect later
     * session changes.
     */
    private var userLoginState = SessionManager.currentSession().loginState

    /**
     * The click callback reads currentEvseId when it runs, not when this state is built.
     */
    private val uiState = MutableStateFlow(
        BaseUiState(
            content = StartEvveViaState(),
            onAutomaticChargingEnabledClicked = { isEnabled -> checkChargePoint(currentEvseId, isEnabled) }
        )
    )
    val state: StateFlow<BaseUiState<StartEvveViaState>>
        get() = uiState

    /**
     * Starts at Idle. Step changes go through this private flow, while observers see it through
     * the read-only chargingStepState.
     */
    private val screenState = MutableStateFlow<StartChargingStep>(StartChargingStep.Idle)
    val chargingStepState: StateFlow<StartChargingStep> = screenState.asStateFlow()


    init {
        loadExtras()
    }

    /**
     * Called when a start attempt finishes either way. It stops the ticking and puts the pricing
     * legal note back in place of the countdown text the ticks wrote into the same field.
     */
    private fun cancelCountdownFor() {
        countDownTimer?.cancel()
        assignChargingPointInfo(resourcesProvider.getString(StringIds.pricingLegalNote))
    }

    /**
     * Cancels a running timer so its callbacks do not keep updating state after the view model is
     * gone.
     */
    override fun onCleared() {
        countDownTimer?.cancel()
        super.onCleared()
    }

    /**
     * Each extra is applied only when present, so missing keys leave the defaults above. A charge
     * point passed in is shown right away, without a network check.
     */
    private fun loadExtras() {
        savedStateHandle.get<String>(PLUG_TYPE_GROUP_EXTRA_KEY)?.let {
            plugTypeGroup = it
        }
        savedStateHandle.get<String>(HOTLINE_EXTRA_KEY)?.let {
            hotline = it
        }
        savedStateHandle.get<Boolean>(CHARGING_IS_FROM_QR)?.let {
            chargingFromQr = it
        }
        savedStateHandle.get<String>(EVSE_ID_EXTRA_KEY)?.let {
            currentEvseId = it
        }
        savedStateHandle.get<ChargePointInfo>(CHARGING_POINT_INFO_EXTRA_KEY)?.let {
            chargingPointInfo = it
            setChargingPointInfo(chargingPointInfo)
        }
    }

    /**
     * Also clears both loading flags. It therefore ends the spinner that checkChargePoint turns
     * on.
     */
    private fun setChargingPointInfo(chargingPointInfo: ChargePointInfo?) {
        this.chargingPointInfo = chargingPointInfo
        // GLOBAL_MAX, a null price and any other type all share the default note. For example, a
        // TARIFF price selects the tariff note, and no price at all selects the default.
        val pricingLegalText = when (chargingPointInfo?.price?.priceType) {
            PriceType.TARIFF -> resourcesProvider.getString(StringIds.priceNoteTariff)
            PriceType.GLOBAL_MAX -> resourcesProvider.getString(StringIds.priceNoteDefault)
            PriceType.GLOBAL_MIN -> resourcesProvider.getString(StringIds.priceNoteGlobalMin)
            else -> resourcesProvider.getString(StringIds.priceNoteDefault)
        }
        val pricingLegalNote = resourcesProvider.getString(StringIds.pricingLegalNote)

        // Every call sets fastChargingIcon to true. isPlugUpImage is true only for AC points, and
        // a null price leaves the formatted price null.
        uiState.update {
                val currentState = it.commonState
                it.copy(
                    commonState = currentState.copy(
                        showLoading = false,
                        showSpinnerForUnAuthenticated = false,
                    ),
                    content = it.content.copy(
                        legalNote = pricingLegalText,
                        price = chargingPointInfo?.price?.let { it1 ->
                            PriceFormatter.formatPrice(it1, dateConverter, unitConverter, resourcesProvider)
                        },
                        pricingLegalNote = pricingLegalNote,
                        power = unitConverter.convertAmount(chargingPointInfo?.price?.amount),
                        isPlugUpImage = chargingPointInfo?.currentType == CurrentType.AC,
                        fastChargingIcon = true
                    ),
                )
        }
    }

    /**
     * A null id does nothing. The id passed in replaces currentEvseId until the response may
     * replace it again with the returned evseId.
     */
    fun checkChargePoint(evseId: String?, isLoggedIn: Boolean = false) {
        if (evseId == null) {
            return
        }
        currentEvseId = evseId

        // A check during a countdown would reset the step to Loading and could trigger a second
        // start, so it is ignored.
        if (chargingStepState.value == StartChargingStep.Countdown) {
            // already counting down, don't restart anything
            return
        } else {
            screenState.value = StartChargingStep.Loading
        }

        // The second argument picks which indicator shows: true gives the unauthenticated spinner,
        // false gives the normal loading overlay.
        viewModelScope.launch {
            // show loading
            uiState.update {
                it.copy(
                    commonState = it.commonState.copy(
                        showLoading = !isLoggedIn,
                        showSpinnerForUnAuthenticated = isLoggedIn,
                    )
                )
            }

            when (val checkChargePointResult = checkChargePointUseCase.execute(evseId)) {
                is Success -> {
                    chargingPointInfo = checkChargePointResult.data
                    chargingPointInfo?.evseId?.let { currentEvseId = it }

                    chargingPointInfo?.let { setChargingPointInfo(it) }

                    // A null availability counts as unavailable, so the screen shows
                    // ChargePointInUse.
                    val isAvailable = chargingPointInfo?.isAvailable ?: false

                    // Automatic start is considered only when the point is available and no
                    // countdown began while the check was running.
                    if (!isAvailable) {
                        screenState.value = StartChargingStep.ChargePointInUse
                    } else if (chargingStepState.value != StartChargingStep.Countdown) {
                        screenState.value = StartChargingStep.Idle
                        handleAutomaticCharging(chargingFromQr)
                    }
                }

                is Failure -> {
                    // The error message and auth error go into the common state for the UI to
                    // handle.
                    val error: UseCaseError = checkChargePointResult.error
                    uiState.update {
                        it.copy(
                            commonState = it.commonState.copy(
                                showLoading = false,
                                showSpinnerForUnAuthenticated = false,
                                errorMessage = error.toErrorMessage(),
                                authError = error.toAuthError(),
                            )
                        )
                    }

                    // The hint is shown only for an auth error that isAuthenticationError rejects.
                    // A non-auth failure or an authentication error adds no hint.
                    val authError: AuthError? = (error as? UseCaseError.Auth)?.authError
                    if (authError != null && !isAuthenticationError(authError)) {
                        showError(resourcesProvider.getString(StringIds.checkChargePointError))
                    }
                }
            }
        }
    }

    private fun showError(error: String) {
        hinterEventQueue.showMessage(error)
    }

    /**
     * Starts charging without user action only when the screen came from QR and the stored
     * automatic-start flag is exactly true. A null stored value does not start.
     */
    private fun handleAutomaticCharging(isEnabled: Boolean) {
        if (isEnabled && getAutomaticChargingStartStateUseCase.executeNow().data == true) {
            sendStartEvent()
        }
    }

    /**
     * The timer runs 60000 ms with 1000 ms ticks. If the start request has not finished by then,
     * onFinish marks the attempt StartFailed.
     */
    private fun startCountdown() {
        remainingSeconds = 60
        if (countDownTimer == null) {
            countDownTimer = object : CountDownTimer(60000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // The count is decremented before formatting. The first tick after a reset to
                    // 60 therefore shows 59.
                    remainingSeconds--
                    val remainingSecondStatement = String.format(resourcesProvider.getString(StringIds.countdownFormat), remainingSeconds)
                    assignChargingPointInfo(remainingSecondStatement)
                }

                override fun onFinish() {
                    screenState.value = StartChargingStep.StartFailed
                }

            }
        }
        countDownTimer?.start()
    }


    /**
     * Overwrites only pricingLegalNote. The countdown text and the legal note share this one
     * field.
     */
    private fun assignChargingPointInfo(chargingPointInfo: String) {
        // Assign the info to show on the ui here
        uiState.update {
                it.copy(
                    content = it.content.copy(
                        pricingLegalNote = chargingPointInfo
                    ),
                )
        }
    }

    /**
     * Disables the automatic-start prompt and stores whether charging began from the countdown.
     * Then it moves straight to Charging without any network call.
     */
    fun startCharging(isFromCountDown: Boolean) {
        mobCoreSettings.setAskForAutomaticStart(false)
        storeAutomaticChargingStartStateUseCase.store(StateParam(isFromCountDown))
        screenState.value = StartChargingStep.Charging
    }

    fun canChargeAsLoggedIn(): Boolean {
        return userLoginState == Session.LoginState.LOGGED_IN
    }

    fun resetState() {
        screenState.value = StartChargingStep.Idle
    }

    /**
     * Sets Countdown before the request is launched, so a checkChargePoint call arriving meanwhile
     * returns early.
     */
    fun sendStartEvent() {
        screenState.value = StartChargingStep.Countdown
        startCountdown()
        viewModelScope.launch {
            when (val startChargingResult = startChargingUseCase.execute(
                StartChargingRequest(plugTypeGroup, currentEvseId)
            )) {
                is Success -> {
                    Analytics.trackToken("spfpit", TrackingTarget.ADJUST)
                    Analytics.trackToken("zbs3tn", TrackingTarget.ADJUST)
                    Analytics.logEvent("start_charging_session")

                    // The QR-specific step requires both this setting and a QR launch. Any other
                    // combination goes to plain Charging.
                    val isStartChargeAutomaticallyEnabled = mobCoreSettings.isStartChargeAutomaticallyEnabled()

                    cancelCountdownFor()

                    if (isStartChargeAutomaticallyEnabled && chargingFromQr) {
                        screenState.value = StartChargingStep.ChargingFromQr
                    } else {
                        screenState.value = StartChargingStep.Charging
                    }
                }

                is Failure -> {
                    val chargingError = startChargingResult.error
                    cancelCountdownFor()

                    // Failures are split three ways: no auth error gives StartFailed, an
                    // authentication error is put into the common state and the step returns to
                    // Idle, and any other auth error is mapped by its chargingError.
                    val error: AuthError? = (chargingError as? UseCaseError.Auth)?.authError
                    if (error == null) {
                        screenState.value = StartChargingStep.StartFailed
                        Analytics.logScreen("popUp_errorChargingPoint")
                    } else if (isAuthenticationError(error)) {
                        uiState.update {
                            it.copy(
                                commonState = it.commonState.copy(
                                    showLoading = false,
                                    showSpinnerForUnAuthenticated = false,
                                    errorMessage = error.message,
                                    authError = error
                                )
                            )
                        }
                        screenState.value = StartChargingStep.Idle
                    } else {
                        screenState.value = StartChargingStep.Idle

                        // The step is set to Idle first and then replaced by the step matching the
                        // charging error. An unlisted error becomes TechnicalError and logs an
                        // error_note event.
                        when (error.chargingError) {
                            ChargingError.CHARGING_EVSE_ALREADY_IN_USE -> {
                                screenState.value = StartChargingStep.ChargePointInUse
                                Analytics.logScreen("popUp_errorChargingPoint")
                            }
                            ChargingError.CHARGING_EVSE_NO_EV_CONNECTED -> {
                                screenState.value = StartChargingStep.StartFailed
                                Analytics.logScreen("popUp_errorChargingPlug")
                            }
                            ChargingError.CHARGING_EVSE_COMMUNICATION_FAILED -> {
                                screenState.value = StartChargingStep.CommunicationFailed
                                Analytics.logScreen("popUp_errorZendaVo")
                            }
                            else -> {
                                screenState.value = StartChargingStep.TechnicalError
                                Analytics.logBundleEvent("error_note", Bundle().apply {
                                    putString("message", "remotestart technical error")
                                })
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Keys read from the SavedStateHandle in loadExtras. Whoever opens this screen has to store
     * its extras under these same strings.
     */
    companion object {
        private const val CHARGING_IS_FROM_QR = "charging_is_from_qr"
        private const val CHARGING_POINT_INFO_EXTRA_KEY = "charging_point_info_extra_key"
        private const val EVSE_ID_EXTRA_KEY = "evse_id_extra_key"
        private const val HOTLINE_EXTRA_KEY = "hotline_extra_key"
        private const val PLUG_TYPE_GROUP_EXTRA_KEY = "plug_type_group_extra_key"
    }
}
