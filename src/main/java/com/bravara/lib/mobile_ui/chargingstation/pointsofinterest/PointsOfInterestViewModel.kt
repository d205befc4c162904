/*
 * Keeps a point-of-interest screen's loading state in a state flow and starts
 * PointsOfInterestLoader in viewModelScope for a numeric id. Each load stores the id, marks
 * loading or refreshing, then launches the loader. The state's refresh callback repeats the load
 * with the last stored id.
 */
package com.bravara.lib.mobile_ui.chargingstation.pointsofinterest

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chargingstations.model.PointOfInterestCategory
import app.flow2.PointsOfInterestLoader
import app.poi.PointsOfInterestState
import app.uistate.UiState
import charging.ChargingSyncRunner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PointsOfInterestViewModel(
    val repository: ChargingSyncRunner,
) : ViewModel() {
    // --------------------------------------- UI specific properties -----------------------------------------
    val uiState = MutableStateFlow(
        UiState(
            refresh = { loadPointOfInterest(pointId, isRefresh = it) },
            dataState = PointsOfInterestState(),
        ),
    )

    /**
     * Read by the refresh callback, so a refresh reloads whichever id the last call stored.
     */
    var pointId: Int? = null

    fun loadPointOfInterest(
        pointId: Int?,
        category: PointOfInterestCategory? = null,
        isRefresh: Boolean = false,
    ) {
        // This is stored before the null check, so a call with null also makes later refreshes do
        // nothing.
        this.pointId = pointId
        pointId?.run {
            // Exactly one flag is set. For example, isRefresh = true gives isLoading false and
            // isRefreshing true.
            uiState.update {
                it.copy(
                    contentLoaderState = it.contentLoaderState.copy(
                        isLoading = !isRefresh,
                        isRefreshing = isRefresh,
                    ),
                )
            }
            // Inside run, this is the non-null id, so the view model must be passed with the
            // qualified this.
            viewModelScope.launch(
                block = PointsOfInterestLoader(this@PointsOfInterestViewModel, this, category, isRefresh),
            )
        }
    }
}
