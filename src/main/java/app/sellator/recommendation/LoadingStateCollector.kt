package app.sellator.recommendation

import com.bravara.lib.mobile_ui.sellator.recommendation.RecommendationViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Collector that listens to connectivity status changes and updates the UI state accordingly.
 *
 * Behavior:
 * - When connected, sets [showNoInternetConnectionError] to false.
 * - When disconnected, sets [showNoInternetConnectionError] to true.
 */
class LoadingStateCollector(private val viewModel: RecommendationViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // True means connected, so the error flag is its inverse; update applies the copy
        // atomically, so concurrent changes to other fields are kept.
        viewModel.stateHolder.mutableState.update { it.copy(showNoInternetConnectionError = !value) }
    }
}
