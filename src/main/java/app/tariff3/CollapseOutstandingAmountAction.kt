/*
 * On each call, resets the boolean flag to false and then clears the view model's payment
 * reminder.
 */
package app.tariff3

import androidx.compose.runtime.MutableState
import com.bravara.lib.mobile_ui.features.tariff.presentation.tariffdetails.TariffDetailsViewModel

class CollapseOutstandingAmountAction(
    val flagState: MutableState<Boolean>,
    val viewModel: TariffDetailsViewModel,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        flagState.value = false
        viewModel.paymentReminder.value = null
    }
}
