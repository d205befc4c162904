package summary

import androidx.navigation.NavController
import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowNavRoute

/** Opens the order flow's summary step; the SEPA and the credit card step both end here. */
fun NavController.navigateToOrderFlowSummary() {
    navigate(OrderFlowNavRoute.OrderFlowSummaryRoute)
}
