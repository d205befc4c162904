/*
 * Mirrors map controller flows: each shared state replaces the state holder's repository value,
 * and each update is passed to repository.update.
 */
package app.sellator.actions

import com.bravara.lib.mobile_ui.sellator.map.SellaTorViewModel
import kotlinx.coroutines.flow.MutableStateFlow

internal suspend fun collectStateFlow(viewModel: SellaTorViewModel) {
    // Throws unless the state holder's repository is a MutableStateFlow.
    viewModel.mapController.sharedStateFlow.collect { value ->
        @Suppress("UNCHECKED_CAST")
        (viewModel.stateHolder.repository as MutableStateFlow<SellaTorState>).value = value
    }
}

internal suspend fun collectUpdates(viewModel: SellaTorViewModel) {
    viewModel.mapController.updateFlow.collect {
        viewModel.repository.update(it)
    }
}
