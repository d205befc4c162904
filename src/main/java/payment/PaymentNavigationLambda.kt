package payment

import androidx.navigation.NavController
import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowNavRoute

/**
 * Navigation from the order flow's payment method selection; kind 1 opens the credit card entry
 * step (the SEPA entry is opened by navigateToOrderFlowEnterSepaScreen).
 */
class PaymentNavigationLambda(private val navController: NavController, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> navController.navigate(OrderFlowNavRoute.OrderFlowEnterCreditCardRoute)
        }
    }
}
