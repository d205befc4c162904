package app.charging2

import com.bravara.lib.mobile_ui.features.map.stationdetails.ChargingLocationDetailViewModel
import kotlinx.coroutines.flow.drop

class StationDetailsCollectionLambda(
    private val viewModel: ChargingLocationDetailViewModel, private val caseIndex: Int) {
    suspend operator fun invoke() {
        when (caseIndex) {
            0 -> {
                // Each connectivity value is handled by the collector's case 2.
                viewModel.networkConnectivityService.statusFlow
                    .collect(
                        StationDetailsCollector(viewModel, 2)
                    )
            }
            else -> {
                // drop(1) skips the value present at subscription, so only later profile changes
                // restart the periodic refresh.
                viewModel.watchProfilesChangesUseCase.execute().drop(1).collect(StationDetailsCollector(viewModel, 3))

            }
        }
    }
}
