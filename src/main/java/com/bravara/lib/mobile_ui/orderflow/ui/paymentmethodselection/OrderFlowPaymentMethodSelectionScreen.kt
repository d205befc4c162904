/*
 * Renders one of three states from the view model's flow: a loading view, a message when no method
 * is available, or a tappable list of methods. Each row calls one of two navigation callbacks
 * chosen by its payment type. Both the empty and the list state have the same exit button at the
 * bottom, so the user can always leave the flow.
 */
package com.bravara.lib.mobile_ui.orderflow.ui.paymentmethodselection

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import checkout.PaymentType
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.orderflow.ui.OrderFlowLoading
import com.bravara.lib.mobile_ui.orderflow.ui.OrderFlowMessage
import com.bravara.lib.mobile_ui.orderflow.ui.OrderFlowStepLayout
import payment3.PaymentMethodsEmpty
import payment3.PaymentMethodsLoading
import payment3.PaymentMethodsSuccess

/**
 * The order flow's payment method selection: the payment methods the order allows (handed over in
 * the route by the address step). SEPA opens the SEPA entry, a credit card the credit card entry;
 * with no payment method the order can't go on and the step only offers to leave the flow.
 */
@Composable
internal fun OrderFlowPaymentMethodSelectionScreen(
    toEnterSepa: () -> Unit,
    toEnterCreditCard: () -> Unit,
    onExitOrderFlow: () -> Unit,
    viewModel: OrderFlowPaymentMethodSelectionViewModel = hiltViewModel(),
) {
    // Each new state emitted by the flow recomposes the when below.
    val state by viewModel.state.collectAsState()
    // Binding the state to current allows a smart cast to PaymentMethodsSuccess, which gives
    // access to availablePaymentMethods.
    when (val current = state) {
        // PaymentMethodsLoading is compared by equality rather than with is, because it is a
        // single value.
        PaymentMethodsLoading -> OrderFlowLoading()
        is PaymentMethodsEmpty -> OrderFlowStepLayout(
            buttonText = stringResource(R.string.order_flow_payment_method_selection_button_exit),
            buttonTestTag = "order_flow.payment_method_selection.button.exit",
            onButtonClick = onExitOrderFlow,
        ) {
            // The message stands alone in the step layout; the only action left is the exit
            // button.
            OrderFlowMessage(
                title = stringResource(R.string.order_flow_payment_method_selection_empty_title),
                description = stringResource(R.string.order_flow_payment_method_selection_empty_description),
            )
        }
        is PaymentMethodsSuccess -> OrderFlowStepLayout(
            buttonText = stringResource(R.string.order_flow_payment_method_selection_button_exit),
            buttonTestTag = "order_flow.payment_method_selection.button.exit",
            onButtonClick = onExitOrderFlow,
        ) {
            // Unknown payment types are not offered.
            current.availablePaymentMethods.filter { it != PaymentType.UNKNOWN }.forEach { type ->
                val isSepa = type == PaymentType.SEPA
                // Every type other than SEPA gets the credit card title and callback. For example,
                // [SEPA, CREDIT_CARD, UNKNOWN] gives two rows, SEPA then credit card, because
                // UNKNOWN is filtered out first.
                val titleRes = if (isSepa) R.string.payment_method_selection_sepa_item_title else R.string.payment_method_selection_credit_card_item_title
                val onClick = if (isSepa) toEnterSepa else toEnterCreditCard
                // The test tag is built from the enum name in lower case, so SEPA becomes
                // "order_flow.payment_method_selection.item.sepa".
                Text(
                    text = stringResource(titleRes),
                    style = MaterialTheme.typography.bodyLarge,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = onClick)
                        .padding(vertical = 16.dp)
                        .testTag("order_flow.payment_method_selection.item." + type.name.lowercase()),
                )
                // A divider follows every row, including the last one.
                HorizontalDivider()
            }
        }
    }
}
