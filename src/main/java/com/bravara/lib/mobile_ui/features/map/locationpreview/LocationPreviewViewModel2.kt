/*
 * ViewModel that keeps the latest charging-location markers in a private state flow. A collector
 * started at construction on viewModelScope feeds that flow.
 */
package com.bravara.lib.mobile_ui.features.map.locationpreview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import mapmodes.RecommendationMode
import mapmodes.SearchMode
import markers.WatchChargingLocationMarkers
import preview.LocationPreviewState
import profile.ProfileProvider
import resources.ResourcesProvider
import sharedmap.SharedChargingMapMode
import units.UnitConverter

internal class LocationPreviewViewModel2(
    resourcesProvider: ResourcesProvider,
    unitConverter: UnitConverter,
    profileProvider: ProfileProvider,
    sharedSellaTorMode: SharedChargingMapMode,
    recommendationMode: RecommendationMode,
    searchMode: SearchMode,
    private val watchChargingLocationMarkers: WatchChargingLocationMarkers,
) : ViewModel() {

    /**
     * Starts empty until the marker stream first emits, and each emission replaces the whole list.
     */
    private val markers = MutableStateFlow<List<Any>>(emptyList())

    init {
        MutableStateFlow(
            LocationPreviewState(31, null, false)
        )
        // Collection lasts until viewModelScope is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            watchChargingLocationMarkers().collect { markers.value = it }
        }
    }

}
