package com.bravara.lib.mobile_ui.main.navigation

import accesstarget.DefaultAccessTarget
import accesstarget.FragmentsAccessTarget
import accesstarget.LoginAccessTarget
import app.accessmanagement.ActivityInjector
import analytics.AnalyticsLogger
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
import com.bravara.lib.mobile_ui.main.MenuViewModel
import com.bravara.lib.mobile_ui.settings.SettingsActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import menu2.MenuItemMap
import menu2.MenuItemType
import menu2.NavDestination
import app.connection.ConnectionState
import whatsnew.WhatsNewDialog
import whatsnew.WhatsNewDialogHolder

class NavigationEventCollector(
    private val activity: Activity?,
    private val launcher: ActivityResultLauncher<Intent>,
    private val viewModel: MenuViewModel,
    private val navHost: NavHostController
) : FlowCollector<NavDestination> {

    /**
     * Collection is sequential, so the next destination is not handled until this one's handler,
     * including any awaits inside it, returns.
     */
    override suspend fun emit(event: NavDestination) {
        handleEvent(event)
    }

    private suspend fun handleEvent(event: NavDestination) {
        // Analytics are logged before any navigation, and only for kinds listed in MenuItemMap. A
        // menu tap is therefore logged even when a login check below opens nothing.
        MenuItemMap.menuItems[event.kind]?.let {
            val bundle = bundleOf("menu_interaction" to it)
            for (provider in arrayOf(AnalyticsProvider.FIREBASE)) {
                provider.service.logEvent(bundle, "menu")
                AnalyticsLogger.log("menu", provider, bundle)
            }
        }

        // Activity-based destinations are handled here. Everything else goes to navigateFor.
        when (event.kind) { // Here we handle navDestinations which are not supported via Compose, but by activities
            MenuItemType.FAQ -> activity?.startActivity(Intent(activity, FaqActivity::class.java))
            MenuItemType.SETTINGS -> activity?.startActivity(
                Intent(
                    activity,
                    SettingsActivity::class.java
                )
            )
            // This runs only if the activity implements ActivityInjector. Otherwise the tap does
            // nothing.
            MenuItemType.MESSAGE_CENTER -> (activity as? ActivityInjector)?.launchActivity(
                Intent(activity, AirshipMessageCenterActivity::class.java)
            ) {
                viewModel.refreshMessageCenter()
            }
            MenuItemType.ACCESS_MANAGEMENT -> activity?.let {
                AccessManagementActivity.start(it, DefaultAccessTarget)
            }
            MenuItemType.ACCOUNT -> {
                ConnectionState.sharedState.awaitLoginWithTimeout()
                if (ConnectionState.sharedState.isLoggedIn && activity != null) {
                    AccessManagementActivity.start(activity, DefaultAccessTarget)
                }
            }
            MenuItemType.PERMISSIONS -> {
                ConnectionState.sharedState.awaitLoginWithTimeout()
                if (activity != null) {
                    // When logged out, this opens the login target. The other login-guarded
                    // entries open nothing.
                    if (!ConnectionState.sharedState.isLoggedIn) {
                        AccessManagementActivity.start(activity, LoginAccessTarget)
                    } else {
                        // Unlike navigate(), this does not set restoreState, so Permissions always
                        // starts fresh.
                        navHost.navigate(MainNavRoute.Permissions) {
                            launchSingleTop = true
                        }
                    }
                }
            }
            MenuItemType.CHARGING_CARDS -> {
                ConnectionState.sharedState.awaitLoginWithTimeout()
                if (ConnectionState.sharedState.isLoggedIn) {
                    // join() suspends until the account refresh finishes, so the screen opens
                    // after it. The job runs in the view model's scope, so cancelling this
                    // collector stops only the wait, not the refresh.
                    viewModel.viewModelScope.launch { viewModel.refreshAccountData() }.join()
                    if (activity != null) {
                        AccessManagementActivity.start(
                            activity,
                            FragmentsAccessTarget(listOf("am_profile_fragment", "am_charging_cards_fragment"))
                        )
                    }
                }
            }
            MenuItemType.CHARGING_CARDS_ACTIVATE -> {
                ConnectionState.sharedState.awaitLoginWithTimeout()
                if (ConnectionState.sharedState.isLoggedIn && activity != null) {
                    activity.startActivity(Intent(activity, ActivateZendaVoActivity::class.java))
                }
            }
            MenuItemType.CHARGING_CARDS_ORDER -> {
                ConnectionState.sharedState.awaitLoginWithTimeout()
                if (ConnectionState.sharedState.isLoggedIn && activity != null) {
                    activity.startActivity(Intent(activity, ZalriRelActivity::class.java))
                }
            }
            // CHARGING_HISTORY and CHARGING_HISTORY_2 open the same activity with the same bundle.
            MenuItemType.CHARGING_HISTORY -> {
                (activity as? ActivityInjector)?.launchActivity(
                    Intent(activity, ChargingHistoryActivity::class.java)
                ) {
                    it.putBundle(viewModel, activity)
                }
            }
            MenuItemType.CHARGING_HISTORY_2 -> {
                (activity as? ActivityInjector)?.launchActivity(
                    Intent(activity, ChargingHistoryActivity::class.java)
                ) {
                    it.putBundle(viewModel, activity)
                }
            }
            MenuItemType.PRIVACY -> {
                activity?.let {
                    CustomTabsIntent.Builder().build()
                        .launchUrl(it, Uri.parse(viewModel.privacyUrl))
                }
            }

            // The exit link is logged even when activity is null and no tab opens.
            MenuItemType.IMPRINT -> {
                val bundle = Bundle()
                bundle.putString("exit_link", viewModel.imprintUrl)
                for (provider in arrayOf(AnalyticsProvider.FIREBASE)) {
                    provider.service.logEvent(bundle, "user_interaction")
                    AnalyticsLogger.log("user_interaction", provider, bundle)
                }
                activity?.let {
                    CustomTabsIntent.Builder().build()
                        .launchUrl(it, Uri.parse(viewModel.imprintUrl))
                }
            }

            MenuItemType.CONFIRMATION -> {
                // This branch uses the launcher rather than the activity, so it runs even when
                // activity is null.
                val intent = CustomTabsIntent.Builder().build().intent
                intent.data = Uri.parse("https://collect.example/confirmation")
                launcher.launch(intent)
            }

            MenuItemType.WHATS_NEW -> {
                activity?.let {
                    // This is a hard cast and throws if the hosting activity is not an
                    // AppCompatActivity.
                    val appCompatActivity = it as AppCompatActivity
                    WhatsNewDialogHolder.activity = appCompatActivity
                    WhatsNewDialogHolder.whatsNewTutorialUtil = viewModel.appFeatures
                    WhatsNewDialogHolder.globalAccountEventBus = viewModel.globalAccountEventBus
                    val dialog = WhatsNewDialog()
                    dialog.show(appCompatActivity.supportFragmentManager, appCompatActivity.javaClass.name)
                    // The holder gets the dialog only after show() has been called. Its other
                    // fields are filled before the dialog is created.
                    WhatsNewDialogHolder.dialog = dialog
                }
            }
            else -> navigateFor(event)
        }
    }

    private fun navigateFor(event: NavDestination) {
        // Kinds without a route here fall through to return and navigate nowhere.
        when (event.kind) {
            MenuItemType.MAP -> MainNavRoute.Map
            MenuItemType.RESILIENT_MAP -> MainNavRoute.ResilientMap
            MenuItemType.CHARGING_MONITOR -> MainNavRoute.GardaTra
            MenuItemType.CHARGE_AT_HOME -> MainNavRoute.ChargeAtHome
            MenuItemType.MILEAGE_RECORDING -> MainNavRoute.MilageRecording
            MenuItemType.INVOICE -> MainNavRoute.Invoice
            // toBooleanStrictOrNull accepts only exactly "true" or "false". "TRUE", "1" or a
            // missing key all give false.
            MenuItemType.TARIFF_DETAIL -> MainNavRoute.Tariff(
                nodeSlug = event.bundle.getString("tariff_detail_id"),
                showDetailsOnEntry = event.bundle.getString("open_detail")
                    ?.toBooleanStrictOrNull() ?: false
            )

            else -> return
        }.also { navigate(it) }
    }

    private fun navigate(destination: Any) {
        // launchSingleTop avoids stacking a second copy of the current destination. restoreState
        // brings back state saved for the destination.
        navHost.navigate(destination) {
            launchSingleTop = true
            restoreState = true
        }
    }

}
