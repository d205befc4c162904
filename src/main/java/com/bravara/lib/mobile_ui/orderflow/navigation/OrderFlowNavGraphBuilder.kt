package com.bravara.lib.mobile_ui.orderflow.navigation

import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowNavLambda
import android.app.Activity
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.bravara.lib.mobile_ui.onboarding.navigation.OnboardingNavRoute
import content.OrderFlowAnimatedScopeHolder
import launching.ActivityLauncher
import navhelpers.NavDestinations
import navsteps.NavStepLambda
import session.SessionStore
import tariff4.TariffManagementContext
import app.navigation4.ScaleTransitions
import app.navigation4.SlideTransitions
import transitions.TransitionFactory

/**
 * Invoking this registers every order-flow destination on the given NavGraphBuilder and hands each
 * destination's content the constructor values it needs.
 */
class OrderFlowNavGraphBuilder(
    val viewModelFactory: OrderFlowViewModelFactory,
    val navController: NavHostController,
    val isNewCustomer: Boolean,
    val viewModel: TariffManagementContext,
    val sessionStore: SessionStore,
    val activity: Activity,
    val launcher: ActivityLauncher,
    val onBackPressed: () -> Unit,
    val onFinished: (String) -> Unit
) : (NavGraphBuilder) -> Unit {
    /**
     * Each destination takes four TransitionFactory values built from one transition set with
     * indices 0 to 3. The tariff overview, step, details and join-code screens use the slide set.
     */
    override fun invoke(graphBuilder: NavGraphBuilder) {
        val slideTransitions = SlideTransitions
        NavDestinations.addDestination(
            graphBuilder, TariffOverviewRoute::class,
            TransitionFactory(slideTransitions, 0), TransitionFactory(slideTransitions, 1),
            TransitionFactory(slideTransitions, 2), TransitionFactory(slideTransitions, 3),
            l3.d_2(
                41702436,
                OrderFlowComposableLambda(viewModelFactory, navController, isNewCustomer, viewModel, sessionStore, activity, launcher),
                true
            )
        )
        // All NavStep destinations share this one content lambda. Branching by step happens inside
        // OrderFlowBranchLambda, not here.
        NavDestinations.addDestination(
            graphBuilder, NavStep::class,
            TransitionFactory(slideTransitions, 0), TransitionFactory(slideTransitions, 1),
            TransitionFactory(slideTransitions, 2), TransitionFactory(slideTransitions, 3),
            l3.d_2(-2136529075, OrderFlowBranchLambda(sessionStore, navController, isNewCustomer, viewModel, activity), true)
        )
        NavDestinations.addDestination(
            graphBuilder, TariffDetailsRoute::class,
            TransitionFactory(slideTransitions, 0), TransitionFactory(slideTransitions, 1),
            TransitionFactory(slideTransitions, 2), TransitionFactory(slideTransitions, 3),
            l3.d_2(1453577900, OrderFlowNavLambda(activity, 2), true)
        )
        // Most destinations from here on use the scale set. JoinCodeRoute below still uses the
        // slide set.
        val scaleTransitions = ScaleTransitions
        NavDestinations.addDestination(
            graphBuilder, OrderFlowRoute::class,
            TransitionFactory(scaleTransitions, 0), TransitionFactory(scaleTransitions, 1),
            TransitionFactory(scaleTransitions, 2), TransitionFactory(scaleTransitions, 3),
            l3.d_2(748717579, OrderFlowComposableLambdaHolder(sessionStore, navController, activity, viewModel, 0), true)
        )
        NavDestinations.addDestination(
            graphBuilder, JoinCodeRoute::class,
            TransitionFactory(slideTransitions, 0), TransitionFactory(slideTransitions, 1),
            TransitionFactory(slideTransitions, 2), TransitionFactory(slideTransitions, 3),
            l3.d_2(43857258, OrderFlowAnimatedScopeHolder(sessionStore, 2), true)
        )
        NavDestinations.addDestination(
            graphBuilder, TariffComparisonRoute::class,
            TransitionFactory(scaleTransitions, 0), TransitionFactory(scaleTransitions, 1),
            TransitionFactory(scaleTransitions, 2), TransitionFactory(scaleTransitions, 3),
            l3.d_2(-661003063, NavStepLambda(1, navController, activity), true)
        )
        NavDestinations.addDestination(
            graphBuilder, OrderSummaryStep::class,
            TransitionFactory(scaleTransitions, 0), TransitionFactory(scaleTransitions, 1),
            TransitionFactory(scaleTransitions, 2), TransitionFactory(scaleTransitions, 3),
            l3.d_2(-1365863384, OrderFlowRouteContent(navController, 0), true)
        )
        // onBackPressed reaches only this destination. No other content lambda here receives it.
        NavDestinations.addDestination(
            graphBuilder, OnboardingNavRoute.AuthRequiredRoute::class,
            TransitionFactory(scaleTransitions, 0), TransitionFactory(scaleTransitions, 1),
            TransitionFactory(scaleTransitions, 2), TransitionFactory(scaleTransitions, 3),
            l3.d_2(-2070723705, OrderFlowComposableLambdaHolder(navController, activity, sessionStore, onBackPressed), true)
        )
        NavDestinations.addDestination(
            graphBuilder, OnboardingNavRoute.OrderMotivationRoute::class,
            TransitionFactory(scaleTransitions, 0), TransitionFactory(scaleTransitions, 1),
            TransitionFactory(scaleTransitions, 2), TransitionFactory(scaleTransitions, 3),
            l3.d_2(1519383270, OrderFlowCaptureLambda(activity, 0, sessionStore, navController), true)
        )
        // AddressStep passes null for all four transitions, unlike every other destination here.
        // It is also the only destination that receives onFinished.
        NavDestinations.addDestination(
            graphBuilder, AddressStep::class,
            null, null, null, null,
            l3.d_2(-622269375, OrderFlowComposable(navController, isNewCustomer, viewModel, onFinished), true)
        )
    }
}
