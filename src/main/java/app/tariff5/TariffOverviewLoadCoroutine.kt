/*
 * View model extensions for loading the tariff overview. One forwards every event from the event
 * source to a dispatching collector. The other reads termination information and copies its
 * contract state into the UI state's data state.
 */
package app.tariff5

import app.collector.DispatchingCollector
import app.result.ResultFailure
import com.bravara.lib.mobile_ui.features.tariff.presentation.tariffoverview.TariffOverviewViewModel
import kotlinx.coroutines.flow.update
import model.TariffTerminationInformation

suspend fun TariffOverviewViewModel.collectEvents() {
    this.eventSource.observe().collect(DispatchingCollector(this, 22))
}

suspend fun TariffOverviewViewModel.applyLoadResult() {
    val termination = this.tariffTerminationInformationUseCase.execute(Unit)
    // Only a successful result updates the contract state.
    if (termination.value !is ResultFailure) {
        // Any non-failure value is assumed to be TariffTerminationInformation; another type would
        // throw here.
        val info = termination.value as TariffTerminationInformation
        // update applies the copy atomically, so concurrent changes to other fields are not lost.
        this.uiState.update {
            it.copy(
                dataState = it.dataState.copy(contractState = info.contractState),
            )
        }
    }
}
