/*
 * Runs one of four long-lived collections on the owner, chosen by kind. Marker flows combined with
 * filters go to the view, and camera moves cancel the pending load. Camera-and-filter pairs start
 * loads, and device locations trigger detail updates. Each call suspends while its flow is being
 * collected.
 */
package app.chargingstations.map

import app.flow.OperatorFlowCollector
import app.location2.BalancedLocationFlow
import charging.map.SellaTorCameraUpdate
import kotlinx.coroutines.flow.Flow
import geo.GeoLocation
import kotlinx.coroutines.flow.map
import sellator.ChargingMarkerFilter
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import profile.FlowOperator

class ObserveFlowsSuspend(private val owner: RouteDistanceLoader, private val kind: Int) {
    suspend fun observe() {
        when (kind) {
            // The markers of the searched areas, filtered by the saved filter, as in the planner's
            // RecommendationLauncher.
            0 -> combine(
                owner.routeService.scope.repository.observeMarkers(),
                owner.routeService.scope.settings.filters,
                ChargingMarkerFilter(owner.routeService.scope, 0)::filter
            ).collect(
                StateCollector(
                    owner,
                    0
                )
            )
            // Every camera move cancels the pending station load.
            1 -> owner.navigator.state.collect(OperatorFlowCollector(JobCancelCollector(owner), 2))
            // Pairs each camera state with the current filter and drops consecutive equal pairs.
            // It then waits for 10 ms of quiet before StateCollector kind 1 may launch a load.
            2 -> combine(
                @Suppress("UNCHECKED_CAST")
                (FlowOperator(owner.navigator.state, 28) as Flow<SellaTorCameraUpdate>),
                owner.preferences.filterManager.filters,
                PairFactory.PAIR_FACTORY
            )
                .distinctUntilChanged()
                .debounce(10L)
                .collect(StateCollector(owner, 1))
            else -> callbackFlow {
                // Location updates for the tracker's settings arrive through the callback flow and
                // are reduced to latitude and longitude.
                BalancedLocationFlow(owner.tracker.flow.locationSettings)(this)
            }.map { GeoLocation(it.latitude, it.longitude) }.collect(StateCollector(owner, 2))
        }
    }
}
