/*
 * Loads the charging points of the station named by the navigation route and turns them into the
 * overview screen's UI state. At construction two coroutines run side by side: one fetches the
 * points and passes them to updateStations, the other fetches the location and fills in support
 * hotline and authentication types. updateStations splits points into one entry per plug, groups
 * them by EVSE id prefix, optionally keeps only available ones, and writes either sorted groups or
 * a flat list. toPointItem maps each point to a display item with formatted maximum power and
 * status text, and the refresh action in the state repeats the point load.
 */
package com.bravara.lib.mobile_ui.sellator.chargingflow.chargingpointoverview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.ChargeSearchSection
import app.bridge.DelegateHolder
import app.charging.ChargerStatus
import app.charging.ChargingPoint
import app.charging.ParkingFeature
import app.zennera.ChargingPointGroup
import app.zennera.ChargingPointOverviewItem
import app.zennera.ChargingPointOverviewState
import app.chargingstations.model.ChargingPointProperties
import app.checkout2.ProfileSyncManager
import app.format.DateFormatter
import app.pricing4.PriceFormatter
import app.resources.StringResources
import app.scope.DateConverter
import app.uistate.UiState
import sellator.MarkerLoader
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.sellator.chargingflow.navigation.ChargingFlowNavRoute
import app.time.DateGrouper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.navigation.toRoute

