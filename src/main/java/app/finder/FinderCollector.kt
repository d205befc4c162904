package app.finder

import app.base.isConnected
import com.bravara.lib.domain.commons.filtering.Filter
import com.bravara.lib.mobile_ui.finder.FinderViewModel
import kotlinx.coroutines.flow.FlowCollector

class FinderCollector(val viewModel: FinderViewModel, val kind: Int) : FlowCollector<Any?> {

    /**
     * Kind 0 ignores the value and reloads routes and stations. Every other kind requires a Filter
     * value, and the cast fails otherwise.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                viewModel.loadFavorites()
                viewModel.loadChargingStations(viewModel.lastBounds, viewModel.currentZoom)
            }
            else -> {
                val filter = value as Filter
                viewModel.isOffline.set(!viewModel.applicationContext.isConnected())
                viewModel.locationButtonVisibility.set(filter.selectedPresetFilterPosition)
                viewModel.updateFilterIcon()
                // A changed filter reloads the stations of the shown area (the finder's filter
                // watcher, FinderFlowCollector, refreshes the markers the same way).
                viewModel.loadChargingStations(null, viewModel.currentZoom)
            }
        }
    }
}
