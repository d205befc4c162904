/*
 * Observes a value read from a location list state through snapshotFlow and forwards each distinct
 * change to an overview view model holder through a DispatchFlowCollector, with variant choosing
 * which pair of indices is used.
 */
package app.station.ui

import androidx.compose.runtime.snapshotFlow
import app.sellator.recommendation.DispatchFlowCollector
import app.locationpreview.LocationListState
import app.overview.OverviewViewModelHolder
import kotlinx.coroutines.flow.distinctUntilChanged

class ObserveStateJob(
    private val observableState: LocationListState,
    private val itemViewModel: OverviewViewModelHolder,
    private val variant: Int,
) {
    // Picks one of two observation pipelines.
    suspend operator fun invoke() {
        when (variant) {
            // Variant 0 pairs provider index 0 with collector index 1, and any other variant,
            // negatives included, pairs 1 with 2.
            0 -> {
                // Consecutive equal snapshots are dropped, and collect suspends until the calling
                // coroutine is cancelled.
                snapshotFlow(StateValueProvider(observableState, 0))
                    .distinctUntilChanged()
                    .collect(DispatchFlowCollector(itemViewModel, 1))
            }

            else -> {
                snapshotFlow(StateValueProvider(observableState, 1))
                    .distinctUntilChanged()
                    .collect(DispatchFlowCollector(itemViewModel, 2))
            }
        }
    }
}
