package app.orderflow.stepper

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowRouteSerializer
import com.bravara.lib.mobile_ui.orderflow.navigation.registerOrderFlowGraph
import kotlinx.serialization.json.Json
import tariff4.TariffManagementContext

/**
 * The destinations of the order flow host: the order flow graph (DetailsStep), opened on the route
 * that the fragment's argument arg_start_destination holds as JSON (ProfileFragment.startOrderFlow:
 * the join code screen with the link's code); the host's navigator moves between its screens and
 * leaves the flow.
 */
internal fun NavGraphBuilder.orderFlowDestinations(fragment: ComposeHostFragment, navController: NavHostController) {
    val arguments = fragment.requireArguments()
    // A missing argument throws IllegalStateException, and malformed JSON throws from decodeFromString.
    val startDestination = arguments.getString("arg_start_destination")
        ?: throw IllegalStateException("Missing startDestination argument")
    registerOrderFlowGraph(
        activity = fragment.requireActivity(),
        navHostController = navController,
        lifecycleOwnerNavigator = fragment.trackingService,
        startDestination = Json.decodeFromString(OrderFlowRouteSerializer.serializer(), startDestination),
        isNewCustomer = arguments.getBoolean("arg_is_from_profile"),
        tariffManagementContext = TariffManagementContext.Default,
        // The confirmed order closes the host.
        onOrderFlowSuccess = { fragment.trackingService.emitReady() },
    )
}
