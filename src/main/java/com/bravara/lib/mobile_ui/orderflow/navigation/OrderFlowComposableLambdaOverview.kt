package com.bravara.lib.mobile_ui.orderflow.navigation

import android.app.Activity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.navigation.NavHostController
import app.core.MixedComponent
import app.events3.EventBus
import app.tariff.Tariff
import app.ui7.TariffOverviewScreen
import com.bravara.lib.mobile_ui.auth.accessmanagement.AccessManagementActivity
import com.bravara.lib.mobile_ui.orderflow.OrderFlowSharedViewModel
import kotlinx.coroutines.flow.update
import tariff4.NavigationEventPopUp
import tariff4.TariffManagementContext

/**
 * The tariff overview destination of the order flow graph. OrderFlowComposableLambda.kt also
 * holds a tariff pager page and an order step composable that nothing calls.
 */
object OrderFlowComposableLambda {

    /** Content of the tariff overview destination. */
    @Composable
    operator fun get(
        route: NavRoute,
        navController: NavHostController,
        isLoggedIn: Boolean,
        tariffManagementContext: TariffManagementContext,
        partnerFeatureToggle: MixedComponent,
        activity: Activity,
        eventBus: EventBus?,
    ) {
        // Any route other than TariffOverviewRoute gives a null detail id and openDetail false.
        val overviewRoute = route as? TariffOverviewRoute
        val tariffDetailId = overviewRoute?.tariffDetailId
        val openDetail = overviewRoute?.openDetail ?: false

        val sharedViewModel: OrderFlowSharedViewModel = getOrderFlowSharedViewModel(
            navController,
            isLoggedIn,
            tariffManagementContext,
            tariffDetailId,
            openDetail
        )

        // Action code 2 starts access management with FinishTarget; the chosen tariff ("id") goes to the
        // tariff screen that follows the profile creation.
        val onOpenAccessManagement: (Tariff) -> Unit = remember(activity) { { tariff -> OrderFlowNavAction(activity, 2, bundleOf("id" to tariff.tariffId.toString()))() } }
        val onTariffSelected: (Tariff) -> Unit = remember(navController, sharedViewModel) {
            { tariff -> startOrder(tariff, navController, sharedViewModel) }
        }
        val onNavigateBack: () -> Unit = remember(navController) { { navController.popBackStack() } }
        // Closing a new order: action code 3 goes to main, but only when activity is an OnboardingActivity; in the
        // access management (after the profile creation) code 0 leaves for the profile (the access check restarts).
        val onFinishOnboarding = remember(activity) { OrderFlowNavAction(activity, if (activity is AccessManagementActivity) 0 else 3) }

        TariffOverviewScreen(
            Modifier.fillMaxSize(),
            navController,
            sharedViewModel,
            onOpenAccessManagement,
            onTariffSelected,
            onNavigateBack,
            onFinishOnboarding,
            eventBus,
        )
    }
}

/**
 * Starts the order of [tariff] as the tariff screen's context asks (TariffFragment's
 * arg_is_in_order_flow_context): a new customer's order (NavigationEventPopUp, opened from the
 * profile creation of access management) goes on to the order flow's steps, through the advantage
 * tariff screen when the tariff has a partner (its customer number). Outside a new order a partner
 * tariff is booked on the advantage tariff screen, unless an accepted join code gives its partner
 * key (the details book the tariff with the code and its partner program's tariffs), and any other
 * tariff is changed from its details (TariffDetailsLaunchBlock, TariffBookingSubmitBlock).
 */
fun startOrder(tariff: Tariff, navController: NavHostController, sharedViewModel: OrderFlowSharedViewModel) {
    val state = sharedViewModel.state.value
    val isNewOrder = state.tariffManagementContext is NavigationEventPopUp
    sharedViewModel.mutableState.update { it.copy(tariffId = tariff.tariffId.toString()) }
    when {
        tariff.partnerProductInformation != null && state.joinCodeValidationResult == null -> navController.navigate(
            AdvantageTariffRoute(
                isInOrderFlow = isNewOrder,
                productId = tariff.productId,
                tariffId = tariff.tariffId,
                tariffName = tariff.name,
                partnerKey = tariff.partnerProductInformation?.partnerKey,
            )
        )
        isNewOrder -> navController.navigateToOrderFlowRoute()
        else -> navController.navigate(
            TariffDetailsRoute(
                isFromProfile = state.isFromProfile,
                tariffManagementContext = state.tariffManagementContext.toContext(),
                tariffId = tariff.tariffId.toString(),
                joinCode = state.joinCodeValidationResult?.joinCode,
                partnerProgram = state.joinCodeValidationResult?.partnerProgram,
                initialTariffIndex = null,
            )
        )
    }
}
