package com.bravara.lib.mobile_ui.onboarding.navigation

import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.core.MixedComponent
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.onboarding.optin.dataservices.DataServicesScreen
import com.bravara.lib.mobile_ui.onboarding.termsofuse.TermsOfUseScreen
import com.bravara.lib.mobile_ui.onboarding.welcome.OnboardingWelcomeScreen
import onboarding.OnboardingState
import shared.TrackingOptInScreen

/**
 * The onboarding pages in their order: the terms of use, the data services opt-in (with its
 * settings) and the welcome page. Reaching the welcome page is stored (the next start opens it
 * again, see OnboardingContent); from there the user signs in ([authenticate]) or goes on to the
 * map ([navigateToMap]) and counts as onboarded. [onDataUpdate] stores the onboarding state.
 */
fun NavGraphBuilder.onboardingGraph(
    navController: NavHostController,
    navHostController: FragmentActivity,
    component: MixedComponent,
    onDataUpdate: (OnboardingState) -> Unit,
    authenticate: () -> Unit,
    navigateToMap: () -> Unit,
) {
    composable<OnboardingNavRoute.TermsOfUseRoute> {
        TermsOfUseScreen(onContinueClick = { navController.navigate(OnboardingNavRoute.TrackingServicesMainRoute) })
    }
    composable<OnboardingNavRoute.TrackingServicesMainRoute> {
        TrackingOptInScreen(
            openSettings = { navController.navigate(OnboardingNavRoute.DataServicesRoute) },
            onOptedIn = { navController.navigate(OnboardingNavRoute.OnboardingWelcomeRoute) },
            onPrivacyUrlClicked = {
                CustomTabsIntent.Builder().build().launchUrl(
                    navHostController,
                    Uri.parse(navHostController.getString(R.string.documents_privacy_policy_url)),
                )
            },
        )
    }
    composable<OnboardingNavRoute.DataServicesRoute> {
        DataServicesScreen(
            onNavigateBack = { navController.navigateUp() },
            onFinished = { navController.navigate(OnboardingNavRoute.OnboardingWelcomeRoute) },
        )
    }
    composable<OnboardingNavRoute.OnboardingWelcomeRoute> {
        LaunchedEffect(Unit) { onDataUpdate(OnboardingState.WELCOME_REACHED) }
        OnboardingWelcomeScreen(
            onLoginClick = authenticate,
            onSkipClick = {
                // Without signing in the user is onboarded as well; the main screen sends
                // everyone else back here.
                onDataUpdate(OnboardingState.ONBOARDED)
                navigateToMap()
            },
        )
    }
}
