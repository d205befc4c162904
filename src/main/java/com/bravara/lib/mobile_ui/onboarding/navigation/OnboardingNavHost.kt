package com.bravara.lib.mobile_ui.onboarding.navigation

import androidx.compose.runtime.Composable
import androidx.fragment.app.n0_2
import app.core.MixedComponent
import layout.applyLayout
import predicate.util.Modifier2
import predicate.util.ModifierCompanion
import navhost.NavigationHost
import routing.NavigationController

@Composable
fun OnboardingNavHost(
    modifier: Modifier2,
    navHostController: n0_2,
    component: MixedComponent,
    navController: NavigationController,
    showWelcome: Boolean,
    storeOnboardingState: (Any?) -> Unit,
    authenticate: () -> Unit,
    navigateToMap: () -> Unit,
) {
    // The graph is registered under OnboardingRoot. When showWelcome is false, the welcome page is
    // skipped and navigation starts at TermsOfUseRoute.
    NavigationHost(
        modifier = ModifierCompanion.applyLayout(),
        startDestination =
            if (showWelcome) OnboardingNavRoute.OnboardingWelcomeRoute else OnboardingNavRoute.TermsOfUseRoute,
        navController = navController,
        route = OnboardingNavRoute.OnboardingRoot::class,
    ) {

        // storeOnboardingState reaches the graph as onDataUpdate.
        onboardingGraph(navController = navController, navHostController = navHostController, component = component, onDataUpdate = storeOnboardingState, authenticate = authenticate, navigateToMap = navigateToMap)

    }
}
