/*
 * Shows one charging station's charging points as a single SettingsOverviewUiState flow. The
 * station is read from the saved state during construction, so every station-dependent call relies
 * on that step having set currentChargingStation. fetchIxvaVel, which is also the UI's refresh
 * callback, requests the points using the current filter settings. On success, updateIxvaVel maps
 * the result and stores it as sorted groups or as a flat list. On failure, the error texts are
 * stored and a hint is queued. canAutoCharge combines the station's features with the item's plug
 * type.
 */
package com.bravara.lib.ui.ixvavel

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.bravara.lib.domain.stations.model.Filter
import com.bravara.lib.ui.base.BaseViewModel
import com.bravara.lib.ui.commonsui.composables.hinter.HinterEventQueue
import torsavik.ChargingPointDetailsUseCase
import stations.ChargingPointFilter
import stations.ChargingStation
import stations.ChargingStationRequest
import stations.PlugType
import common.FilterMapper
import common.R
import autocharge.AutoChargeChecker
import results.Failure
import results.Success
import chargingpointitems.ChargingPointItem
import chargingpointitems.ChargingPointMapper
import chargingpointitems.InfoCard
import profile.ProfileProvider
import units.UnitConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import dates.DateConverter
import providers.ResourcesProvider
import uistate.SettingsOverviewUiState
import colorskin.ColorSkinUseCases
import errors.ErrorMapper
import java.io.Serializable

