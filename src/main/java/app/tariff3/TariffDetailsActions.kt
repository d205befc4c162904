/*
 * Performs one TariffDetailsViewModel action chosen by kind. 0 refreshes, 1 retries, 2 clears the
 * active discount, and 3 launches TariffDetailsLaunchBlock in viewModelScope. Any other kind
 * returns the session's tariffSId instead of Unit.
 */
package app.tariff3

import androidx.lifecycle.viewModelScope
import app.config2.RemoteConfig
import com.bravara.lib.mobile_ui.features.tariff.presentation.tariffdetails.TariffDetailsViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TariffDetailsActions(
    private val viewModel: TariffDetailsViewModel,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            viewModel.refresh()
            Unit
        }
        1 -> {
            viewModel.retry()
            Unit
        }
        // update retries the copy if uiState changes concurrently, so other fields are not lost.
        2 -> viewModel.uiState.update { state ->
            state.copy(dataState = state.dataState.copy(activeDiscountUi = null))
        }
        3 -> {
            viewModel.viewModelScope.launch(block = TariffDetailsLaunchBlock(viewModel, null, 3))
            Unit
        }
        else -> viewModel.remoteConfigHolder.session.tariffSId
    }
}
