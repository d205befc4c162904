/*
 * When invoked, sets the Compose collapse state to false and publishes COLLAPSED on the view
 * model's status flow, so both hold the same state.
 */
package startcharging

import androidx.compose.runtime.MutableState
import com.bravara.lib.mobile_ui.startcharging.StartChargingViewModel

internal class CollapseNoPaymentAction(
    private val collapseState: MutableState<Boolean>,
    private val viewModel: StartChargingViewModel,
) : () -> Unit {

    override fun invoke() {
        collapseState.value = false
        viewModel.statusFlow.value = StartChargingState.COLLAPSED
    }
}
