/*
 * Runs one suspending collection chosen by mode: 0 collects the recommendation list, 1 the view
 * model events and 2 connectivity, while any other value runs the domain location updater on its
 * location requests.
 */
package app.sellator.recommendation

import com.bravara.lib.mobile_ui.sellator.recommendation.RecommendationViewModel
import kotlinx.coroutines.flow.distinctUntilChangedBy

class RecommendationObserver(private val viewModel: RecommendationViewModel, private val mode: Int) {
    suspend fun observe() {
        when (mode) {
            // Only a change in the sequence of ids reaches the collector, not edits to items that
            // keep the same ids.
            0 -> viewModel.recommendations
                .distinctUntilChangedBy { recommendations -> recommendations.map { it.id } }
                .collect(RecommendationCollector(viewModel, 0))
            1 -> viewModel.events.collect(RecommendationCollector(viewModel, 1))
            2 -> viewModel.connectivity.isConnected.collect(LoadingStateCollector(viewModel))
            else -> {
                val domain = viewModel.recommendationMode
                domain.locationUpdater.observe(domain.locationRequests)
            }
        }
    }
}
