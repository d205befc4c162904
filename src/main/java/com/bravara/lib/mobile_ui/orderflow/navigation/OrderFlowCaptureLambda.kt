package com.bravara.lib.mobile_ui.orderflow.navigation

import android.app.Activity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import app.core.MixedComponent
import com.bravara.lib.mobile_ui.onboarding.navigation.OnboardingNavRoute
import com.bravara.lib.mobile_ui.orderflow.ui.ordermotivation.OrderMotivationScreen
import tariff4.NavigationEventPopUp

/**
 * Content of the order motivation destination (OnboardingNavRoute.OrderMotivationRoute, kind 0)
 * of the order flow graph. Ordering asks for sign-in first when the route names what it is for,
 * otherwise opens the tariffs as a new order of the onboarding; skipping ends the onboarding
 * (OrderFlowNavAction 3, which goes to main from the onboarding activity).
 */
class OrderFlowCaptureLambda(
    val activity: Activity,
    val kind: Int,
    val navigator: MixedComponent,
    val navController: NavHostController,
) : @Composable (Any, Any) -> Unit {

    @Composable
    override fun invoke(p1: Any, p2: Any) {
        val trigger = (p2 as NavBackStackEntry).toRoute<OnboardingNavRoute.OrderMotivationRoute>().authRequirementTrigger
        val onOrder: () -> Unit = remember(navController, trigger) {
            {
                if (trigger != null) {
                    navController.navigate(OnboardingNavRoute.AuthRequiredRoute(trigger))
                } else {
                    navController.navigate(
                        TariffOverviewRoute(
                            isFromProfile = false,
                            tariffManagementContext = NavigationEventPopUp(isOnboarding = true).toContext(),
                            tariffDetailId = null,
                            isFromDrawer = false,
                            openDetail = false,
                        )
                    )
                }
            }
        }
        val onSkip = remember(activity) { OrderFlowNavAction(activity, 3) }
        OrderMotivationScreen(Modifier.fillMaxSize(), onOrder, onSkip)
    }
}