class ChargingPointOverviewViewModel2(
    val repository: DelegateHolder,
    val chargingLocationService: MarkerLoader,
    val resourcesProvider: StringResources,
    val dateConverter: DateConverter,
    val unitConverter: PriceFormatter,
    val profileProvider: ProfileSyncManager,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Typed navigation route read from the saved state; its stationId names the station whose
     * points are loaded at start and on every refresh.
     */
    val route = savedStateHandle.toRoute<ChargingFlowNavRoute.ChargingPointOverview>()

    val uiState: MutableStateFlow<UiState<ChargingPointOverviewState>> = MutableStateFlow(
        UiState(
            dataState = ChargingPointOverviewState(false, emptyList(), emptyList(), emptyList(), null, null),
            refresh = {
                viewModelScope.launch {
                    // Refresh marks itself in progress first, and updateStations clears
                    // isRefreshing once the reloaded points are written, so the flag stays set
                    // while the load runs.
                    uiState.update {
                        it.copy(contentLoaderState = it.contentLoaderState.copy(isRefreshing = true))
                    }
                    stations = chargingLocationService.getIxvaVel(route.stationId, false)
                    updateStations(stations)
                }
            },
        )
    )
    val uiStateFlow = uiState.asStateFlow()

    /**
     * Last list returned by getIxvaVel before per-plug splitting; the init load and every refresh
     * overwrite it.
     */
    var stations: List<ChargingPoint> = emptyList()

    init {
        val stationId = route.stationId
        // The two loads run as separate coroutines, so either may finish first, and each writes
        // different fields of the data state.
        viewModelScope.launch {
            stations = chargingLocationService.getIxvaVel(stationId, false)
            updateStations(stations)
        }
        viewModelScope.launch {
            val service = chargingLocationService
            // The location's details may be missing; hotline and authentication types are then null.
            val stationInfo = service.getLocation(route.stationId)
            uiState.update {
                // Only supportHotline and authenticationTypes change here; groups, items and
                // loading flags stay as the other load left them.
                it.copy(dataState = (it.dataState as ChargingPointOverviewState).copy(supportHotline = stationInfo?.supportHotline, authenticationTypes = stationInfo?.authenticationTypes))
            }
        }
    }

    fun updateStations(stations: List<ChargingPoint>) {
        // Each plug becomes its own ChargingPoint copy, holding only that
        // plug, so one station with three plugs yields three entries.
        val chargingPoles = stations.flatMap { station ->
            station.plugs.map { station.copy(plugs = listOf(it)) }
        }

        // Group by evseId up to and including its last "*"; ids without "*" fall into the "*" group
        val groupedChargingPoles: Map<String, List<ChargingPoint>> = chargingPoles.groupBy { chargingPole ->
            val reversedEvseId = StringBuilder(chargingPole.evseId.orEmpty()).reverse()
            // Reversing lets indexOf find the last star: for "A*B*7" the reversed text "7*B*A" has
            // its star at 1, the removal drops "7", and reversing back gives the key "A*B*". A
            // trailing star gives index 0 and removes nothing, while a null or star-free evseId
            // yields the "*" key.
            val starIndex = reversedEvseId.indexOf("*")
            if (starIndex != -1) {
                reversedEvseId.replace(0, starIndex, "")
                reversedEvseId.reverse().toString()
            } else {
                "*"
            }
        }

        // The grouped view applies once any real prefix exists, and ids without a star then form
        // their own "*" group beside the others; only when every key is "*" is the flat list used.
        if (groupedChargingPoles.filterKeys { it != "*" }.isNotEmpty()) {
            // Each group takes its number from its first entry's chargingPoleNumber, and groups
            // are then sorted ascending by that number.
            val chargingPointGroups = groupedChargingPoles.map { (_, points) ->
                val chargingPointGroup = ChargingPointGroup(
                    groupNumber = points.first().chargingPoleNumber,
                    ixvaVel = points.map { it.toPointItem() }
                )
                chargingPointGroup
            }.sortedWith(
                compareBy<ChargingPointGroup> { it.groupNumber }
            ).let { groups ->
                val isAvailableToggleEnabled = (uiStateFlow.value.dataState as ChargingPointOverviewState).availableToggleEnabled
                // With the available toggle on, each group keeps only entries whose status is
                // AVAILABLE and groups left empty are dropped; the toggle is read each time this
                // runs.
                if (isAvailableToggleEnabled) {
                    groups.map { group ->
                        val filteredGroup = ChargingPointGroup(
                            ixvaVel = group.ixvaVel.filter { it.status == ChargerStatus.AVAILABLE },
                            groupNumber = group.groupNumber
                        )
                        filteredGroup
                    }.filter { it.ixvaVel.isNotEmpty() }
                } else groups
            }
            // Writes the groups into a copy of the current data state and clears both loading and
            // refreshing in one update.
            uiState.update {
                it.copy(
                    dataState = (uiStateFlow.value.dataState as ChargingPointOverviewState).copy(
                        chargingPointGroups = chargingPointGroups
                    ),
                    contentLoaderState = it.contentLoaderState.copy(isLoading = false, isRefreshing = false)
                )
            }
        } else {
            val isAvailableToggleEnabled = (uiStateFlow.value.dataState as ChargingPointOverviewState)
                .availableToggleEnabled
            // This branch filters and maps the unsplit stations parameter, so each point becomes
            // one item holding all its plugs, and it fills ixvaVel rather than
            // chargingPointGroups.
            val chargingPointItems = if (isAvailableToggleEnabled) {
                stations.filter { it.availability == ChargerStatus.AVAILABLE }
            } else stations
            val chargingPointOverviewItems = chargingPointItems.map { station -> station.toPointItem() }

            uiState.update {
                it.copy(
                    dataState =
                        (uiStateFlow.value.dataState as ChargingPointOverviewState).copy(
                            ixvaVel = chargingPointOverviewItems
                        ),
                    contentLoaderState = it.contentLoaderState.copy(
                        isLoading = false,
                        isRefreshing = false
                    )
                )
            }
        }
    }

    fun ChargingPoint.toPointItem(): ChargingPointOverviewItem {
        // Plugs without a power value count as 0 kW when picking the strongest, so 11, null and 22
        // give 22; no plugs, or no plug with a value, leave the prefix null.
        val highestPowerPlug = plugs.maxByOrNull { it.maxPowerInKw ?: 0f }
        val maxPower = highestPowerPlug?.maxPowerInKw?.toDouble()
        val maxPowerString = if (maxPower != null) {
            val formattedPower = unitConverter.formatKilowatt(maxPower)
            resourcesProvider.getFormattedString(
                R.string.charge_map_details_charge_point_selection_item_map_power_prefix,
                formattedPower
            )
        } else null

        return ChargingPointOverviewItem(
            id = id,
            number = evseId,
            maxPowerPrefix = maxPowerString,
            properties = ChargingPointProperties(
                barrierReduced = properties.contains(ParkingFeature.BARRIER_REDUCED),
                trailerParking = properties.contains(ParkingFeature.TRAILER_PARK)
            ),
            plugs = plugs,
            status = availability,
            statusText = when (availability) {
                ChargerStatus.AVAILABLE -> resourcesProvider.getString2(R.string.charge_map_details_charge_point_selection_state_available)
                ChargerStatus.OCCUPIED -> {
                    // An occupied point shows how long it has been occupied only when DateGrouper
                    // puts updatedAt in the TODAY section, with a missing updatedAt taken as 0;
                    // otherwise it reuses the blocked text.
                    val section = DateGrouper().getSection(
                        updatedAt ?: 0L,
                        System.currentTimeMillis()
                    )
                    if (section == ChargeSearchSection.TODAY) {
                        val millis = System.currentTimeMillis()
                        // The duration is now minus updatedAt in milliseconds, so a point updated
                        // 90 minutes ago passes 5,400,000 to formatDuration.
                        resourcesProvider.getFormattedString(
                            R.string.charge_map_details_charge_point_selection_state_occupied_since,
                            (dateConverter as DateFormatter).formatDuration(millis - (updatedAt ?: 0L))
                        )
                    } else {
                        resourcesProvider.getString2(R.string.charge_map_details_charge_point_selection_state_blocked)
                    }
                }
                ChargerStatus.OUT_OF_SERVICE -> resourcesProvider.getString2(R.string.charge_map_details_charge_point_selection_state_out_of_order)
                ChargerStatus.UNKNOWN -> resourcesProvider.getString2(R.string.charge_map_details_charge_point_selection_state_unknown)
                ChargerStatus.BLOCKED -> resourcesProvider.getString2(R.string.charge_map_details_charge_point_selection_state_blocked)
            }
        )
    }

}
