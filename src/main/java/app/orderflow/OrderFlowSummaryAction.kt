/*
 * Builds, by kind, either the summary reload action or a display formatter from the view model's
 * providers.
 */
package app.orderflow

import androidx.lifecycle.viewModelScope
import app.display.DisplayFormatter
import app.config2.RemoteConfig
import com.bravara.lib.mobile_ui.orderflow.ui.summary.OrderFlowSummaryViewModel
import kotlinx.coroutines.launch

internal class OrderFlowSummaryAction(
    val viewModel: OrderFlowSummaryViewModel,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> {
            // The loading state is set before the coroutine launches, so observers see loading
            // before the load begins.
            viewModel.mutableState.value = SummaryLoading
            viewModel.viewModelScope.launch { viewModel.loadSummary() }
            Unit
        }

        else -> {
            // Fails with a ClassCastException unless the config provider's target is a
            // RemoteConfig.
            DisplayFormatter(
                viewModel.resourcesProvider,
                viewModel.unitConverter,
                viewModel.dateConverter,
                viewModel.configProvider.target as RemoteConfig,
            )
        }
    }
}
