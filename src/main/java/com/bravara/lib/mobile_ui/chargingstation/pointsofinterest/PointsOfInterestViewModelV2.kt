/*
 * Reads the PointOfInterest navigation route from the SavedStateHandle when the view model is
 * created. If the route carries a location id, it starts a load right away with the route's
 * category. Each load launches TariffSyncCoroutine in viewModelScope with this view model, the id,
 * the category and the refresh flag. The state's refresh callback repeats the load for the same id
 * without a category.
 */
package com.bravara.lib.mobile_ui.chargingstation.pointsofinterest

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chargingstations.model.PointOfInterestCategory
import app.location.LocationServiceHolder
import androidx.navigation.toRoute
import app.poi.PointsOfInterestState
import app.uistate.UiState
import com.bravara.lib.mobile_ui.sellator.chargingflow.navigation.ChargingFlowNavRoute
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.ui.TariffSyncCoroutine

class PointsOfInterestViewModelV2(
    val repository: LocationServiceHolder,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    // --------------------------------------- UI specific properties -----------------------------------------
    val uiState = MutableStateFlow(
        UiState(
            refresh = { locationId?.let { id -> loadPointOfInterest(id, isRefresh = it) } },
            dataState = PointsOfInterestState(),
        ),
    )
    /**
     * Assigned once in init. A null value means no load ever starts and the refresh callback does
     * nothing.
     */
    val locationId: String?

    // --------------------------------------- end UI specific properties -----------------------------------------
    init {
        // The uiState lambda reads locationId only when it is called, so it sees this assignment
        // even though uiState is declared first.
        val poiRoute = savedStateHandle.toRoute<ChargingFlowNavRoute.PointOfInterest>()
        locationId = poiRoute.locationId
        locationId?.let {
            // Only this first load passes the route's category. Refreshes fall back to the null
            // default.
            loadPointOfInterest(
                id = it,
                category = poiRoute.category,
            )
        }
    }

    fun loadPointOfInterest(
        id: String,
        category: PointOfInterestCategory? = null,
        isRefresh: Boolean = false,
    ) {
        // No loading flags are set here before the launch, and every call starts a new coroutine.
        viewModelScope.launch(block = TariffSyncCoroutine(this, id, category, isRefresh))
    }
}
