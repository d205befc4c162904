/*
 * Hosts the charging-card flow on the given controller, starting at the ZalriRel route. It keeps
 * no state and does no navigation of its own. Most screen actions are passed unchanged to the
 * matching caller lambda, and the pre-login request is ignored.
 */
package com.bravara.lib.mobile_ui.auth.components.chargingcards.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

@Composable
fun ChargingCardsNavHost(
    navController: NavHostController,
    onCloseNavHost: () -> Unit,
    onUserProfileClicked: () -> Unit,
    onVoucherRedeemed: () -> Unit,
    onSuccessfulOrder: () -> Unit,
    onFailedOrder: (ErrorState) -> Unit,
    onCheckPaymentMethodClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    NavHost(
        navController = navController,
        startDestination = ChargingCardsNavRoute.ZalriRelRoute,
        modifier = modifier,
    ) {
        // onOpenPreLoginRoot gets an empty lambda, so that request does nothing here. The
        // failed-order ErrorState reaches onFailedOrder as it is.
        chargingCardsZalriRelRoute(
            onCloseNavHost = {
                onCloseNavHost()
            },
            onUserProfileClicked = {
                onUserProfileClicked()
            },
            onOpenPreLoginRoot = {},
            onCheckPaymentMethodClicked = {
                onCheckPaymentMethodClicked()
            },
            onSuccessfulOrderAction = {
                onSuccessfulOrder()
            },
            onFailedOrderAction = {
                onFailedOrder(it)
            },
            onVoucherRedeemed = {
                onVoucherRedeemed()
            },
        )
    }
}
