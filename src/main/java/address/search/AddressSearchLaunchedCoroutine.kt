/*
 * Runs one body per classId, wiring view-model flows to AddressSearchCollector and the history
 * collectors, or resetting and repeating the search. The branches that call collect hold their
 * coroutine for as long as their flow keeps emitting.
 */
package address.search

import app.database.StateHolder
import app.editing.SwitchFunction1
import app.evui.observeTables
import app.flow.OperatorFlowCollector
import app.grouping.DateGrouper
import app.ui.MultiCaseFlowCollector
import com.bravara.lib.mobile_ui.sellator.search.AddressSearchViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.update

/**
 * Coroutine bodies launched by [AddressSearchViewModel]; [classId] selects which one runs.
 */
class AddressSearchLaunchedCoroutine(
    val viewModel: AddressSearchViewModel,
    val classId: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (classId) {
            0 -> viewModel.connectivityObserver.isConnected.collect(AddressSearchCollector(viewModel, 0))
            1 -> {
                viewModel.searchQuery.emit("")
                viewModel.mutableUiState.update {
                    it.copy(query = "", searchResults = emptyList())
                }
            }
            2 -> {
                val dateGrouper = DateGrouper()
                // Emits again whenever the search_history table changes, and each emission passes
                // through the operator collector into the collector built with dateGrouper.
                val historyFlow = observeTables(
                    (viewModel.searchHistoryRepository.localDataSource.dao.database as StateHolder).db,
                    false,
                    arrayOf("search_history"),
                    SwitchFunction1(22),
                )
                val collector = MultiCaseFlowCollector(7, viewModel, dateGrouper)
                historyFlow.collect(OperatorFlowCollector(collector, 27))
            }
            // AddressSearchCollector has no case of its own for id 4, so values fall into its
            // query-string branch, but only after 700 ms pass without a newer query.
            3 -> viewModel.searchQuery.debounce(700L).collect(AddressSearchCollector(viewModel, 4))
            else -> {
                if (viewModel.searchQuery.value.isNotEmpty()) {
                    viewModel.searchLocation(viewModel.searchQuery.value)
                }
            }
        }
    }
}
