package bonicheck

import androidx.navigation.NavController
import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowNavRoute

/** Opens the order flow step shown when the credit check (Bonicheck) refused the order. */
fun NavController.navigateToOrderFlowBonicheckFailedScreen() {
    navigate(OrderFlowNavRoute.OrderFlowBonicheckFailedRoute)
}

/**
 * Opens the corporate variant of the failed credit check step, which also offers the alternative
 * business tariff.
 */
fun NavController.navigateToOrderFlowBonicheckFailedCorporateScreen() {
    navigate(OrderFlowNavRoute.OrderFlowBonicheckFailedCorporateRoute)
}
