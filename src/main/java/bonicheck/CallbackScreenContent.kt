package bonicheck

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.bravara.lib.mobile_ui.orderflow.OrderFlowSharedViewModel
import com.bravara.lib.mobile_ui.orderflow.ui.enteruserdata.OrderFlowUserDataScreen

/**
 * Content of an order flow step that takes one callback (NavGraphBuilderLambda case 1): kind 3 is
 * the user data step (callback: on to the address step), kind 0 the refused credit check
 * (callback: the user confirmed).
 */
class CallbackScreenContent(
    private val kind: Int,
    private val callback: () -> Unit,
    private val sharedViewModel: OrderFlowSharedViewModel? = null,
) {
    @Composable
    fun Content(entry: NavBackStackEntry) {
        when (kind) {
            3 -> OrderFlowUserDataScreen(onNext = callback, sharedViewModel = sharedViewModel)
            else -> OrderFlowBonicheckFailedScreen(onConfirm = callback)
        }
    }
}
