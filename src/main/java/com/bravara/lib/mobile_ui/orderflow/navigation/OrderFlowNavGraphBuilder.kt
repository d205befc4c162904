/*
 * Registers the order flow's destinations on a NavGraphBuilder, one composable per route type,
 * each with content built from the constructor's fields. The class is itself a function taking
 * NavGraphBuilder, so it can be handed to a navigation host as its graph-building block. State is
 * only what the constructor captures: controller, activity, context, flags and callbacks. A new
 * content object is constructed each time a destination's content lambda runs, not once per graph.
 */
package com.bravara.lib.mobile_ui.orderflow.navigation

import android.app.Activity
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.core.MixedComponent
import app.events3.EventBus
import app.ui.BooleanCallbackLambda
import com.bravara.lib.mobile_ui.onboarding.navigation.OnboardingNavRoute
import content.OrderFlowAnimatedScopeHolder
import menu2.MenuItemType
import navsteps.NavStepLambda
import tariff4.TariffManagementContext
import app.navigation4.ComposableRouteAdapter
import app.navigation4.ScaleTransitions
import app.navigation4.SlideTransitions

/**
 * startDestination and eventBus reach only the TariffOverviewRoute content, and isNewCustomer
 * reaches only the overview, AdvantageTariffRoute, JoinCodeRoute and AddressStep contents.
 */
