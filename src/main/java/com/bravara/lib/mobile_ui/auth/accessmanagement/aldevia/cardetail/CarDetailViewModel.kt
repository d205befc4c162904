/*
 * Loads one car's details for a detail screen and publishes them as UI state. The car id comes
 * from the navigation route, or else from the active car in preferences, and init starts the load
 * in viewModelScope. loadCarDetails fetches the car and asks for its AutoCharge eligibility. It
 * then sets uiState to a SuccessUiState holding a CarDetailUiModel, or to CarDetailAuthError.
 * showLoading and hideLoading change only the loading flag of a state that has already loaded.
 */
package com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.cardetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.autocharge2.AutoChargeServiceCall
import app.autocharge2.GetAutoChargeEligibilityArgs
import app.autocharge2.TransformAdapter
import app.car.detail.CarDetailAuthError
import app.car.detail.CarDetailEvent
import app.car.detail.CarDetailLoadingState
import app.car.detail.CarDetailNavigation
import app.car.detail.CarDetailUiModel
import app.car.detail.CarDetailUiState
import app.car.detail.SuccessUiState
import ui.state.ValroLinModel
import charging.ChargingSyncRunner
import com.bravara.ev.R
import com.bravara.lib.domain.base.model.AuthError
import com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.navigation.CarDetailRoute
import autocharge.CardStatus
import app.ui.screens.getAuthErrorOrNull
import app.filter.control.FilterSelectionApplier
import app.coroutines4.NoticeEvents
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import androidx.navigation.toRoute
import app.chargingstation.ui.formatDecimal
import app.plugtype.PlugTypes
import app.preferences.PreferencesStore
import app.pricing4.PriceFormatter
import app.resources.StringResources
import app.ui.helpers.ScreenComposables
import sellator.MarkerFilter
import app.booking.CarIdentifier
import app.booking.ProfileActions
import model.Car
import data.car.CarEntity
import data.car.toCar

