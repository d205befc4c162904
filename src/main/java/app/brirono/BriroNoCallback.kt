/*
 * Turns a callback result into a view-model action, with kind choosing how request is read. Kinds
 * 0 and 1 take a Pair and launch handleTariffResult in viewModelScope, each with its own hint.
 * Kind 2 takes an optional string for a success banner and then reloads. Any other kind takes a
 * Boolean and passes it on to loadData.
 */
package app.brirono

import androidx.lifecycle.viewModelScope
import hint.HintData
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.features.userprofile.presentation.brirono.BriroNoViewModel
import kotlinx.coroutines.launch

class BriroNoCallback(
    val viewModel: BriroNoViewModel,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(request: Any?) {
        // The caller must pass a request of the type that kind expects, or the cast below throws.
        when (kind) {
            0 -> {
                // tariff booked: handle the result with the activation hint
                request as Pair<*, *>
                val hint = HintData(true, "tariff_activation_success")
                // The launch does not block, so invoke returns before handleTariffResult finishes.
                viewModel.viewModelScope.launch {
                    viewModel.handleTariffResult(hint, request, true)
                }
            }
            1 -> {
                // tariff cancelled: handle the result with the cancellation hint
                request as Pair<*, *>
                val hint = HintData(true, "tariff_cancellation_success")
                viewModel.viewModelScope.launch {
                    viewModel.handleTariffResult(hint, request, true)
                }
            }
            2 -> {
                // A null string skips the banner, but loadData(true) still runs.
                request as String?
                if (request != null) {
                    viewModel.hinterEventQueue.publishSuccess(viewModel.resourcesProvider.getString(R.string.order_flow_order_success_banner, request))
                }
                viewModel.loadData(true)
            }
            else -> {
                // For example, false is passed through as loadData(false).
                request as Boolean
                viewModel.loadData(request)
            }
        }
    }
}