class IxvaVelOverviewViewModel(
    private val profileProvider: ProfileProvider,
    private val resourcesProvider: ResourcesProvider,
    private val savedStateHandle: SavedStateHandle,
    private val chargingPointDetailsUseCase: ChargingPointDetailsUseCase,
    private val hinterEventQueue: HinterEventQueue,
    private val dateConverter: DateConverter,
    private val unitConverter: UnitConverter,
    colorSkinUseCases: ColorSkinUseCases
) : BaseViewModel(colorSkinUseCases) {

    /**
     * Assigned only by setChargingStation, which init reaches through loadChargingStation.
     */
    private lateinit var currentChargingStation: ChargingStation

    /**
     * The initial state has empty content, and its onRefresh lambda forwards the isRefreshing flag
     * to fetchIxvaVel, so a UI refresh uses the same request path as the first load.
     */
    private val _uiState = MutableStateFlow(
        SettingsOverviewUiState(
            content = IxvaVelContent(),
            onRefresh = { isRefreshing -> fetchIxvaVel(isRefreshing) }
        )
    )
    val uiState: StateFlow<SettingsOverviewUiState>
        get() = _uiState

    /**
     * Resolved from string resources each time a station is set.
     */
    private fun buildInfoBanner(): InfoCard = InfoCard(
        title = resourcesProvider.getString(R.string.charging_points_info_title),
        description = resourcesProvider.getString(R.string.charging_points_info_description),
        heading = resourcesProvider.getString(R.string.charging_points_info_heading)
    )

    private fun buildEmptyStateInfo(): InfoCard = InfoCard(
        title = resourcesProvider.getString(R.string.charging_points_empty_title),
        description = resourcesProvider.getString(R.string.charging_points_empty_description),
        note = resourcesProvider.getString(R.string.charging_points_empty_note),
        heading = resourcesProvider.getString(R.string.charging_points_empty_heading)
    )

    /**
     * Exact string equality between the item's plug type name and the toString of PlugType.CCS.
     */
    private fun ChargingPointItem.isCcs() =
        this.plugTypeName == PlugType.CCS.toString()

    /**
     * The decision works like this: keys {"*", "A"} filter down to {"A"}, so grouping is used;
     * keys {"*"} alone filter to nothing, so the flat list is used.
     */
    private fun updateIxvaVel(chargingStation: ChargingStation?) {
        // A null station or null point list leaves ixvaVel null, which takes the flat-list
        // branch and clears the loading flags.
        val ixvaVel = chargingStation?.ixvaVel?.let { points ->
            ChargingPointMapper.map(
                ixvaVel = points,
                resourcesProvider = resourcesProvider,
                dateConverter = dateConverter,
                unitConverter = unitConverter
            )
        }

        // Groups are only shown when there is at least one group besides the "*" wildcard group
        val st = ixvaVel
            ?.groupBy { e -> e.groupKey }
            ?.filterKeys { it != "*" }
            ?.isEmpty() ?: true

        // When grouping applies, every group, including "*", goes into groups, and the flat
        // ixvaVel field keeps its previous value.
        if(st.not()) {
            // Each group takes the sortOrder of its first item, in the order the mapper produced,
            // as its order, and GroupComparator then sorts the groups by that value.
            ixvaVel
                ?.groupBy { e -> e.groupKey }
                ?.entries
                ?.map { ChargingPointGroup(it.value, it.value.first().sortOrder) }
                ?.sortedWith(GroupComparator(comparator = uq.a_2.d(uq.a_2.c<Int>())))
                ?.also {
                    // Content and loading flags change in one atomic update, so collectors never
                    // see the groups with a stale loading status.
                    _uiState.update { s ->
                        s.copy(
                            content = s.content.copy(
                                groups = it

                            ),
                            status = s.status.copy(isLoading = false, isRefreshing = false)
                        )
                    }
                }
        }else {
            // This also runs when there is no station or point list, so a null here overwrites any
            // flat list shown earlier.
            _uiState.update { s ->
                s.copy(
                    content = s.content.copy(
                        ixvaVel = ixvaVel
                    ),
                    status = s.status.copy(isLoading = false, isRefreshing = false)
                )
            }
        }
    }

    /**
     * The stored value is cast to ChargingStation, so a value of another Serializable type under
     * this key throws ClassCastException.
     */
    private fun loadChargingStation() {
        // If the "charging_station" key is absent, currentChargingStation stays uninitialized, and
        // getChargingStation, canAutoCharge and fetchIxvaVel then throw
        // UninitializedPropertyAccessException.
        savedStateHandle.get<Serializable>("charging_station")?.let {
            setChargingStation(it as ChargingStation)
        }
    }

    private fun setChargingStation(chargingStation: ChargingStation) {
        // Every later request reads its coordinates and point count from this station.
        this.currentChargingStation = chargingStation
        // Only the info cards are set here; the points arrive later through fetchIxvaVel.
        _uiState.update {
            it.copy(
                content = it.content.copy(
                    emptyStateInfo = buildEmptyStateInfo(),
                    infoBanner = buildInfoBanner()
                )
            )
        }
    }

    fun getChargingStation(): ChargingStation = currentChargingStation

    /**
     * This block comes after _uiState is declared, so the state flow already exists when
     * setChargingStation updates it.
     */
    init {
        loadChargingStation()
    }

    private fun showHint(message: String) {
        // Messages go to the shared queue rather than into the UI state, so they stay out of
        // SettingsOverviewUiState.
        hinterEventQueue.enqueue(message)
    }

    /**
     * AutoChargeChecker receives true only if the station's features list AUTOCHARGE and the item
     * is CCS; the context and profile decide the final answer.
     */
    fun canAutoCharge(context: Context, item: ChargingPointItem): Boolean {
        val isCcs = item.isCcs()
        val isAutocharge =
            this.currentChargingStation.features.contains(Filter.AuthenticationMethod.AUTOCHARGE.toString())
        return AutoChargeChecker.check(context, profileProvider, isAutocharge and isCcs)
    }

    /**
     * The filter settings are read on every call, so a refresh picks up changed filters. If
     * numberOfIxvaVel is null, nothing happens: no flags change and no request is sent.
     */
    fun fetchIxvaVel(isRefreshing: Boolean = false) {
        val domainFilter = FilterMapper.toFilter(resourcesProvider.getFilterSettings())

        currentChargingStation.numberOfIxvaVel?.let { numberOfIxvaVel ->
            viewModelScope.launch {
                // A refresh (true) sets isLoading false and isRefreshing true, and a first load
                // sets the reverse, so only one indicator is on at a time.
                _uiState.update {
                    it.copy(
                        status = it.status.copy(
                            isLoading = !isRefreshing,
                            isRefreshing = isRefreshing
                        )
                    )
                }

                // The station's point count becomes the request limit, and the user's plug types
                // and power range become the filter.
                when (val result = chargingPointDetailsUseCase.execute(
                    ChargingStationRequest(
                        maxIxvaVel = numberOfIxvaVel.toInt(),
                        latitude = currentChargingStation.latitude,
                        longitude = currentChargingStation.longitude,
                        ChargingPointFilter(
                            plugTypes = domainFilter.plugTypesList,
                            minPowerInKw = domainFilter.minPowerInKw,
                            maxPowerInKw = domainFilter.maxPower
                        )
                    )
                )) {
                    is Failure -> {
                        val error = result.value
                        // Only the status changes here, so any points shown before stay in the
                        // content next to the error.
                        _uiState.update {
                            it.copy(
                                status = it.status.copy(
                                    isLoading = false,
                                    isRefreshing = false,
                                    errorTitle = ErrorMapper.errorTitle(error),
                                    errorMessage = ErrorMapper.errorMessage(error)
                                )
                            )
                        }
                        // The hint is in addition to the error fields stored in the state.
                        showHint(resourcesProvider.getString(R.string.charging_points_loading_error))
                    }

                    is Success -> {
                        // This keeps the mapping and the state write on the main dispatcher.
                        withContext(Dispatchers.Main) {
                            updateIxvaVel(result.value)
                        }
                    }
                }
            }
        }
    }
}
