/*
 * Acts on each navigation destination the menu view model emits, one at a time. An event with an
 * interceptor goes only to that interceptor. Otherwise a known menu tag is logged to analytics and
 * then dispatched. Tags served by separate activities, custom tabs or a dialog are handled in
 * handleEvent, and the remaining tags become Compose routes in navigateFor, which passes them to
 * navigate. Account-related paths first suspend until the login wait ends and act only when the
 * user is logged in. Most branches need a non-null activity and do nothing without one.
 */
package com.bravara.lib.mobile_ui.main.navigation

import app.navigation.CloseTarget
import app.navigation.DismissTarget
import app.navigation.ItemsTarget
import app.work.HttpStack
import app.analytics.Tracking
import app.analytics.AnalyticsProvider
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.bravara.lib.mobile_ui.airship.ui.AirshipMessageCenterActivity
import com.bravara.lib.mobile_ui.auth.accessmanagement.AccessManagementActivity
import com.bravara.lib.mobile_ui.auth.components.chargingcards.activate.ActivateZendaVoActivity
import com.bravara.lib.mobile_ui.auth.components.chargingcards.order.ZalriRelActivity
import com.bravara.lib.mobile_ui.charginghistory.ChargingHistoryActivity
import com.bravara.lib.mobile_ui.faq.FaqActivity
import com.bravara.lib.mobile_ui.main.MainActivity
import com.bravara.lib.mobile_ui.main.MenuViewModel
import com.bravara.lib.mobile_ui.main.WhatsNewTutorial
import com.bravara.lib.mobile_ui.settings.SettingsActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import menu2.MenuItemMap
import menu2.MenuItemType
import menu2.NavDestination
import app.connection.LoginSupport
import listitems.WhatsNewDialog

/**
 * The activity is null when the composition context has no Activity behind it. The launcher is
 * used only by the collect branch.
 */
