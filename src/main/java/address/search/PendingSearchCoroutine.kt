/*
 * A suspend step run for AddressSearchViewModel with one query string, touching its resultCache,
 * its query flow and its UI state.
 */
package address.search

import androidx.lifecycle.viewModelScope
import com.bravara.lib.mobile_ui.sellator.search.AddressSearchViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import searchjobs.AddressSearchCoroutine

class PendingSearchCoroutine(
    private val viewModel: AddressSearchViewModel,
    private val query: String,
    private val caseIndex: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // caseIndex 0 runs the search after a delay; any other value publishes the query
        if (caseIndex == 0) {
            // The delay is cancellable, so cancelling this job within the three seconds stops the
            // search before it starts and leaves the cache entry in place.
            delay(3000L)
            val model = viewModel
            val favorites = model.mutableUiState.value.favoritesUiState.favorites
            model.viewModelScope.launch(block = AddressSearchCoroutine(query, model, favorites))
            model.resultCache.remove(query)
            return
        }
        val model = viewModel
        // The query flow receives the query before the UI state does.
        model.mutableQuery.emit(query)
        model.mutableUiState.update {
            it.copy(query = query)
        }
    }
}