class CarDetailViewModel(
    val mobCoreSettings: PreferencesStore,
    val carSettings: FilterSelectionApplier,
    val userSession: MarkerFilter,
    private val autoChargeEligibilityQuery: TransformAdapter,
    val carDataSource: ChargingSyncRunner,
    private val vehicleRepository: ProfileActions,
    private val dispatchers: AutoChargeServiceCall,
    private val carRepository: ProfileActions,
    private val loadCarUseCase: ScreenComposables,
    val resourcesProvider: StringResources,
    private val hinterEventQueue: NoticeEvents,
    unitConverter: PriceFormatter,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * The last car that loaded successfully; it stays null until loadCarDetails succeeds and is
     * not cleared by a later failure.
     */
    var car: Car? = null
    private val unitConverter = unitConverter
    /**
     * Starts in CarDetailLoadingState, so the screen shows loading until loadCarDetails replaces
     * it; uiStateFlow is the read-only view.
     */
    val uiState: MutableStateFlow<CarDetailUiState> = MutableStateFlow(CarDetailLoadingState)
    val uiStateFlow: StateFlow<CarDetailUiState> = uiState.asStateFlow()
    val eventState = MutableStateFlow<CarDetailEvent?>(CarDetailEvent.None)
    val eventStateFlow: StateFlow<CarDetailEvent?> = eventState.asStateFlow()
    /**
     * receiveAsFlow hands each navigation sent here to a single collector.
     */
    val navigationChannel = Channel<CarDetailNavigation>()
    val navigationEvents = navigationChannel.receiveAsFlow()
    /**
     * The route's id wins over the active car's id. If both are null, loadCarDetails returns false
     * without touching uiState, so the screen stays in its loading state.
     */
    var carId = savedStateHandle.toRoute<CarDetailRoute>().selectedCarId ?: mobCoreSettings.getActiveCar()?.id

    /**
     * Loading starts as soon as the view model is created; the Boolean result is ignored here.
     */
    init {
        mobCoreSettings.getActiveCar()
        viewModelScope.launch { loadCarDetails() }
    }

    /**
     * Does nothing in the loading or error state; the success state keeps its model and only sets
     * the loading flag.
     */
    fun showLoading() {
        (uiState.value as? SuccessUiState)?.let { uiState.value = SuccessUiState(true, it.carDetailUiModel) }
    }

    fun hideLoading() {
        (uiState.value as? SuccessUiState)?.let { uiState.value = SuccessUiState(false, it.carDetailUiModel) }
    }

    /**
     * Returns true only after a SuccessUiState was published. It returns false for a missing id, a
     * null car or a failed fetch, and the last two also set an error state.
     */
    suspend fun loadCarDetails(): Boolean {
        val carId = carId ?: return false
        var isLoaded = false
        loadCarUseCase.runCatchingSuspend(CarIdentifier(carId)).fold({ loaded ->
            val carResult = (loaded as CarEntity?)?.toCar()
            if (carResult == null) {
                uiState.value = CarDetailAuthError(
                    AuthError(message = resourcesProvider.getString(R.string.error_network_generic_message))
                )
                // A bare return inside the fold lambda exits loadCarDetails itself, returning
                // false after the generic network error is shown.
                return isLoaded
            }
            car = carResult
            // getOrNull keeps an eligibility failure from failing the screen: the status becomes
            // null and no badge is shown.
            val autoChargeStatus = autoChargeEligibilityQuery
                .runCatchingSuspend(GetAutoChargeEligibilityArgs(carResult, userSession.profile))
                .getOrNull()
            val selectedCar = car
            val profile = userSession.profile
            // Badge describing the car's AutoCharge eligibility
            val valroLinModel = when (autoChargeStatus) {
                // The icon appears only when this car is the active car in preferences. An
                // active-AutoCharge car viewed while another car is active gets the title without
                // the icon.
                CardStatus.AUTO_CHARGE_ACTIVE -> ValroLinModel(
                    if (carResult.id == mobCoreSettings.getActiveCar()?.id) R.drawable.ic24_autocharge_activated_colored else null,
                    R.string.profile_overview_autocharge_badge_activated_title,
                    true
                )
                // Interested and eligible share the "compatible" badge; its last flag is false,
                // unlike the activated badge.
                CardStatus.AUTO_CHARGE_INTERESTED, CardStatus.AUTO_CHARGE_ELIGIBLE -> ValroLinModel(
                    R.drawable.ic24_autocharge_colored,
                    R.string.profile_overview_autocharge_badge_compatible_title,
                    false
                )
                else -> null
            }
            // A null profile or a null vehicleIdentifier counts as not active. The last two flags below
            // are always opposite.
            val isActiveCar = selectedCar?.id?.equals(profile?.vehicleIdentifier) ?: false
            // The first argument false clears loading. Missing text falls back to "", and model
            // and edition are joined with a space, so model "X" with a null edition gives "X". A
            // null connector list yields an empty list.
            uiState.value = SuccessUiState(
                false,
                CarDetailUiModel(
                    carResult.id ?: "",
                    carResult.manufacturer ?: "",
                    listOfNotNull(carResult.model, carResult.edition).joinToString(" "),
                    carResult.imageUrl ?: "",
                    carResult.range,
                    carResult.consumption?.let { formatDecimal(1, 1, it) },
                    carResult.batteryCapacityInKwh?.let { formatDecimal(1, 1, it) },
                    carResult.maxSpeed,
                    carResult.maxChargingSpeedAc?.let { unitConverter.formatKilowatt(it.toDouble()) },
                    carResult.maxChargingSpeedDc?.let { unitConverter.formatKilowatt(it.toDouble()) },
                    carResult.connectors?.let { plugTypes ->
                        PlugTypes.normalizePlugTypes(plugTypes.map { it?.toString() }).map { plugType ->
                            PlugTypes.entryFor(plugType)
                        }.toList()
                    } ?: emptyList<Any>(),
                    carResult.chargingCableReleaseInformation,
                    valroLinModel,
                    !isActiveCar,
                    isActiveCar
                )
            )
            // Set only after the success state is published, so a true result always means the
            // screen has data.
            isLoaded = true
        }, { error ->
            uiState.value = CarDetailAuthError(getAuthErrorOrNull(error))
        })
        // Reached with false on the failure path.
        return isLoaded
    }
}
