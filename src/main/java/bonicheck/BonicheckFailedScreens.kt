package bonicheck

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.orderflow.ui.OrderFlowMessage
import com.bravara.lib.mobile_ui.orderflow.ui.OrderFlowStepLayout

/**
 * Shown when the credit check (Bonicheck) refused the order. The order can't go on: confirming
 * leaves the order flow.
 */
@Composable
fun OrderFlowBonicheckFailedScreen(onConfirm: () -> Unit) {
    OrderFlowStepLayout(
        buttonText = stringResource(R.string.order_flow_bonicheck_failed_button),
        buttonTestTag = "order_flow.bonicheck_failed.button.confirm",
        onButtonClick = onConfirm,
    ) {
        OrderFlowMessage(
            title = stringResource(R.string.order_flow_bonicheck_failed_title),
            description = stringResource(R.string.order_flow_bonicheck_failed_description),
        )
    }
}

/**
 * The corporate variant of the refused credit check: besides leaving the order flow, it offers the
 * alternative business tariff, whose page is handed to [onAlternativeBusinessTariff].
 */
@Composable
fun OrderFlowBonicheckFailedCorporateScreen(
    onConfirm: () -> Unit,
    onAlternativeBusinessTariff: (String) -> Unit,
) {
    val alternativeTariffUrl = stringResource(R.string.order_flow_bonicheck_failed_corporate_alternative_tariff_url)
    OrderFlowStepLayout(
        buttonText = stringResource(R.string.order_flow_bonicheck_failed_button),
        buttonTestTag = "order_flow.bonicheck_failed_corporate.button.confirm",
        onButtonClick = onConfirm,
    ) {
        OrderFlowMessage(
            title = stringResource(R.string.order_flow_bonicheck_failed_corporate_title),
            description = stringResource(R.string.order_flow_bonicheck_failed_corporate_description),
        )
        OutlinedButton(
            onClick = { onAlternativeBusinessTariff(alternativeTariffUrl) },
            modifier = Modifier.fillMaxWidth().testTag("order_flow.bonicheck_failed_corporate.button.alternative_tariff"),
        ) {
            Text(text = stringResource(R.string.order_flow_bonicheck_failed_corporate_button_alternative_tariff))
        }
    }
}
