/*
 * Close action for one screen of the invoices flow. When invoked, it compares the graph's start
 * destination with the screen chosen by routeIndex. On a match it runs onRouteMatched, otherwise
 * it calls showBannerImmediate on the navigator.
 */
package app.invoice.navigation

import app.navigator.AppNavigator
import com.bravara.lib.mobile_ui.invoice.navigation.InvoicesNavRoute
import kotlin.reflect.KClass

/**
 * Leaves the flow when [targetRoute] is the screen of [routeIndex], otherwise goes back on [navController].
 */
internal class RouteMatchAction(
    private val navController: AppNavigator,
    private val targetRoute: KClass<*>,
    private val onRouteMatched: () -> Unit,
    private val routeIndex: Int,
) : () -> Unit {
    override fun invoke() {
        // 0 is the overview and 1 is transactions; any other index means invoices. For example,
        // index 1 with a TransactionsRoute start runs onRouteMatched.
        when (routeIndex) {
            0 -> {
                if (targetRoute == InvoicesNavRoute.InvoiceOverviewRoute::class) onRouteMatched()
                else navController.showBannerImmediate()
            }
            1 -> {
                if (targetRoute == InvoicesNavRoute.TransactionsRoute::class) onRouteMatched() else navController.showBannerImmediate()
            }
            else -> {
                if (targetRoute == InvoicesNavRoute.InvoicesRoute::class) onRouteMatched() else navController.showBannerImmediate()
            }
        }
    }
}
