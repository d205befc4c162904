/*
 * A no-argument callback for AddressSearchViewModel: caseIndex 0 launches a LimitedLoadCoroutine
 * in the view model's scope, 1 clears search history, and every other value navigates back.
 */
package address.search

import androidx.lifecycle.viewModelScope
import com.bravara.lib.mobile_ui.sellator.search.AddressSearchViewModel
import kotlinx.coroutines.launch
import viewmodelcoroutines.LimitedLoadCoroutine

class SearchCallbackAction(
    private val viewModel: AddressSearchViewModel,
    private val caseIndex: Int,
) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                val model = viewModel
                model.viewModelScope.launch(block = LimitedLoadCoroutine(model, Int.MAX_VALUE, 3))
            }
            1 -> viewModel.clearSearchHistory()
            else -> viewModel.navigateBack()
        }
    }
}