class NavigationEventCollector(
    private val activity: Activity?,
    private val launcher: ActivityResultLauncher<Intent>,
    private val viewModel: MenuViewModel,
    private val navHost: NavHostController
) : FlowCollector<NavDestination> {

    /**
     * The flow calls emit for one value at a time, so any suspension while handling an event
     * delays every later destination. Examples are the login wait and the account refresh.
     */
    override suspend fun emit(event: NavDestination) {
        handleEvent(event)
    }

    private suspend fun handleEvent(event: NavDestination) {
        // A deep link whose destination opens it itself goes to that destination's interceptor.
        val interceptor = event.interceptor
        // An interceptor takes over completely: the analytics logging and the tag dispatch below
        // are both skipped, and without an activity the event is dropped.
        if (interceptor != null) {
            if (activity != null) {
                interceptor.invoke(activity, event.bundle?.getString("id"))
            }
            return
        }
        (MenuItemMap.menuItems as Map<*, *>)[event.tag]?.let {
            val bundle = bundleOf("menu_interaction" to it)
            // Each provider in the array gets the event twice, once through its own service and
            // once through Tracking.
            for (provider in arrayOf(AnalyticsProvider.FIREBASE)) {
                provider.service.logEvent(bundle, "menu")
                Tracking.recordEvent("menu", provider, bundle)
            }
        }

        when (event.tag) { // Here we handle navDestinations which are not supported via Compose, but by activities
            MenuItemType.ITEM_FAQ_AND_CONTACT -> activity?.startActivity(Intent(activity, FaqActivity::class.java))
            MenuItemType.ITEM_SETTINGS -> activity?.startActivity(
                Intent(
                    activity,
                    SettingsActivity::class.java
                )
            )
            // This runs only if the activity is the MainActivity. Otherwise the tap does
            // nothing.
            MenuItemType.ITEM_MESSAGE_CENTER -> (activity as? MainActivity)?.launchActivity(
                Intent(activity, AirshipMessageCenterActivity::class.java)
            ) {
                viewModel.refreshMessageCenter()
            }
            MenuItemType.ITEM_PROFILE -> activity?.let {
                HttpStack.launch(it, CloseTarget.INSTANCE)
            }
            MenuItemType.PATH_OVERVIEW -> {
                // loggedIn is compared with true, so a null state after the wait counts as logged
                // out.
                LoginSupport.sharedState.awaitLoginWithTimeout()
                if ((LoginSupport.sharedState.loggedIn == true) && activity != null) {
                    HttpStack.launch(activity, CloseTarget.INSTANCE)
                }
            }
            MenuItemType.PATH_PERMISSION_SETTINGS -> {
                LoginSupport.sharedState.awaitLoginWithTimeout()
                if (activity != null) {
                    // A logged-out user is sent through HttpStack with DismissTarget. A logged-in
                    // user gets the Compose permissions route, and launchSingleTop keeps repeated
                    // taps from stacking copies of it.
                    if (!(LoginSupport.sharedState.loggedIn == true)) {
                        HttpStack.launch(activity, DismissTarget.INSTANCE)
                    } else {
                        navHost.navigate(MainNavRoute.Permissions) {
                            launchSingleTop = true
                        }
                    }
                }
            }
            MenuItemType.PATH_CHARGING_CARDS -> {
                LoginSupport.sharedState.awaitLoginWithTimeout()
                if ((LoginSupport.sharedState.loggedIn == true)) {
                    // join holds the launch until the account refresh finishes. If this coroutine
                    // is cancelled during the join, the refresh itself keeps running in
                    // viewModelScope.
                    viewModel.viewModelScope.launch { viewModel.refreshAccountData() }.join()
                    if (activity != null) {
                        HttpStack.launch(
                            activity,
                            ItemsTarget(listOf("am_profile_fragment", "am_charging_cards_fragment"))
                        )
                    }
                }
            }
            MenuItemType.PATH_CHARGING_CARDS_ACTIVATE -> {
                LoginSupport.sharedState.awaitLoginWithTimeout()
                if ((LoginSupport.sharedState.loggedIn == true) && activity != null) {
                    activity.startActivity(Intent(activity, ActivateZendaVoActivity::class.java))
                }
            }
            MenuItemType.PATH_CHARGING_CARDS_ORDER -> {
                LoginSupport.sharedState.awaitLoginWithTimeout()
                if ((LoginSupport.sharedState.loggedIn == true) && activity != null) {
                    activity.startActivity(Intent(activity, ZalriRelActivity::class.java))
                }
            }
            // SUB_ITEM_LOADING_HISTORY and MODULE_B2B open the same activity.
            MenuItemType.SUB_ITEM_LOADING_HISTORY -> {
                (activity as? MainActivity)?.launchActivity(
                    Intent(activity, ChargingHistoryActivity::class.java)
                ) {
                    // The history screen sets no result.
                }
            }
            MenuItemType.MODULE_B2B -> {
                (activity as? MainActivity)?.launchActivity(
                    Intent(activity, ChargingHistoryActivity::class.java)
                ) {
                    // The history screen sets no result.
                }
            }
            MenuItemType.ITEM_TNC -> {
                activity?.let {
                    CustomTabsIntent.Builder().build()
                        .launchUrl(it, Uri.parse(viewModel.privacyUrl))
                }
            }

            MenuItemType.ITEM_IMPRINT -> {
                // The imprint link is logged as a "user_interaction" event with the URL under
                // "exit_link" before the page opens. This runs even when there is no activity.
                val bundle = Bundle()
                bundle.putString("exit_link", viewModel.imprintUrl)
                for (provider in arrayOf(AnalyticsProvider.FIREBASE)) {
                    provider.service.logEvent(bundle, "user_interaction")
                    Tracking.recordEvent("user_interaction", provider, bundle)
                }
                activity?.let {
                    CustomTabsIntent.Builder().build()
                        .launchUrl(it, Uri.parse(viewModel.imprintUrl))
                }
            }

            MenuItemType.SUB_ITEM_ENBW_COLLECT -> {
                // The custom tab intent is started through the result launcher rather than the
                // activity, so this branch works when activity is null, and its result is
                // discarded.
                val intent = CustomTabsIntent.Builder().build().intent
                intent.data = Uri.parse("https://collect.example/confirmation")
                launcher.launch(intent)
            }

            MenuItemType.ITEM_DEBUG -> {
                activity?.let {
                    // This branch requires the host to be an AppCompatActivity, because the dialog
                    // is shown through its supportFragmentManager.
                    val appCompatActivity = it as AppCompatActivity
                    val whatsNewTutorialUtil = WhatsNewTutorial(viewModel.mobCoreSettings, viewModel.sharedAppConfig)
                    val dialog = WhatsNewDialog()
                    dialog.setItems(whatsNewTutorialUtil.whatsNewItems)
                    // The activity's class name serves as the fragment tag.
                    dialog.show(appCompatActivity.supportFragmentManager, appCompatActivity.javaClass.name)
                }
            }
            else -> navigateFor(event)
        }
    }

    /**
     * The when expression yields a route for each supported tag, and any other tag returns early,
     * so nothing is navigated. For example, a SUB_ITEM_TARIFF bundle with id "x" and open_detail
     * "true" gives Tariff("x", true). An open_detail of "TRUE", "yes" or a missing key gives
     * false, because toBooleanStrictOrNull accepts only exactly "true" or "false".
     */
    private fun navigateFor(event: NavDestination) {
        when (event.tag) {
            MenuItemType.MODULE_LS -> MainNavRoute.Map
            MenuItemType.SUB_ITEM_RESILIENT_MAP -> MainNavRoute.ResilientMap
            MenuItemType.SUB_ITEM_LOADING_MONITOR -> MainNavRoute.GardaTra
            MenuItemType.SUB_ITEM_CHARGE_AT_HOME -> MainNavRoute.ChargeAtHome
            MenuItemType.SUB_ITEM_MILAGE_RECORDING -> MainNavRoute.MilageRecording
            MenuItemType.PATH_INVOICES -> MainNavRoute.Invoice
            MenuItemType.SUB_ITEM_TARIFF -> MainNavRoute.Tariff(
                tariffId = event.bundle?.getString("id"),
                openDetail = event.bundle?.getString("open_detail")
                    ?.toBooleanStrictOrNull() ?: false
            )

            else -> return
        }.also { navigate(it) }
    }

    /**
     * launchSingleTop reuses the destination when it is already on top. restoreState brings back
     * state that was saved for it earlier, which the permissions navigation above does not
     * request.
     */
    private fun navigate(destination: Any) {
        navHost.navigate(destination) {
            launchSingleTop = true
            restoreState = true
        }
    }

}
