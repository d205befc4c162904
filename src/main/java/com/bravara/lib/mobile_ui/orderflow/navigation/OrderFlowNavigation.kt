package com.bravara.lib.mobile_ui.orderflow.navigation

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import auth2.AuthRequirementTrigger
import app.ui.BooleanCallbackLambda
import com.bravara.lib.mobile_ui.orderflow.OrderFlowSharedViewModel
import app.core.MixedComponent
import app.events3.EventBus
import androidx.navigation.compose.navigation
import menu2.MenuItemType
import navigation.NavigateUpWithResult
import tariff4.NavigationEventPopUp
import tariff4.TariffManagementContext

/**
 * Registers the order flow as a nested navigation graph with the route [DetailsStep].
 */
fun NavGraphBuilder.registerOrderFlowGraph(
    activity: Activity,
    navHostController: NavHostController,
    lifecycleOwnerNavigator: MixedComponent,
    eventBus: EventBus? = null,
    startDestination: NavRoute,
    isNewCustomer: Boolean,
    tariffManagementContext: TariffManagementContext,
    onOrderFlowSuccess: ((MenuItemType?) -> Unit),
    forwardToSubscription: BooleanCallbackLambda? = null
) {
    // The graph's own route is DetailsStep, while startDestination is the first screen inside it;
    // getOrderFlowSharedViewModel looks up the DetailsStep entry, so this route must not change.
    navigation(
        startDestination = startDestination,
        builder = OrderFlowNavGraphBuilder(
            startDestination = startDestination,
            navHostController = navHostController,
            isNewCustomer = isNewCustomer,
            tariffManagementContext = tariffManagementContext,
            lifecycleOwnerNavigator = lifecycleOwnerNavigator,
            activity = activity,
            eventBus = eventBus,
            forwardToSubscription = forwardToSubscription,
            onOrderFlowSuccess = onOrderFlowSuccess,
        ),
        route = DetailsStep::class,
    )
}

/**
 * Emits a navigate-up event carrying the onboarding auth result.
 *
 * The requirement, if any, is passed as its encoded string.
 */
fun sendOnboardingAuthResult(
    navigator: MixedComponent,
    authRequirement: AuthRequirementTrigger?
) {
    // With no requirement the data Intent is null, but the result code is still RESULT_OK.
    val result = authRequirement?.let {
        Intent().apply {
            putExtra("onboarding_auth_requirement_trigger", it.encodeToString())
        }
    }
    navigator.secondaryNavController.tryEmit(
        NavigateUpWithResult(
            results = bundleOf(
                "onboarding_auth_required_result" to ActivityResult(
                    Activity.RESULT_OK,
                    result,
                ),
            ),
        ),
    )
}

/**
 * Get or create the OrderFlowSharedViewModel scoped to the DetailsStep back stack entry.
 */
@Composable
fun getOrderFlowSharedViewModel(
    navController: NavHostController,
    isNewCustomer: Boolean,
    tariffManagementContext: TariffManagementContext,
    tariffId: String? = null,
    openTariffDetail: Boolean = false
): OrderFlowSharedViewModel {
    // getBackStackEntry throws if DetailsStep is not on the back stack, so this may only be called
    // from screens inside the order flow graph.
    val backStackEntry = remember(navController) { navController.getBackStackEntry(DetailsStep.INSTANCE) }
    val viewModel = hiltViewModel<OrderFlowSharedViewModel>(viewModelStoreOwner = backStackEntry)
    // Only the first caller seeds the shared state; later calls and recompositions keep values
    // changed during the flow, so their arguments are ignored.
    if (!viewModel.hasNavigated) {
        viewModel.mutableState.value = viewModel.mutableState.value.copy(isFromProfile = isNewCustomer)
        // initialTariffManagementContext keeps the starting context even if
        // tariffManagementContext is replaced later.
        viewModel.mutableState.value = viewModel.mutableState.value.copy(tariffManagementContext = tariffManagementContext, initialTariffManagementContext = tariffManagementContext)
        if (tariffManagementContext is NavigationEventPopUp) {
            viewModel.applyPrineNo(theme = viewModel.defaultTheme)
        }
        viewModel.mutableState.value = viewModel.mutableState.value.copy(tariffId = tariffId)
        viewModel.mutableState.value = viewModel.mutableState.value.copy(openTariffDetail = openTariffDetail)
        // Set only after every field is seeded.
        viewModel.hasNavigated = true
    }
    return viewModel
}

/**
 * Forces the TariffOverviewRoute to refresh by setting a flag on its back stack entry
 * and popping back to it.
 *
 * If the start destination is [DetailsStep], the [TariffOverviewRoute] node is used as target,
 * otherwise the start destination itself. Nothing happens if the target has no route.
 */
fun NavHostController.refreshTariffOverview() {
    // When the order flow graph is itself the start destination, the overview node inside it is
    // the target; otherwise the start destination is taken as the overview. A missing node throws.
    val targetDestination = if (graph.findStartDestination().hasRoute(DetailsStep::class)) {
        graph.findNode<TariffOverviewRoute>()
    } else {
        graph.findStartDestination()
    } ?: error("TariffOverviewRoute is not start destination")

    // A target without a route returns silently here, whereas notifyTariffChanged throws.
    val targetRoute = targetDestination.route ?: return

    // getBackStackEntry throws when the entry is absent; that is turned into an error with a
    // clearer message.
    val backStackEntryResult = runCatching { getBackStackEntry(targetRoute) }.getOrNull()
    if (backStackEntryResult == null) error("TariffOverviewRoute backstack entry not found")
    // The flag is written before popping so the overview finds it when it becomes current again;
    // inclusive = false keeps that entry and its saved state.
    backStackEntryResult.savedStateHandle["tariff_overview_force_refresh"] = true
    popBackStack(targetRoute, inclusive = false)
}

/**
 * Navigates to [AddressStep].
 */
fun NavHostController.navigateToOrderFlowRoute() {
    navigate(AddressStep.INSTANCE)
}

/**
 * Notifies the target screen that the tariff has changed.
 *
 * The target is the [TariffOverviewRoute] node if the start destination is [DetailsStep],
 * otherwise the start destination itself. The tariff name is stored on the target's
 * back stack entry (if it exists) and published as fragment result, then the
 * back stack is popped to the target.
 */
fun NavHostController.notifyTariffChanged(
    activity: FragmentActivity,
    tariffName: String
) {
    // Same target selection as refreshTariffOverview.
    val targetDestination = if (graph.findStartDestination().hasRoute(DetailsStep::class)) {
        graph.findNode<TariffOverviewRoute>()
    } else {
        graph.findStartDestination()
    } ?: error("Target destination not found in NavGraph")

    val targetRoute = targetDestination.route
        ?: error("Target destination has no route")

    // Unlike refreshTariffOverview, a missing back stack entry is tolerated and the fragment
    // result is still published.
    val backStackEntryResult = runCatching { getBackStackEntry(targetRoute) }.getOrNull()
    if (backStackEntryResult != null)
        backStackEntryResult.savedStateHandle?.set("tariff_changed", tariffName)
    activity.supportFragmentManager.setFragmentResult(
        "tariff_changed",
        bundleOf(
            "tariff_changed_tariff_name" to tariffName
        )
    )
    // Popped only after both results are posted.
    popBackStack(targetRoute, inclusive = false)
}
