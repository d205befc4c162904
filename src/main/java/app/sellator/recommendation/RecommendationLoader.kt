/*
 * Starts a recommendation load. If the current state has an address, the domain restarts with a
 * forced refresh. Otherwise it flags loading, clears the error screen and launches
 * loadRecommendations on the domain scope with the latest camera position and filter.
 */
package app.sellator.recommendation

import com.bravara.lib.mobile_ui.sellator.recommendation.RecommendationViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RecommendationLoader(private val viewModel: RecommendationViewModel) {
    suspend fun load() {
        val domain = viewModel.recommendationMode
        val state = viewModel.stateHolder.state.value
        if (state.address != null) {
            domain.start(forceRefresh = true)
        } else {
            viewModel.stateHolder.mutableState.update { it.copy(isLoading = true, showErrorScreen = false) }
            val location = domain.routeRepository.cameraUpdates.value
            val filter = domain.mapController.filterRepository.getFilter()
            domain.scope.launch { domain.loadRecommendations(location, filter) }
        }
    }
}
