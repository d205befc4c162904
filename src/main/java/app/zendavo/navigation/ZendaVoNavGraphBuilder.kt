/*
 * Builds a nested navigation graph under ZendaVoRoute with two screens: the voucher home screen as
 * the start destination, and voucher redemption. Both screens use the same ScaleTransitions set.
 * The class is itself a function of NavGraphBuilder, so an instance can be passed wherever a
 * graph-building lambda is expected. Back and FAQ clicks go straight to the caller, while the home
 * screen's redeem action pushes the redeem route on the shared NavHostController.
 */
package app.zendavo.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import voucher4.RedeemVoucherRoute
import redeemvoucher.RedeemVoucherScreen
import app.navigation4.ScaleTransitions
import voucher.VoucherHomeRoute
import voucher.VoucherHomeScreen

class ZendaVoNavGraphBuilder(
    private val onBackClick: () -> Unit,
    private val onFaqClick: () -> Unit,
    private val navController: NavHostController,
) : (NavGraphBuilder) -> Unit {

    override fun invoke(builder: NavGraphBuilder) {
        builder.navigation<ZendaVoRoute>(startDestination = VoucherHomeRoute) {
            // This callback is created once per graph build and pushes the redeem route onto the
            // controller passed to the constructor.
            val onRedeemVoucherClick: () -> Unit = { navController.navigate(RedeemVoucherRoute) }
            val transitions = ScaleTransitions
            // Each transition lambda passes its own animation scope receiver on to the shared
            // transitions.
            composable<VoucherHomeRoute>(
                enterTransition = { transitions.enter(this) },
                exitTransition = { transitions.exit(this) },
                popEnterTransition = { transitions.popEnter(this) },
                popExitTransition = { transitions.popExit(this) },
            ) {
                VoucherHomeScreen(
                    onRedeemVoucherClick = onRedeemVoucherClick,
                    onBackClick = onBackClick,
                    onFaqClick = onFaqClick,
                )
            }
            // Leaves the flow when there is nothing left to pop.
            val onNavigateUp: () -> Unit = {
                if (!navController.popBackStack()) {
                    // This runs when popBackStack returns false, so the redeem screen was the last
                    // entry on the stack.
                    onBackClick()
                }
            }
            composable<RedeemVoucherRoute>(
                enterTransition = { transitions.enter(this) },
                exitTransition = { transitions.exit(this) },
                popEnterTransition = { transitions.popEnter(this) },
                popExitTransition = { transitions.popExit(this) },
            ) {
                // Here onNavigateUp tries a pop inside the graph first, while onBackClick leaves
                // at once.
                RedeemVoucherScreen(
                    onFaqClick = onFaqClick,
                    onBackClick = onBackClick,
                    onNavigateUp = onNavigateUp,
                )
            }
        }
    }
}
