/*
 * Maps an integer kind to one navigation action on the supplied controller, so a single Callback
 * class can serve many buttons and back handlers. Most kinds navigate to a route or go up. Kind 4
 * clears the session, kind 8 updates the back callback and kind 9 builds a graph. Kinds 4 and 9
 * are the only ones that return something other than NoResult.VALUE.
 */
package app.actions

import auth.AuthTarget
import callbacks.Callback
import com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.navigation.AldeViaRoute
import com.bravara.lib.mobile_ui.sellator.search.navigation.SearchNavRoute
import com.bravara.lib.mobile_ui.onboarding.navigation.OnboardingNavRoute
import com.bravara.lib.mobile_ui.optin.navigation.OptInNavRoute
import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowNavRoute
import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowNavigator
import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowRootRoute
import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowStepRoute
import core.NoResult
import extras.ExtraRoute
import navigation.GraphBuilder
import navigation.NavigationController
import routes.FilterRoute
import shared.SessionHolder
import tabs.TabRoute

/**
 * Any kind outside 0 to 28, including negatives, goes to the onboarding welcome route.
 */
class NavigationLambda(val navigator: NavigationController, val kind: Int) : Callback {
    override fun invoke(): Any? {
        when (kind) {
            0 -> navigator.navigate(FilterRoute)
            1 -> navigator.navigate(OrderFlowNavRoute.OrderFlowEnterCreditCardRoute, null)
            2 -> navigator.navigate(OnboardingNavRoute.AuthRequiredRoute(AuthTarget.TARIFF_ORDER.encodeToString()))
            3 -> navigator.navigate(OrderFlowStepRoute)
            4 -> {
                // Clears the session before popping back to the order-flow root, removing the root
                // as well. It then calls c with true and "order_flow_finished" on the saved state
                // of the entry now on top, and returns whether the pop succeeded. If there is no
                // current entry, the call is skipped.
                SessionHolder.current = null
                return navigator.run {
                    val popped = popBackStack(OrderFlowRootRoute, true)
                    currentEntry()?.savedState()?.c(true, "order_flow_finished")
                    popped
                }
            }
            5 -> navigator.navigate(OnboardingNavRoute.AuthRequiredRoute(AuthTarget.JOIN_CODE.encodeToString()))
            6, 7 -> OrderFlowNavigator.finish(navigator)
            // The back callback is enabled only when handlesBack is set and more than one entry is
            // on the back stack; a count of 1 disables it.
            8 -> navigator.run { backCallback.setEnabled(if (handlesBack) backStackCount() > 1 else false) }
            // Returns a new GraphBuilder in place of NoResult.VALUE.
            9 -> return GraphBuilder()
            10 -> navigator.navigate(ExtraRoute)
            11, 12, 13, 14, 15 -> navigator.navigateUp()
            16 -> navigator.navigate(SearchNavRoute.SearchDetails)
            17 -> navigator.navigate(SearchNavRoute.FavoriteDetails)
            18 -> navigator.navigate(SearchNavRoute.Route)
            19, 20, 21, 22, 23, 24 -> navigator.navigateUp()
            // Pops back to TabRoute but keeps TabRoute itself on the stack.
            25 -> navigator.popBackStack(TabRoute, false)
            26 -> navigator.navigate(OptInNavRoute.OptInServicesRoute)
            27 -> navigator.navigate(AldeViaRoute)
            28 -> navigator.navigate(OptInNavRoute.OptInServicesRoute)
            else -> navigator.navigate(OnboardingNavRoute.OnboardingWelcomeRoute)
        }
        return NoResult.VALUE
    }
}
