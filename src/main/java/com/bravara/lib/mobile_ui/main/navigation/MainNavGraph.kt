package com.bravara.lib.mobile_ui.main.navigation

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.LaunchedEffect
import androidx.core.os.bundleOf
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.finder.FinderFragment
import app.hilt.InvoiceOverviewFragment
import app.permissions.fragments.PermissionsFragment
import app.ui.fragment2.ChargeAtHomeFragment
import app.velrivio.VelriVioFragment
import com.bravara.lib.mobile_ui.gardatra.GardaTraActivity
import com.bravara.lib.mobile_ui.main.MenuViewModel
import tariff3.TariffFragment

/**
 * The destinations of the main screen's navigation ([MenuNavigation]), one per [MainNavRoute]:
 * the charging map (also in its resilient form), the charge monitor, invoices, charging at home,
 * mileage recording, the permission settings and the tariffs. The screens are the app's fragments,
 * hosted with [FragmentHost]; the charge monitor is an activity of its own.
 */
fun NavGraphBuilder.mainNavGraph(
    navController: NavHostController,
    model: MenuViewModel,
    activity: Activity?,
) {
    composable<MainNavRoute.Map> {
        FragmentHost(tag = "main_map") { FinderFragment() }
    }
    composable<MainNavRoute.ResilientMap> {
        FragmentHost(tag = "main_resilient_map") { FinderFragment() }
    }
    composable<MainNavRoute.GardaTra> {
        // The charge monitor opens over the main screen; its destination leaves the back stack at
        // once, so back from the monitor shows the screen the menu was opened on.
        LaunchedEffect(Unit) {
            activity?.startActivity(Intent(activity, GardaTraActivity::class.java))
            navController.popBackStack()
        }
    }
    composable<MainNavRoute.Invoice> {
        FragmentHost(tag = "main_invoices") { InvoiceOverviewFragment() }
    }
    composable<MainNavRoute.ChargeAtHome> {
        FragmentHost(tag = "main_charge_at_home") { ChargeAtHomeFragment() }
    }
    composable<MainNavRoute.MilageRecording> {
        FragmentHost(tag = "main_milage_recording") { VelriVioFragment() }
    }
    composable<MainNavRoute.Permissions> {
        FragmentHost(tag = "main_permissions") { PermissionsFragment() }
    }
    composable<MainNavRoute.Tariff> { entry ->
        val route = entry.toRoute<MainNavRoute.Tariff>()
        FragmentHost(tag = "main_tariffs") {
            // The fragment reads the tariff to show under "id" and whether its details open under
            // "open_detail", and knows it was opened from the menu.
            TariffFragment().apply {
                arguments = bundleOf(
                    "id" to route.tariffId,
                    "open_detail" to route.openDetail.toString(),
                    "arg_is_from_drawer" to true,
                )
            }
        }
    }
}
