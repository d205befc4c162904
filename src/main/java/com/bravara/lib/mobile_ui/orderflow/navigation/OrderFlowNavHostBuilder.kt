/*
 * One class serves as three different function values, chosen by variant. With variant 0 it is a
 * Boolean callback: false calls f on the controller, and true calls refreshTariffOverview with the
 * session store and null. With variant 1 it adds a nested navigation for DataServicesRoute and
 * DataServicesGraph, whose body is a new instance of this class with variant 2. Any other variant
 * registers the data-services and permissions destinations, then the opt-in destinations. The
 * argument is typed Any? and cast per variant, so callers must pass a Boolean for 0 and a
 * NavGraphBuilder otherwise.
 */
package com.bravara.lib.mobile_ui.orderflow.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.bravara.lib.mobile_ui.optin.navigation.OptInNavGraphBuilder
import content.OrderFlowAnimatedScopeHolder
import dataservices.DataServicesDetailRoute
import dataservices.DataServicesGraph
import dataservices.DataServicesInfoRoute
import dataservices.DataServicesRoute
import dataservicesui.DataServicesContent
import navcallbacks.NavControllerCallback
import navhelpers.NavDestinations
import navscreens.NavScreens
import app.permissions6.PermissionsDetailRoute
import permissions.PermissionsOverviewRoute
import session.SessionStore
import app.navigation4.ScaleTransitions
import app.navigation4.SlideTransitions
import transitions.TransitionFactory

class OrderFlowNavHostBuilder(
    val navController: NavHostController,
    val sessionStore: SessionStore,
    val variant: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (variant) {
            0 -> {
                // The non-nullable cast throws if value is null or not a Boolean.
                if (!(value as Boolean)) {
                    navController.f()
                } else {
                    refreshTariffOverview(sessionStore, null)
                }
            }
            1 -> {
                val graphBuilder = value as NavGraphBuilder
                // The nested builder is this class again with variant 2, so the destinations from
                // the else branch are added within this nested navigation.
                NavScreens.addNavigation(
                    graphBuilder,
                    DataServicesRoute,
                    OrderFlowNavHostBuilder(navController, sessionStore, 2),
                    DataServicesGraph::class
                )
            }
            else -> {
                // Every variant other than 0 and 1 lands here, not only 2.
                val graphBuilder = value as NavGraphBuilder
                val slideTransitions = SlideTransitions
                // DataServicesRoute is the only destination in this branch with slide transitions;
                // the other four use the scale set.
                NavDestinations.addDestination(
                    graphBuilder, DataServicesRoute::class,
                    TransitionFactory(slideTransitions, 0), TransitionFactory(slideTransitions, 1),
                    TransitionFactory(slideTransitions, 2), TransitionFactory(slideTransitions, 3),
                    l3.d_2(1347439824, DataServicesContent(navController, sessionStore, 1), true)
                )
                val scaleTransitions = ScaleTransitions
                NavDestinations.addDestination(
                    graphBuilder, DataServicesDetailRoute::class,
                    TransitionFactory(scaleTransitions, 0), TransitionFactory(scaleTransitions, 1),
                    TransitionFactory(scaleTransitions, 2), TransitionFactory(scaleTransitions, 3),
                    l3.d_2(1587274311, OrderFlowAnimatedScopeHolder(sessionStore, 5), true)
                )
                // DataServicesContent is used twice, with 1 for DataServicesRoute and 2 for
                // PermissionsDetailRoute. OrderFlowAnimatedScopeHolder gets the session store with
                // 5, 6 and 7 for the remaining routes.
                NavDestinations.addDestination(
                    graphBuilder, PermissionsDetailRoute::class,
                    TransitionFactory(scaleTransitions, 0), TransitionFactory(scaleTransitions, 1),
                    TransitionFactory(scaleTransitions, 2), TransitionFactory(scaleTransitions, 3),
                    l3.d_2(-1441622200, DataServicesContent(navController, sessionStore, 2), true)
                )
                NavDestinations.addDestination(
                    graphBuilder, DataServicesInfoRoute::class,
                    TransitionFactory(scaleTransitions, 0), TransitionFactory(scaleTransitions, 1),
                    TransitionFactory(scaleTransitions, 2), TransitionFactory(scaleTransitions, 3),
                    l3.d_2(-175551415, OrderFlowAnimatedScopeHolder(sessionStore, 6), true)
                )
                NavDestinations.addDestination(
                    graphBuilder, PermissionsOverviewRoute::class,
                    TransitionFactory(scaleTransitions, 0), TransitionFactory(scaleTransitions, 1),
                    TransitionFactory(scaleTransitions, 2), TransitionFactory(scaleTransitions, 3),
                    l3.d_2(1090519370, OrderFlowAnimatedScopeHolder(sessionStore, 7), true)
                )
                // The opt-in destinations go last into the same builder, with a
                // NavControllerCallback built from the controller and 25.
                OptInNavGraphBuilder.addDestinations(graphBuilder, navController, NavControllerCallback(navController, 25))
            }
        }
    }
}
