/*
 * Registers navigation destinations or handles a voucher result, depending on id. For id 0 and for
 * the else branch, invoke casts p to z_2 and registers two typed routes through
 * RouteBuilders.composable. Each route pairs a route class with content wrapped by d_2, and that
 * content is a NavComposableLambda or an OrderFlowRouteContent bound to the same navController. Id
 * 1 is the callback that NavComposableLambda's branch 6 hands to VoucherRedeemScreen. onDone is
 * passed into each NavComposableLambda here but is called directly only by id 1.
 */
package app.nav.graph

import androidx.lifecycle.c1_2
import com.bravara.lib.mobile_ui.sellator.recommendation.navigation.RecommendationNavRoute
import com.bravara.lib.mobile_ui.optin.navigation.OptInNavRoute
import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowRouteContent
import app.dispatch3.b0_2
import app.dispatch3.k_2
import app.dispatch3.z_2
import l3.d_2
import optintransitions.OptInTransition
import optintransitions.OptInTransitions
import routes.RouteBuilders
import charging.card.ZendaVoVoucher

/**
 * Shared one-argument lambda. [id] 0 registers the recommendation destinations, 1 hands a
 * redeemed voucher to the previous back-stack entry and pops, anything else registers the
 * opt-in destinations.
 */
class NavGraphLambda(
    private val navController: b0_2,
    private val onDone: () -> Unit,
    private val id: Int,
) : (Any?) -> Any? {

    /**
     * p must be a z_2 for id 0 and for any id other than 1, and a ZendaVoVoucher for id 1.
     * Any other type fails the cast with ClassCastException. Every id returns Unit.
     */
    override fun invoke(p: Any?): Any? {
        when (id) {
            0 -> {
                val builder = p as z_2
                val navController = this.navController
                val recommendationContent = NavComposableLambda(navController, onDone, 0)
                // Each of the four d_2 calls in this class uses its own distinct integer together
                // with true.
                val recommendationLambda = d_2(162684175, recommendationContent, true)
                // The four nulls leave the recommendation routes without the OptInTransition
                // objects that the opt-in routes below receive.
                RouteBuilders.composable(
                    builder,
                    RecommendationNavRoute.Recommendation::class,
                    null,
                    null,
                    null,
                    null,
                    recommendationLambda,
                )
                // OrderFlowRouteContent with code 2 supplies the ChargingFlow content. It gets
                // navController but not onDone.
                val chargingFlowContent = OrderFlowRouteContent(navController, 2)
                val chargingFlowLambda = d_2(-1153610696, chargingFlowContent, true)
                RouteBuilders.composable(
                    builder,
                    RecommendationNavRoute.ChargingFlow::class,
                    null,
                    null,
                    null,
                    null,
                    chargingFlowLambda,
                )
            }

            1 -> {
                // A value that is not a ZendaVoVoucher throws ClassCastException before anything
                // is stored or before onDone and f() run.
                val voucher = p as ZendaVoVoucher
                val navController = this.navController
                // Passes the voucher back to the screen below before leaving.
                val previousEntry: k_2? = navController.c()
                // If c() returns null the voucher is not stored, but onDone and navController.f()
                // still run.
                if (previousEntry != null) {
                    val savedStateHandle: c1_2? = previousEntry.a()
                    // The null-safe call skips storing when a() returns null.
                    savedStateHandle?.c(voucher, NAV_ARG_VOUCHER_KEY)
                }
                // onDone runs after the voucher is stored and before navController.f().
                onDone()
                navController.f()
            }

            else -> {
                val builder = p as z_2
                val transitions = OptInTransitions
                val navController = this.navController
                // Id 7 falls into NavComposableLambda's else branch, which shows
                // DataServicesScreen.
                val dataServicesContent = NavComposableLambda(navController, onDone, 7)
                val dataServicesLambda = d_2(1812138991, dataServicesContent, true)
                // Indices 0 to 3 are passed as enter, exit, pop-enter and pop-exit, in that order.
                // Both routes get fresh OptInTransition objects with the same indices.
                val dataServicesEnter = OptInTransition(transitions, 0)
                val dataServicesExit = OptInTransition(transitions, 1)
                val dataServicesPopEnter = OptInTransition(transitions, 2)
                val dataServicesPopExit = OptInTransition(transitions, 3)
                RouteBuilders.composable(
                    builder,
                    OptInNavRoute.DataServicesRoute::class,
                    dataServicesEnter,
                    dataServicesExit,
                    dataServicesPopEnter,
                    dataServicesPopExit,
                    dataServicesLambda,
                )
                val functionalServicesContent = OrderFlowRouteContent(navController, 12)
                val functionalServicesLambda = d_2(-957081768, functionalServicesContent, true)
                val functionalServicesEnter = OptInTransition(transitions, 0)
                val functionalServicesExit = OptInTransition(transitions, 1)
                val functionalServicesPopEnter = OptInTransition(transitions, 2)
                val functionalServicesPopExit = OptInTransition(transitions, 3)
                RouteBuilders.composable(
                    builder,
                    OptInNavRoute.FunctionalServicesRoute::class,
                    functionalServicesEnter,
                    functionalServicesExit,
                    functionalServicesPopEnter,
                    functionalServicesPopExit,
                    functionalServicesLambda,
                )
            }
        }
        return Unit
    }

    companion object {
        /**
         * Key passed with the voucher to savedStateHandle.c in id 1; any code that reads the
         * voucher back needs this exact string.
         */
        private const val NAV_ARG_VOUCHER_KEY = "redeemed_voucher"
    }
}
