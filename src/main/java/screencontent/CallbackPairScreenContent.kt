package screencontent

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import bonicheck.OrderFlowBonicheckFailedCorporateScreen
import com.bravara.lib.mobile_ui.orderflow.OrderFlowSharedViewModel
import com.bravara.lib.mobile_ui.orderflow.ui.creditcarddata.OrderFlowCreditCardDataScreen

/**
 * Content of an order flow step that takes two values (NavGraphBuilderLambda case 1): kind 4 is
 * the corporate refused credit check (first: confirm, second: open the alternative business
 * tariff), kind 6 the credit card entry (first: the order flow's shared view model, second: on to
 * the summary).
 */
class CallbackPairScreenContent(private val kind: Int, private val first: Any?, private val second: Any?) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Content(entry: NavBackStackEntry) {
        when (kind) {
            4 -> OrderFlowBonicheckFailedCorporateScreen(
                onConfirm = first as () -> Unit,
                onAlternativeBusinessTariff = second as (String) -> Unit,
            )
            else -> OrderFlowCreditCardDataScreen(
                sharedViewModel = first as OrderFlowSharedViewModel,
                onCardStored = second as () -> Unit,
            )
        }
    }
}
