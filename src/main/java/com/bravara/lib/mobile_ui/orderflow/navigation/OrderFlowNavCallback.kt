/*
 * Wraps one navigation action in a function object whose branch is fixed by an integer given at
 * construction. Each call casts the untyped argument to the type that branch expects. It then
 * navigates to a route built from the argument, pops back, or registers destinations on a graph
 * builder. A mismatched argument makes the cast throw ClassCastException.
 */
package com.bravara.lib.mobile_ui.orderflow.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navOptions
import app.ui.chargingstation.EmptyPayload
import com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.navigation.CarBrandListRoute
import com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.navigation.CarSelectionRoute
import com.bravara.lib.mobile_ui.sellator.chargingflow.navigation.ChargingFlowNavRoute
import com.bravara.lib.mobile_ui.sellator.recommendation.navigation.RecommendationNavRoute
import com.bravara.lib.mobile_ui.sellator.search.navigation.SearchNavRoute
import com.bravara.lib.mobile_ui.main.navigation.MainNavRoute
import androidx.navigation.compose.composable
import app.sellator.route.RouteEndpoint
import app.serialization.selection.StreetSelectionRoute
import app.summary.SummaryRoute
import app.support.OperatorSupportModel

/**
 * Every call on one instance runs the same branch; any index outside 0 to 11 reaches the else
 * branch.
 */
internal class OrderFlowNavCallback(
    private val navController: NavController,
    private val caseIndex: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        // Only branch 11 accepts null, since the other casts to String throw on null; branch 5
        // ignores the argument.
        when (caseIndex) {
            0 -> {
                navController.navigate(
                    OrderFlowNavRoute.OrderFlowPaymentMethodSelectionRoute(
                        p1 as String,
                    ),
                )
            }

            1 -> {
                navController.navigate(
                    OrderFlowNavRoute.OrderFlowStreetSelectionRoute(
                        p1 as String,
                    ),
                )
            }

            2 -> {
                navController.navigate(RecommendationNavRoute.ChargingFlow(p1 as String))
            }

            3 -> {
                navController.navigate(SearchNavRoute.ChargingLocationDetails(p1 as String))
            }

            4 -> {
                navController.navigate(SearchNavRoute.RouteSearch(p1 as RouteEndpoint))
            }

            // Inclusive false pops entries above the Map destination but keeps Map; without Map on
            // the stack nothing is popped.
            5 -> {
                // Returns to the map screen; the passed flag is not used.
                navController.popBackStack<MainNavRoute.Map>(inclusive = false)
            }

            6 -> {
                navController.navigate(CarBrandListRoute(p1 as String))
            }

            7 -> {
                // launchSingleTop keeps a second copy of the car selection destination from being
                // pushed when it is already on top.
                navController.navigate(
                    CarSelectionRoute(p1 as String),
                    navOptions { launchSingleTop = true },
                )
            }

            8 -> {
                // This branch registers destinations instead of navigating, so it must run while a
                // navigation graph is being built.
                val builder = p1 as NavGraphBuilder
                // Null transitions defer animation to the NavHost defaults; the content lambda
                // builds an OrderFlowRouteContent with index 9 and applies it to the scope and
                // entry.
                builder.composable<EmptyPayload>(enterTransition = null, exitTransition = null, popEnterTransition = null, popExitTransition = null) { entry ->
                    OrderFlowRouteContent(
                        navController,
                        9,
                    )(this, entry)
                }
                // Same pattern for the image gallery route, rendered with index 10.
                builder.composable<ChargingFlowNavRoute.ChargingLocationImageGallery>(
                    enterTransition = null,
                    exitTransition = null,
                    popEnterTransition = null,
                    popExitTransition = null,
                ) { entry ->
                    OrderFlowRouteContent(
                        navController,
                        10,
                    )(this, entry)
                }
            }

            9 -> {
                navController.navigate(
                    ChargingFlowNavRoute.ChargingPointOverview(
                        p1 as String,
                    ),
                )
            }

            10 -> {
                val support = p1 as OperatorSupportModel
                navController.navigate(
                    ChargingFlowNavRoute.OperatorSupport(
                        support.operator,
                        support.supportHotLine,
                        support.supportEmail,
                        support.isHomeOperator,
                    ),
                )
            }

            11 -> {
                // The elvis operator turns a null argument into an empty string before the route
                // is built, and null options mean default navigation.
                navController.navigate(SummaryRoute(p1 as String? ?: ""), null)
            }

            else -> {
                navController.navigate(StreetSelectionRoute(p1 as String), null)
            }
        }
    }
}
