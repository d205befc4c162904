/*
 * Routes one untyped callback value to a tariff overview view model action chosen by a fixed
 * integer kind. Each kind casts the value to the type it expects, so a wrong value type throws
 * ClassCastException. The five numbered kinds show success hints, refresh data, remember a pending
 * selection or queue an order banner. Any other kind forces or skips a refresh.
 */
package app.tariff5

import androidx.lifecycle.viewModelScope
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.features.tariff.presentation.tariffoverview.TariffOverviewViewModel
import kotlinx.coroutines.launch
import model.price.TariffHintData

internal class TariffOverviewActions(
    private val vm: TariffOverviewViewModel,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> { // onTariffActivationSuccess
                // The value must be a Pair whose first element is an Int or null; for example,
                // Pair(null, x) gives id -1.
                val success = value as Pair<*, *>
                val id = success.first as Int? ?: -1
                // Emitting the hint is suspending, so it runs in the view model's scope and
                // outlives this synchronous call.
                vm.viewModelScope.launch {
                    vm.filterAndEmitUiState(
                        TariffHintData(
                            id,
                            "tariff_activation_success",
                            true,
                        ),
                    )
                }
            }
            1 -> { // onTariffCancellationSuccess
                val success = value as Pair<*, *>
                val id = success.first as Int? ?: -1
                vm.viewModelScope.launch {
                    vm.filterAndEmitUiState(
                        TariffHintData(
                            id,
                            "tariff_cancellation_success",
                            true,
                        ),
                    )
                }
            }
            2 -> {
                // A false value does nothing; true refreshes the data and then reapplies the
                // headers, in that order.
                if (value as Boolean) {
                    vm.fetchData(forceRefresh = true)
                    vm.applyHeaders()
                }
            }
            3 -> {
                val id = value as String
                // Only stores the id; nothing here navigates or refreshes.
                vm.pendingSelectionId = id
            }
            4 -> { // onOrderNumberReceived
                // A null order number skips the banner, but the forced refresh below still runs.
                val orderNumber = value as String?
                orderNumber?.let { orderNo ->
                    vm.hinterEventQueue.enqueue(
                        vm.resourcesProvider.getString(
                            R.string.order_flow_order_success_banner,
                            orderNo,
                        ),
                    )
                }
                vm.fetchData(forceRefresh = true)
            }
            else -> {
                // The value must be a non-null Boolean that decides whether the refresh is forced.
                vm.fetchData(forceRefresh = value as Boolean)
            }
        }
    }
}
