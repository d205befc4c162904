/*
 * Each function starts a long-running collection on RecommendationViewModel2 and suspends until
 * its flow completes. Location fixes go to ObserverCollector mode 1 and filter changes to mode 0.
 * Location, recommendation and schedule state are combined for a MarkerUpdateAdapter.
 */
package app.chargingstations.map

import app.location2.BalancedLocationFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop

suspend fun RecommendationViewModel2.observeLocationSource() {
    val source = dismissHandler.flow.locationSettings.fusedClient
    val locationFlow = callbackFlow(BalancedLocationFlow(source, null))
    locationFlow.collect(
        ObserverCollector(
            this,
            1
        )
    )
}

suspend fun RecommendationViewModel2.observeCombinedState() {
    val combinedState = combine(
        locationState.combinedFlow(),
        recommendationState,
        ScheduleState(3, 0, null)
    )
    combinedState
        .collect(
            MarkerUpdateAdapter(
                analytics,
                0
            )
        )
}

suspend fun RecommendationViewModel2.observeDroppedState() {
    // drop(1) skips the first filter emission, so only later changes launch a reload.
    val uiState = routeUseCase.filterManager.filters.drop(1)
    uiState.collect(
        ObserverCollector(
            this,
            0
        )
    )
}
