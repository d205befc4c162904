/*
 * Turns each tariff-details event into one side effect: restarting the main activity, logging out,
 * emitting a route, calling the order callback, tracking a screen view, or setting one of three
 * boolean flags to true.
 */
package app.tariff3

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.core.os.bundleOf
import app.analytics.TrackingUtils
import app.core.Navigator
import com.bravara.lib.mobile_ui.features.tariff.presentation.tariffdetails.TariffDetailsViewModel
import com.bravara.lib.mobile_ui.orderflow.navigation.AdvantageTariffRoute
import navigation.OpenActivityByIntent
import tariff4.NavigationEventPopUp

private fun handleNavigationEvent(
    navigationEvent: TariffStateItem,
    navigator: Navigator,
    context: Context,
    onLogout: () -> Unit,
    onNavigateToOrder: (String) -> Unit,
    viewModel: TariffDetailsViewModel,
    terminationFlag: MutableState<Boolean>,
    switchFlag: MutableState<Boolean>,
    errorFlag: MutableState<Boolean>,
) {
    when (navigationEvent) {
        ContractTermination -> {
            // The clear-task and new-task flags replace the current task, so the main activity
            // starts fresh with the ContractTermination extra set to true. The intent goes through
            // the navigator's command stream rather than being started here.
            val intent = Intent(Intent.ACTION_MAIN).apply {
                component = ComponentName(context.applicationContext.packageName, "com.bravara.lib.mobile_ui.main.MainActivity")
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                putExtras(bundleOf("ContractTermination" to true))
            }
            navigator.commands.tryEmit(OpenActivityByIntent(intent))
        }
        Logout -> onLogout()
        is NavigateAdvantageTariffScreen -> {
            val isFromOrderFlow = navigationEvent.isInOrderFlow
            val advantageTariff = navigationEvent.advantageTariff
            // The route arguments come straight from the event, and partnerKey is null when the
            // tariff has no partner product information.
            navigator.emitRoute(AdvantageTariffRoute(
                isFromOrderFlow, advantageTariff.productId, advantageTariff.tariffId,
                advantageTariff.name, advantageTariff.partnerProductInformation?.partnerKey
            ))
        }
        is TariffBookedEvent -> onNavigateToOrder(navigationEvent.tariffId)
        is TariffNameSet -> {
            // Pop-up sources log one fixed screen name with the tariff as a parameter. Other
            // sources put the name into the screen name, so Basic gives tariff_overview_Basic.
            if (viewModel.source is NavigationEventPopUp) {
                TrackingUtils.trackScreen("orderFlow_tariff_overview_details", parameters = bundleOf("tariff" to navigationEvent.tariffName))
            } else {
                TrackingUtils.trackScreen("tariff_overview_[tariffName]".replace("[tariffName]", navigationEvent.tariffName))
            }
        }
        is TerminationEvent -> terminationFlag.value = true
        is SwitchEvent -> switchFlag.value = true
        is ErrorEvent -> errorFlag.value = true
    }
}
