package com.bravara.lib.mobile_ui.orderflow.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.bravara.lib.mobile_ui.orderflow.ui.enteraddressdata.OrderFlowAddressDataScreen

/**
 * Content of the order flow's address step (NavGraphBuilderLambda case 1, kind 4): on to the
 * payment method selection, to the street selection, or to one of the two refused credit check
 * steps.
 */
class FourCallbackScreenContent(
    private val toPaymentMethodSelection: (String) -> Unit,
    private val toStreetSelection: (String) -> Unit,
    private val toBonicheckFailed: () -> Unit,
    private val toBonicheckFailedCorporate: () -> Unit,
    private val kind: Int,
) {
    @Composable
    fun Content(entry: NavBackStackEntry) {
        OrderFlowAddressDataScreen(
            currentBackStackEntry = entry,
            toPaymentMethodSelection = toPaymentMethodSelection,
            toStreetSelection = toStreetSelection,
            toBonicheckFailed = toBonicheckFailed,
            toBonicheckFailedCorporate = toBonicheckFailedCorporate,
        )
    }
}
