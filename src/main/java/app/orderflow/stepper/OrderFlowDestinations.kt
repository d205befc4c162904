package app.orderflow.stepper

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.navigation
import app.ui.NavGraphBuilderLambda
import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowGraphRoute
import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowNavRoute

/**
 * The destinations of the order flow host: the order flow steps, as the nested graph
 * OrderFlowGraphRoute that starts with the user data step (the first step of OrderFlowStep). The
 * steps, their transitions and the navigation between them are registered by the order flow graph
 * builder (NavGraphBuilderLambda, case 1); the host's navigator leaves the flow.
 */
internal fun NavGraphBuilder.orderFlowDestinations(fragment: ComposeHostFragment, navController: NavHostController) {
    navigation<OrderFlowGraphRoute>(startDestination = OrderFlowNavRoute.OrderFlowEnterUserDataRoute) {
        NavGraphBuilderLambda(
            // onNext of the user data step: the address step follows.
            { navController.navigate(OrderFlowNavRoute.OrderFlowEnterAddressDataRoute) },
            navController,
            // A confirmed failed credit check ends the flow.
            { fragment.trackingService.navigateBack() },
            // The alternative business tariff's page is opened through the host's navigator.
            { url: String -> fragment.trackingService.emitUrl(url) },
            // Leaving the flow from a step.
            { fragment.trackingService.navigateBack() },
            fragment.viewModel,
            // The confirmed order closes the host.
            { _: Any? -> fragment.trackingService.emitReady() },
            1
        ).invoke(this)
    }
}
