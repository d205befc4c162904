package com.bravara.lib.mobile_ui.orderflow.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.bravara.lib.mobile_ui.orderflow.OrderFlowSharedViewModel
import com.bravara.lib.mobile_ui.orderflow.ui.paymentmethodselection.OrderFlowPaymentMethodSelectionScreen
import com.bravara.lib.mobile_ui.orderflow.ui.summary.OrderFlowSummaryScreen

/**
 * Content of an order flow step that takes three values (NavGraphBuilderLambda case 1): kind 12 is
 * the payment method selection (first: SEPA entry, second: credit card entry, third: leave the
 * flow), kind 2 the summary (first: the shared view model, second: leave the flow, third: the
 * confirmed order).
 */
class ThreeValueScreenContent(
    private val first: Any?,
    private val kind: Int,
    private val second: Any?,
    private val third: Any?,
) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Content(entry: NavBackStackEntry) {
        when (kind) {
            12 -> OrderFlowPaymentMethodSelectionScreen(
                toEnterSepa = first as () -> Unit,
                toEnterCreditCard = second as () -> Unit,
                onExitOrderFlow = third as () -> Unit,
            )
            else -> OrderFlowSummaryScreen(
                sharedViewModel = first as OrderFlowSharedViewModel,
                onExitOrderFlow = second as () -> Unit,
                onOrderConfirmationSuccess = third as (Any?) -> Unit,
            )
        }
    }
}
