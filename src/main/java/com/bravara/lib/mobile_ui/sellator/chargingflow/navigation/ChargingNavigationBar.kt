/*
 * Wraps the charging flow's navigation host in the app theme and passes the location id,
 * controller and close callback through unchanged.
 */
package com.bravara.lib.mobile_ui.sellator.chargingflow.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.theme.AppTheme

/**
 * When no controller is passed, rememberNavController keeps one across recompositions of this
 * composable.
 */
@Composable
fun ChargingNavigationBar(
    navController: NavHostController = rememberNavController(),
    locationId: String,
    onCloseClick: () -> Unit,
) {
    AppTheme {
        ChargingFlowNavHost(
            locationId = locationId,
            navController = navController,
            onCloseClick = onCloseClick,
        )
    }
}
