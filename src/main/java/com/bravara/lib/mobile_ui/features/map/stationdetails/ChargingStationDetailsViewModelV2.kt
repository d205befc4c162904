/*
 * ViewModel for station details that, when constructed, builds blank starting values for the
 * screen: a loading state, empty station info, empty details with default section and selection
 * states, and a toggle state with both flags false. It then collects the profile-change stream for
 * as long as viewModelScope is active. Analytics is handed to BaseViewModel, and the
 * profile-change use case is the only dependency kept as a property.
 */
package com.bravara.lib.mobile_ui.features.map.stationdetails

import androidx.lifecycle.viewModelScope
import app.Analytics
import date.DateConverter
import details.LoadingState
import details.StationDetails
import filter.GetCurrentFilterUseCase
import finder.FinderMapManager
import info.StationInfoState
import info.ToggleState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import location.ChargingLocationService
import profile.ProfileProvider
import profiles.WatchProfilesChangesUseCase
import providers.DataProvider
import resources.ResourcesProvider
import screen.DetailsScreenState
import sections.SectionState
import selection.SelectionState
import stations.ChargingStationsService
import stations.FavoritesService
import units.UnitConverter
import viewmodel.BaseViewModel

internal class ChargingStationDetailsViewModelV2(
    resourcesProvider: ResourcesProvider,
    appFlagsProvider: DataProvider,
    timeProvider: DataProvider,
    favoritesService: FavoritesService,
    chargingStationsService: ChargingStationsService,
    private val watchProfilesChangesUseCase: WatchProfilesChangesUseCase,
    getCurrentFilterUseCase: GetCurrentFilterUseCase,
    finderMapManager: FinderMapManager,
    dateConverter: DateConverter,
    unitConverter: UnitConverter,
    profileProvider: ProfileProvider,
    chargingLocationService: ChargingLocationService,
    analytics: Analytics,
) : BaseViewModel(analytics) {

    init {
        // The UI state starts at LoadingState before any station data exists.
        val uiState = MutableStateFlow(LoadingState)
        uiState.asStateFlow()
        MutableStateFlow(StationInfoState(null, false, null, null, null, null, null, null, 8191))
        val selectionState = SelectionState(null, 254)
        // A blank details value of nulls, empty lists and a pair of nulls, used before any station
        // is loaded.
        val details = StationDetails(
            null, emptyList(), null, null, null, null, null, null, Pair(null, null),
            null, null, emptyList(), null, emptyList(), emptyList()
        )
        MutableStateFlow(DetailsScreenState(details, SectionState(14), selectionState))
        MutableStateFlow(ToggleState(false, false))
        // collect() with no action consumes each emission without handling it, which keeps the
        // upstream flow active until the ViewModel is cleared.
        viewModelScope.launch {
            watchProfilesChangesUseCase().collect()
        }
    }

}
