/*
 * Sets up the invoice module's navigation: it builds an InvoiceNavGraphBuilder from the callbacks
 * and flags it receives and hands it to a NavHost that starts at the invoice module route.
 */
package com.bravara.lib.mobile_ui.invoice.navigation

import app.invoice.navigation.InvoiceNavGraphBuilder
import app.core.MixedComponent
import callbacks.ClickAction
import callbacks.DownloadAction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import kotlin.jvm.internal.h_2

@Composable
fun InvoiceScreen(
    chargingContext: MixedComponent?,
    navController: NavHostController,
    onNavigateToUpseller: h_2?,
    enabled: Boolean,
    onBackClick: ClickAction,
    onDownloadClick: DownloadAction,

    ) {
    val invoiceSuperNav = InvoicesNavRoute.InvoiceModuleRoute

    // Keyed on all five inputs, so the graph builder is made again only when one of them changes,
    // and recompositions with the same inputs reuse it.
    val builder = remember(onNavigateToUpseller, enabled, chargingContext, onBackClick, onDownloadClick) {
        InvoiceNavGraphBuilder(
            onNavigateToUpseller,
            enabled,
            onDownloadClick,
            chargingContext,
            onBackClick
        )
    }

    NavHost(
        navController = navController,
        startDestination = invoiceSuperNav,
        builder = builder
    )
}
