package com.bravara.lib.mobile_ui.orderflow.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import app.actions.NavigationLambda
import com.bravara.lib.mobile_ui.auth.components.askforprofilecreation.AskForProfileCreationScreen

/**
 * The destination of OrderFlowRouteContent that the order flow graph shows (screenIndex 0, the
 * OrderSummaryStep destination): the prompt to create a profile, whose two actions both end the
 * order flow (NavigationLambda 6 and 7). The R8-merged OrderFlowRouteContent.kt also holds the
 * destinations of other graphs (invoices, permissions, tariff, charging cards, credit card entry,
 * operator support, opt-in), none of which the running graphs create through this class.
 */
internal class OrderFlowRouteContent(private val navController: NavController, private val screenIndex: Int) :
    @Composable (Any, Any) -> Unit {

    @Composable
    override fun invoke(p1: Any, p2: Any) {
        AskForProfileCreationScreen(
            remember(navController) { NavigationLambda(navController, 6) }.let { action -> { action(); Unit } },
            remember(navController) { NavigationLambda(navController, 7) }.let { action -> { action(); Unit } },
        )
    }
}
