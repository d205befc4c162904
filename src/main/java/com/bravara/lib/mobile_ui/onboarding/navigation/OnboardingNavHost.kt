/*
 * Builds the onboarding navigation host in Compose, filling the available size. It starts at the
 * welcome screen when showWelcome is true and otherwise at the terms of use. The destinations come
 * from onboardingGraph, which receives the controller, activity, component and the callbacks for
 * storing state, signing in and opening the map.
 */
package com.bravara.lib.mobile_ui.onboarding.navigation

import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentActivity
import app.core.MixedComponent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.NavHostController
import onboarding.OnboardingState

@Composable
fun OnboardingNavHost(
    modifier: Modifier = Modifier,
    navHostController: FragmentActivity,
    component: MixedComponent,
    navController: NavHostController,
    showWelcome: Boolean,
    storeOnboardingState: (OnboardingState) -> Unit,
    authenticate: () -> Unit,
    navigateToMap: () -> Unit,
) {
    NavHost(
        modifier = modifier.fillMaxSize(),
        startDestination =
            if (showWelcome) OnboardingNavRoute.OnboardingWelcomeRoute else OnboardingNavRoute.TermsOfUseRoute,
        navController = navController,
        route = OnboardingNavRoute.OnboardingRoot::class,
    ) {

        // storeOnboardingState is passed on under the name onDataUpdate.
        onboardingGraph(navController = navController, navHostController = navHostController, component = component, onDataUpdate = storeOnboardingState, authenticate = authenticate, navigateToMap = navigateToMap)

    }
}
