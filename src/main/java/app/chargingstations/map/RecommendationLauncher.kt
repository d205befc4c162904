/*
 * Runs one of two flow pipelines chosen by mode: filtered charging markers go to the view model's
 * state holder, or the selected route goes to RouteBoundsCollector.
 */
package app.chargingstations.map

import sellator.ChargingMarkerFilter
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart

class RecommendationLauncher(
    private val viewModel: RoutePlannerViewModel,
    private val mode: Int
) {

    /**
     * Suspends until the combined flow completes or the calling coroutine is cancelled.
     */
    suspend fun run() {
        when (mode) {
            // Mode 0 collects the charging markers, other modes collect the selected route.
            0 -> {
                val analytics = viewModel.analytics
                val repository = analytics.repository
                // Whenever either source emits, combine applies the filter to the latest markers
                // and filters.
                combine(
                    repository.observeMarkers(),
                    analytics.settings.filters,
                    ChargingMarkerFilter(analytics, 1)::filter
                ).collect(MarkerStateCollector(viewModel.stateHolder, 1))
            }

            else -> {
                val stateHolder = viewModel.stateHolder
                // combine waits for every source to emit. Seeding both flows makes the pair (null,
                // 0) arrive at once.
                combine(
                    stateHolder.routes.onStart { emit(null) },
                    stateHolder.selectedRouteIndex.onStart { emit(0) }
                ) { routes, index -> Pair(routes, index) }
                    .collect(RouteBoundsCollector(viewModel, 1))
            }
        }
    }

}
