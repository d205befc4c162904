/*
 * Builds a click handler that first clears the selection holder, then runs the auto-charge action
 * on the view model's scope, so the handler returns without waiting for it.
 */
package app.aldevia.detail

import androidx.lifecycle.viewModelScope
import autocharge2.AutoChargeAction
import app.car.detail.CarDetailEvent
import app.coroutines2.MutableValueHolder
import com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.cardetail.CarDetailViewModel
import kotlinx.coroutines.launch

fun CarDetailClickAction(
    viewModel: CarDetailViewModel,
    action: AutoChargeAction,
    selectionState: MutableValueHolder<CarDetailEvent?>,
): (() -> Unit) {
    return {
        selectionState.value = null
        viewModel.viewModelScope.launch {
            viewModel.handleAutoChargeAction(action)
        }
    }
}
