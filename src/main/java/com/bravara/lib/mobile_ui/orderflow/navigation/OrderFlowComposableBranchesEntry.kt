package com.bravara.lib.mobile_ui.orderflow.navigation

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxSize
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import app.core.MixedComponent
import app.ui11.ComposeScreens
import auth2.AuthTriggerLookup
import com.bravara.lib.mobile_ui.onboarding.navigation.OnboardingNavRoute
import entry.OrderFlowEntryScreen
import tariff4.TariffManagementContext

/**
 * The destinations of OrderFlowComposableBranches that the order flow graph shows: the order
 * flow's entry (OrderFlowRoute, mode 0) and the sign-in prompt (AuthRequiredRoute, mode 1). The
 * R8-merged OrderFlowComposableBranches.kt also holds dialogs, the tariff cancellation, the
 * address step, the welcome screen and the permission settings, which nothing running creates
 * through this class.
 */
class OrderFlowComposableBranches : @Composable (Any, Any) -> Unit {
    val mode: Int
    val secondCapture: Any?
    val thirdCapture: Any?
    val firstCapture: Any?
    val fourthCapture: Any?

    /**
     * Mode 1, the sign-in prompt; onAuthenticated (a Function0, the graph's forwardToSubscription
     * or a no-op) runs once the user continues signed in.
     */
    constructor(
        navController: NavHostController,
        activity: Activity,
        component: MixedComponent,
        onAuthenticated: Any
    ) {
        mode = 1
        secondCapture = navController
        this.thirdCapture = activity
        firstCapture = component
        this.fourthCapture = onAuthenticated
    }

    /** Mode 0 (the entry): component, navController, activity and the tariff context. */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, mode: Int) {
        this.mode = mode
        firstCapture = first
        secondCapture = second
        thirdCapture = third
        fourthCapture = fourth
    }

    @Composable
    override fun invoke(p1: Any, p2: Any) {
        val entry = p2 as NavBackStackEntry
        when (mode) {
            0 -> {
                val component = firstCapture as MixedComponent
                val navController = secondCapture as NavHostController
                val activity = thirdCapture as Activity
                val tariffContext = fourthCapture as TariffManagementContext
                val onBack: () -> Unit = remember(navController) { { navController.popBackStack() } }
                // Closing leaves the order flow through the navigator, or ends the activity
                // when there is nothing to go back to.
                val onClose: () -> Unit = remember(navController, component, activity) {
                    { if (!navController.popBackStack(DetailsStep.INSTANCE, true)) activity.finish() }
                }
                val onChooseTariff: () -> Unit = remember(navController, tariffContext) {
                    {
                        navController.navigate(
                            TariffOverviewRoute(
                                isFromProfile = false,
                                tariffManagementContext = tariffContext.toContext(),
                                tariffDetailId = null,
                                isFromDrawer = false,
                                openDetail = false,
                            )
                        )
                    }
                }
                val onJoinCode: () -> Unit = remember(navController, tariffContext) {
                    { navController.navigate(JoinCodeRoute(tariffContext.toContext())) }
                }
                OrderFlowEntryScreen(Modifier.fillMaxSize(), onBack, onClose, onChooseTariff, onJoinCode)
            }
            else -> {
                val navController = secondCapture as NavHostController
                val component = firstCapture as MixedComponent
                @Suppress("UNCHECKED_CAST")
                val onAuthenticated = fourthCapture as Function0<*>
                // The trigger names what the sign-in is for; an unknown value throws.
                val trigger = AuthTriggerLookup.fromValue(
                    entry.toRoute<OnboardingNavRoute.AuthRequiredRoute>().authRequirementTrigger
                )
                val onNavigateBack: () -> Unit = remember(navController) { { navController.navigateUp() } }
                // Continuing reports the trigger to the screen that asked for sign-in (its
                // "onboarding_auth_required_result"), then runs the caller's continuation.
                val onContinue: () -> Unit = remember(component, onAuthenticated, trigger) {
                    {
                        sendOnboardingAuthResult(component, trigger)
                        onAuthenticated()
                    }
                }
                ComposeScreens.AuthRequiredScreen(
                    modifier = Modifier.fillMaxSize(),
                    onBackClick = onNavigateBack,
                    onCloseClick = onContinue,
                )
            }
        }
    }
}
