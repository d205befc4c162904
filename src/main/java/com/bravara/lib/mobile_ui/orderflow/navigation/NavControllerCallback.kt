package com.bravara.lib.mobile_ui.orderflow.navigation

import androidx.navigation.NavController

/**
 * Navigation of the order flow's address step with the argument the step hands over: kind 0 opens
 * the payment method selection with the available payment methods (JSON), kind 1 the street
 * selection with its street selection arguments (JSON).
 */
class NavControllerCallback(private val navController: NavController, private val kind: Int) : (String) -> Unit {
    override fun invoke(argument: String) {
        when (kind) {
            0 -> navController.navigate(OrderFlowNavRoute.OrderFlowPaymentMethodSelectionRoute(argument))
            else -> navController.navigate(OrderFlowNavRoute.OrderFlowStreetSelectionRoute(argument))
        }
    }
}
