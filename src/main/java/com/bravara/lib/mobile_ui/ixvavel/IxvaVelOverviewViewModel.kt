package com.bravara.lib.mobile_ui.ixvavel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.chargepoint.ChargePointAvailability
import app.ui5.ColorSkinViewModel
import app.chargingpoint.ChargingPointDialogData
import app.zennera.IxvaVelOverviewItem2
import com.bravara.ev.R
import app.scope.DateConverter
import app.coroutines4.NoticeEvents
import java.io.Serializable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.ixvavel.ChargingPointGroup
import app.ixvavel.ChargingPointLoadAction
import app.charging.ChargerStatus
import app.chargingstations.model.ChargingPointProperties
import app.chargingstations.model.IxvaVel
import app.ixvavel.IxvaVelOverviewState
import app.checkout2.ProfileSyncManager
import app.resources.StringResources
import app.flow4.ColorSkinUseCases
import app.chargingstations.model.ChargingStation
import app.chargingstations.ChargingStationsFunction
import app.uistate.UiState
import app.pricing4.PriceFormatter

/**
 * [ViewModel] for the Charging Points Overview Screen.
 */
class IxvaVelOverviewViewModel(
    private val profileProvider: ProfileSyncManager,
    internal val resourcesProvider: StringResources,
    savedStateHandle: SavedStateHandle,
    internal val stationRepository: ChargingStationsFunction,
    internal val hinterEventQueue: NoticeEvents,
    private val dateConverter: DateConverter,
    private val unitConverter: PriceFormatter,
    colorSkinUseCases: ColorSkinUseCases,
) : ColorSkinViewModel(colorSkinUseCases) {

    /**
     * The state starts with every screen field null and the flag false. The lambda given with it
     * reloads the charge points with reload = true.
     */
    val state = MutableStateFlow(
        UiState(
            IxvaVelOverviewState(null, null, null, null, false),
            { refreshChargePoints(true) },
        )
    )

    /**
     * Both lists start empty. updateChargePointList publishes them to the state.
     */
    private var chargePoints: List<ChargingPointGroup> = emptyList()

    private var selectedItems: List<IxvaVelOverviewItem2> = emptyList()
    /**
     * Set only when the saved state holds "charging_station_for_overview". Without it, refreshChargePoints
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var currentChargingStation: ChargingStation

    /**
     * Takes the charging station from the saved state and prepares the texts of the
     * charge point selection dialogs.
     */
    init {
        savedStateHandle.get<Serializable>("charging_station_for_overview")?.let { station ->
            currentChargingStation = station as ChargingStation
            // The dialog texts are filled only when a station was found. Otherwise both dialogs
            // stay null.
            state.update {
                it.copy(
                    dataState = it.dataState.copy(
                        remoteChargingPointDialogData = ChargingPointDialogData(
                            title = resourcesProvider.getString(R.string.charge_map_details_charge_point_selection_dialog_charging_possible_title),
                            message = resourcesProvider.getString(R.string.charge_map_details_charge_point_selection_dialog_charging_possible_message),
                            acceptButtonText = resourcesProvider.getString(R.string.charge_map_details_charge_point_selection_dialog_charging_possible_accept),
                            cancelButtonText = resourcesProvider.getString(R.string.charge_map_details_charge_point_selection_dialog_charging_possible_cancel)
                        ),
                        othersChargingPointDialogData = ChargingPointDialogData(
                            title = resourcesProvider.getString(R.string.charge_map_details_charge_point_selection_dialog_charging_not_possible_title),
                            message = resourcesProvider.getString(R.string.charge_map_details_charge_point_selection_dialog_charging_not_possible_message),
                            acceptButtonText = "",
                            cancelButtonText = resourcesProvider.getString(R.string.charge_map_details_charge_point_selection_dialog_charging_not_possible_accept)
                        )
                    )
                )
            }
        }
    }

    /**
     * Loads the charge points of the current charging station, if it has an id.
     *
     * @param reload passed on to the loading of the charge points.
     */
    fun refreshChargePoints(reload: Boolean) {
        // A station without an id loads nothing and leaves the state unchanged.
        currentChargingStation.stationId?.let { stationId ->
            viewModelScope.launch {
                // The load runs in viewModelScope, so it is cancelled when the ViewModel is
                // cleared.
                ChargingPointLoadAction(this@IxvaVelOverviewViewModel, stationId, reload).run()
            }
        }
    }

    /**
     * Puts the stored charge point lists into the state and resets the loading flags.
     */
    fun updateChargePointList() {
        state.update {
            it.copy(
                dataState = it.dataState.copy(
                    chargingPointGroups = chargePoints,
                    ixvaVel = selectedItems,
                ),
                contentLoaderState = it.contentLoaderState.copy(isLoading = false, isRefreshing = false),
            )
        }
    }

    /**
     * Filters the available charge points from the current state.
     *
     * This function takes the current list of charge point groups and individual charge points
     * from the state and filters them to only include those that are marked as available.
     * Groups without available charge points are left out. It then updates the state with the
     * filtered lists and resets the loading flags.
     */
    fun filterAvailableChargePoints() {
        // Filter available charge points
        val availableGroups = ArrayList<ChargingPointGroup>()
        // If the groups are null, availableGroups stays empty, so the state gets an empty list,
        // not null.
        state.value.dataState.chargingPointGroups?.forEach { chargingPointGroup ->
            val availableChargePoints =
                chargingPointGroup.chargingPoint.filter { chargingPoint ->
                    (chargingPoint as IxvaVelOverviewItem2).availability.name == ChargePointAvailability.AVAILABLE.toString()
                }
            // Groups left with no available points are dropped. Kept groups keep their number. For
            // example, group 2 with three points, one available, becomes group 2 with one point.
            if (availableChargePoints.isNotEmpty()) {
                availableGroups.add(
                    ChargingPointGroup(
                        groupNumber = chargingPointGroup.groupNumber,
                        chargingPoint = availableChargePoints,
                    )
                )
            }
        }

        // Unlike the groups, a null list stays null here.
        val availableItems = state.value.dataState.ixvaVel?.filter { chargingPoint ->
            chargingPoint.availability.name == ChargePointAvailability.AVAILABLE.toString()
        }

        // Update state flow
        state.update {
            // The filtered lists replace the shown ones, so filtering twice gives the same result.
            // updateChargePointList restores the stored lists.
            it.copy(
                dataState = it.dataState.copy(
                    chargingPointGroups = availableGroups,
                    ixvaVel = availableItems,
                ),
                contentLoaderState = it.contentLoaderState.copy(isLoading = false, isRefreshing = false),
            )
        }
    }

    /**
     * Takes the loaded charge points of the station: points with a charging pole number are
     * grouped by pole (in pole order), the others are listed on their own. Both lists are then
     * published with the loading flags cleared.
     */
    fun onIxvaVelLoaded(result: Any?) {
        val points = (result as IxvaVel?)?.ixvaVel.orEmpty()
        val items = points.mapIndexed { index, point ->
            val status = ChargerStatus.entries.firstOrNull { it.name == point.state?.value } ?: ChargerStatus.UNKNOWN
            IxvaVelOverviewItem2(
                id = index.toLong(),
                evseId = point.id.orEmpty(),
                maxPower = null,
                properties = point.chargingPointProperties ?: ChargingPointProperties(),
                plugs = point.connectors,
                availability = status,
                availabilityText = resourcesProvider.getString(statusText(status)),
            ) to point.chargingPoleNumber
        }
        chargePoints = items.filter { it.second != null }
            .groupBy { it.second }
            .map { (pole, grouped) -> ChargingPointGroup(grouped.map { it.first }, pole) }
            .sortedBy { it.groupNumber }
        selectedItems = items.filter { it.second == null }.map { it.first }
        updateChargePointList()
    }

    private fun statusText(status: ChargerStatus): Int = when (status) {
        ChargerStatus.AVAILABLE -> R.string.charge_map_details_charge_point_selection_state_available
        ChargerStatus.OCCUPIED -> R.string.charge_map_details_charge_point_selection_state_occupied
        ChargerStatus.OUT_OF_SERVICE -> R.string.charge_map_details_charge_point_selection_state_out_of_order
        ChargerStatus.BLOCKED -> R.string.charge_map_details_charge_point_selection_state_blocked
        ChargerStatus.UNKNOWN -> R.string.charge_map_details_charge_point_selection_state_unknown
    }
}
