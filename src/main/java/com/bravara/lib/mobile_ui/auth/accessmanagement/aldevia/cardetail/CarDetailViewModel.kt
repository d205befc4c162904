package com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.cardetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.autocharge2.AutoChargeServiceCall
import app.autocharge2.GetAutoChargeEligibilityArgs
import autocharge.GetAutoChargeEligibilityUseCase
import cardetailui.CarDetailErrorState
import cardetailui.CarDetailEvent
import cardetailui.CarDetailLoadingState
import cardetailui.CarDetailNavigation
import app.car.detail.CarDetailUiModel
import cardetailui.CarDetailUiState
import cardetailui.NoCarDetailEvent
import app.car.detail.SuccessUiState
import ui.state.ValroLinModel
import charging.ChargingSyncRunner
import com.bravara.ev.R
import com.bravara.lib.domain.base.model.AuthError
import com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.navigation.CarDetailRoute
import eligibility.AutoChargeStatus
import errors.getAuthErrorOrNull
import app.filter.control.FilterSelectionApplier
import hinter.HinterEventQueue
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import mapper.CarUiMapper
import network.NetworkError
import numberformat.formatDecimal
import plugs.toPlugTypeEntry
import plugs.toPlugTypes
import plugsui.PlugTypeUiModel
import resources.ResourcesProvider
import results.valueOrNull
import routing.toRoute
import session.UserSession
import settings.MobCoreSettings
import text.joinNotNull
import units.UnitConverter
import usecase.GetCarsUseCase
import usecase.LoadCarParams
import app.booking.ProfileActions
import model.Car

/**
 * Loads one car plus its AutoCharge eligibility and publishes them as CarDetailUiState. Navigation
 * goes through a Channel, so each event reaches only one collector.
 */
class CarDetailViewModel(
    private val mobCoreSettings: MobCoreSettings,
    private val carSettings: FilterSelectionApplier,
    private val userSession: UserSession,
    private val saveCarUseCase: GetAutoChargeEligibilityUseCase,
    private val carDataSource: ChargingSyncRunner,
    private val vehicleRepository: ProfileActions,
    private val dispatchers: AutoChargeServiceCall,
    private val carRepository: ProfileActions,
    private val loadCarUseCase: GetCarsUseCase,
    private val resourcesProvider: ResourcesProvider,
    private val hinterEventQueue: HinterEventQueue,
    unitConverter: UnitConverter,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    var car: Car? = null
    private val carUiMapper = CarUiMapper(unitConverter)
    private val uiState: MutableStateFlow<CarDetailUiState> = MutableStateFlow(CarDetailLoadingState)
    val uiStateFlow: StateFlow<CarDetailUiState> = uiState.asStateFlow()
    private val eventState = MutableStateFlow<CarDetailEvent?>(NoCarDetailEvent)
    val eventStateFlow: StateFlow<CarDetailEvent?> = eventState.asStateFlow()
    private val navigationChannel = Channel<CarDetailNavigation>()
    val navigationEvents = navigationChannel.receiveAsFlow()
    /**
     * Route id first, then the active car from settings. When both are null, loadCarDetails
     * returns early and the state stays CarDetailLoadingState.
     */
    var carId = savedStateHandle.toRoute(CarDetailRoute::class).selectedCarId ?: mobCoreSettings.getActiveCar()?.id

    init {
        mobCoreSettings.getActiveCar()
        viewModelScope.launch { loadCarDetails() }
    }

    /**
     * Acts only while a SuccessUiState is shown and keeps its model. In the loading or error state
     * nothing changes.
     */
    private fun showLoading() {
        (uiState.value as? SuccessUiState)?.let { uiState.value = SuccessUiState(true, it.carDetailUiModel) }
    }

    fun hideLoading() {
        (uiState.value as? SuccessUiState)?.let { uiState.value = SuccessUiState(false, it.carDetailUiModel) }
    }

    /**
     * True only when a SuccessUiState was published. A null id returns false with no state change;
     * a null car or a failed fetch leaves an error state and returns false.
     */
    private suspend fun loadCarDetails(): Boolean {
        val carId = carId ?: return false
        var isLoaded = false
        loadCarUseCase.runCatchingSuspend(LoadCarParams(carId)).fold({ carResult ->
            if (carResult == null) {
                uiState.value = CarDetailErrorState(
                    AuthError(message = resourcesProvider.getString(R.string.error_network_generic_message))
                )
                // This returns from loadCarDetails itself, so isLoaded = true below is never
                // reached for a null car.
                return isLoaded
            }
            car = carResult
            // A failed eligibility call becomes a null status, which means no badge rather than an
            // error state.
            val autoChargeStatus = saveCarUseCase
                .runCatchingSuspend(GetAutoChargeEligibilityArgs(carResult, userSession.getProfile()))
                .valueOrNull()
            val selectedCar = car
            val profile = userSession.getProfile()
            val unitConverter = carUiMapper.unitConverter
            // Badge describing the car's AutoCharge eligibility
            val valroLinModel = when (autoChargeStatus) {
                AutoChargeStatus.ACTIVATED -> ValroLinModel(
                    if (carResult.id == selectedCar?.id) R.drawable.ic24_autocharge_activated_colored else null,
                    R.string.profile_overview_autocharge_badge_activated_title,
                    true
                )
                AutoChargeStatus.COMPATIBLE, AutoChargeStatus.ELIGIBLE -> ValroLinModel(
                    R.drawable.ic24_autocharge_colored,
                    R.string.profile_overview_autocharge_badge_compatible_title,
                    false
                )
                else -> null
            }
            // A null profile or a null activeCarId counts as not active. The last two flags below
            // are always opposite.
            val isActiveCar = selectedCar?.id?.equals(profile?.activeCarId) ?: false
            uiState.value = SuccessUiState(
                false,
                CarDetailUiModel(
                    carResult.id ?: "",
                    carResult.brand ?: "",
                    joinNotNull(carResult.model, " ", carResult.edition),
                    carResult.imageUrl ?: "",
                    carResult.releaseYear,
                    carResult.batteryCapacity?.let { formatDecimal(1, 1, it.toDouble()) },
                    carResult.usableBatteryCapacity?.let { formatDecimal(1, 1, it.toDouble()) },
                    carResult.range,
                    carResult.acChargingPower?.let { unitConverter.format(it) },
                    carResult.dcChargingPower?.let { unitConverter.format(it) },
                    carResult.plugTypes?.let { plugTypes ->
                        toPlugTypes(plugTypes).map { plugType ->
                            val entry = toPlugTypeEntry(plugType)
                            PlugTypeUiModel(entry.name, entry.icon)
                        }.toList()
                    } ?: emptyList(),
                    carResult.description,
                    valroLinModel,
                    !isActiveCar,
                    isActiveCar
                )
            )
            isLoaded = true
        }, { error ->
            uiState.value = CarDetailErrorState(getAuthErrorOrNull(error as NetworkError))
        })
        return isLoaded
    }
}