class OrderFlowNavGraphBuilder(
    val startDestination: NavRoute,
    val navHostController: NavHostController,
    val isNewCustomer: Boolean,
    val tariffManagementContext: TariffManagementContext,
    val lifecycleOwnerNavigator: MixedComponent,
    val activity: Activity,
    val eventBus: EventBus?,
    val forwardToSubscription: BooleanCallbackLambda?,
    val onOrderFlowSuccess: (MenuItemType?) -> Unit
) : (NavGraphBuilder) -> Unit {
    /**
     * Each destination takes the four transitions of one transition set (enter, exit, pop enter,
     * pop exit). The tariff overview, step, details and join-code screens use the slide set.
     */
    override fun invoke(graphBuilder: NavGraphBuilder) {
        // The destinations' content classes implement a composable function type, which the Compose
        // compiler gives no bridge for the navigation host to call; each is called from a lambda.
        val navController = navHostController
        // The integer given to ComposableRouteAdapter matches the parameter it fills: 0 for enter,
        // 1 for exit, 2 for pop enter, 3 for pop exit.
        val slideTransitions = SlideTransitions
        // This destination uses the trailing-lambda form, and its content comes from
        // OrderFlowComposableLambda.get rather than a constructor.
        graphBuilder.composable<TariffOverviewRoute>(
            enterTransition = ComposableRouteAdapter(slideTransitions, 0), exitTransition = ComposableRouteAdapter(slideTransitions, 1),
            popEnterTransition = ComposableRouteAdapter(slideTransitions, 2), popExitTransition = ComposableRouteAdapter(slideTransitions, 3),
        ) {
            // eventBus is passed on as it is, so the content can receive null here.
            OrderFlowComposableLambda.get(startDestination, navController, isNewCustomer, tariffManagementContext, lifecycleOwnerNavigator, activity, eventBus)
        }
        // All NavStep destinations share this one content lambda. Branching by step happens inside
        // the content, not here.
        graphBuilder.composable<AdvantageTariffRoute>(
            enterTransition = ComposableRouteAdapter(slideTransitions, 0), exitTransition = ComposableRouteAdapter(slideTransitions, 1),
            popEnterTransition = ComposableRouteAdapter(slideTransitions, 2), popExitTransition = ComposableRouteAdapter(slideTransitions, 3),
            content = { OrderFlowComposable(lifecycleOwnerNavigator, navController, isNewCustomer, tariffManagementContext, activity)(this, it) }
        )
        // OrderFlowNavLambda gets only the activity, the integer 2 and the controller, with
        // neither the tariff context nor the customer flag.
        graphBuilder.composable<TariffDetailsRoute>(
            enterTransition = ComposableRouteAdapter(slideTransitions, 0), exitTransition = ComposableRouteAdapter(slideTransitions, 1),
            popEnterTransition = ComposableRouteAdapter(slideTransitions, 2), popExitTransition = ComposableRouteAdapter(slideTransitions, 3),
            content = { OrderFlowNavLambda(activity, 2, navController)(this, it) }
        )
        // Every later destination except JoinCodeRoute and AddressStep takes this scale set.
        val scaleTransitions = ScaleTransitions
        // OrderFlowComposableBranches is built here with lifecycleOwnerNavigator first and the
        // integer 0. AuthRequiredRoute below uses a different argument list of the same class,
        // with the controller first and a callback last.
        graphBuilder.composable<OrderFlowRoute>(
            enterTransition = ComposableRouteAdapter(scaleTransitions, 0), exitTransition = ComposableRouteAdapter(scaleTransitions, 1),
            popEnterTransition = ComposableRouteAdapter(scaleTransitions, 2), popExitTransition = ComposableRouteAdapter(scaleTransitions, 3),
            content = { OrderFlowComposableBranches(lifecycleOwnerNavigator, navController, activity, tariffManagementContext, 0)(this, it) }
        )
        // The view model comes from getOrderFlowSharedViewModel, using the controller, customer
        // flag and tariff context. It is handed to OrderFlowAnimatedScopeHolder along with
        // lifecycleOwnerNavigator and the integer 2.
        graphBuilder.composable<JoinCodeRoute>(
            enterTransition = ComposableRouteAdapter(slideTransitions, 0), exitTransition = ComposableRouteAdapter(slideTransitions, 1),
            popEnterTransition = ComposableRouteAdapter(slideTransitions, 2), popExitTransition = ComposableRouteAdapter(slideTransitions, 3),
            content = { OrderFlowAnimatedScopeHolder(lifecycleOwnerNavigator, 2, getOrderFlowSharedViewModel(navController, isNewCustomer, tariffManagementContext))(this, it) }
        )
        // NavStepLambda receives the integer 1, the controller and the activity, and nothing from
        // the tariff context.
        graphBuilder.composable<TariffComparisonRoute>(
            enterTransition = ComposableRouteAdapter(scaleTransitions, 0), exitTransition = ComposableRouteAdapter(scaleTransitions, 1),
            popEnterTransition = ComposableRouteAdapter(scaleTransitions, 2), popExitTransition = ComposableRouteAdapter(scaleTransitions, 3),
            content = { NavStepLambda(1, navController, activity)(this, it) }
        )
        // OrderSummaryStep content needs only the controller and the integer 0.
        graphBuilder.composable<OrderSummaryStep>(
            enterTransition = ComposableRouteAdapter(scaleTransitions, 0), exitTransition = ComposableRouteAdapter(scaleTransitions, 1),
            popEnterTransition = ComposableRouteAdapter(scaleTransitions, 2), popExitTransition = ComposableRouteAdapter(scaleTransitions, 3),
            content = { OrderFlowRouteContent(navController, 0)(this, it) }
        )
        // forwardToSubscription reaches only this destination. No other content here receives it;
        // without one, continuing after sign-in forwards nowhere.
        graphBuilder.composable<OnboardingNavRoute.AuthRequiredRoute>(
            enterTransition = ComposableRouteAdapter(scaleTransitions, 0), exitTransition = ComposableRouteAdapter(scaleTransitions, 1),
            popEnterTransition = ComposableRouteAdapter(scaleTransitions, 2), popExitTransition = ComposableRouteAdapter(scaleTransitions, 3),
            content = { OrderFlowComposableBranches(navController, activity, lifecycleOwnerNavigator, forwardToSubscription ?: {})(this, it) }
        )
        // OrderMotivationRoute belongs to the onboarding routes but is registered in this
        // order-flow graph. Its content gets the activity, 0, lifecycleOwnerNavigator and the
        // controller.
        graphBuilder.composable<OnboardingNavRoute.OrderMotivationRoute>(
            enterTransition = ComposableRouteAdapter(scaleTransitions, 0), exitTransition = ComposableRouteAdapter(scaleTransitions, 1),
            popEnterTransition = ComposableRouteAdapter(scaleTransitions, 2), popExitTransition = ComposableRouteAdapter(scaleTransitions, 3),
            content = { OrderFlowCaptureLambda(activity, 0, lifecycleOwnerNavigator, navController)(this, it) }
        )
        // AddressStep passes no transitions, unlike every other destination here. It is also the
        // only destination that receives onOrderFlowSuccess.
        graphBuilder.composable<AddressStep>(
            content = { OrderFlowComposable(navController, isNewCustomer, tariffManagementContext, onOrderFlowSuccess)(this, it) }
        )
    }
}
