/*
 * Turns flow emissions into recommendation screen actions, branching on the mode fixed at
 * construction. Mode 0 takes recommendation lists and either re-shows the recommendations for the
 * selected id or navigates up when the view model's list is empty. Any other mode takes
 * TerminationEvent values and maps them to marker selection, a reload or an error screen.
 */
package app.sellator.recommendation

import app.torsavik.events.NoRecommendedLocations
import app.torsavik.events.PreviewClickedMarker
import app.torsavik.events.RecommendationFailed
import app.torsavik.events.RefreshRecommendation
import app.torsavik.events.ShowRecommendation
import app.torsavik.events.TerminationEvent
import app.locationpreview.LocationError
import com.bravara.lib.mobile_ui.sellator.recommendation.RecommendationViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RecommendationCollector(private val viewModel: RecommendationViewModel, private val mode: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                value as List<*>
                // The emitted list is only cast and never read; the check reads the view model's
                // current recommendations instead.
                if (viewModel.recommendations.value.isNotEmpty()) {
                    viewModel.showRecommendations(viewModel.stateHolder.state.value.selectedId, null)
                } else {
                    viewModel.navigate { it.navigateUp() }
                }
            }
            else -> {
                when (val event = value as TerminationEvent) {
                    is PreviewClickedMarker -> {
                        val id = event.id
                        // Position of the recommendation with this id, if it is still listed
                        val index = viewModel.recommendations.value.indexOfFirst { it.id == id }.takeIf { it != -1 }
                        // A marker whose id is gone gives -1, which is mapped to null, so the
                        // click is ignored.
                        if (index != null) {
                            viewModel.selectRecommendation(index)
                        }
                    }
                    is RefreshRecommendation -> {
                        // Loading is flagged and the error screen cleared before the load is
                        // launched on the domain scope, and emit does not wait for that load.
                        viewModel.stateHolder.mutableState.update { it.copy(isLoading = true, showErrorScreen = false) }
                        val domain = viewModel.recommendationMode
                        val location = domain.routeRepository.cameraUpdates.value
                        val filter = domain.mapController.filterRepository.getFilter()
                        domain.scope.launch { domain.loadRecommendations(location, filter) }
                    }
                    // The screen that collects these events already shows the recommendation.
                    ShowRecommendation -> Unit
                    is NoRecommendedLocations -> viewModel.showError(LocationError.NO_RECOMMENDED_LOCATIONS)
                    is RecommendationFailed -> viewModel.showError(LocationError.GENERIC_ERROR)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
