package sepa

import androidx.navigation.NavController
import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowNavRoute

/** Opens the order flow's SEPA direct debit entry step. */
fun NavController.navigateToOrderFlowEnterSepaScreen() {
    navigate(OrderFlowNavRoute.OrderFlowEnterSepaRoute)
}
