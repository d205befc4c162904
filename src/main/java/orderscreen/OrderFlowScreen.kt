package orderscreen

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraph
import androidx.navigation.compose.NavHost
import androidx.navigation.navigation
import app.orderflow.stepper.OrderFlowRouteResolver
import app.ui.NavGraphBuilderLambda
import com.bravara.lib.mobile_ui.orderflow.OrderFlowSharedViewModel
import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowGraphRoute
import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowNavRoute
import menu2.MenuItemType

/**
 * The order flow's stepper screen: the step progress above the order flow steps (user data, address, payment method, SEPA or credit card, summary) hosted in
 * the stepper's own navigation controller, registered as in the order flow fragment
 * (app.orderflow.stepper.orderFlowDestinations).
 */
object OrderFlowScreen {

    @Composable
    fun show(
        modifier: Modifier,
        model: OrderFlowSharedViewModel,
        stepper: OrderFlowRouteResolver,
        onClose: () -> Unit,
        onLaunch: (Intent) -> Unit,
        onFinish: (MenuItemType?) -> Unit,
    ) {
        val navController = stepper.navController
        // Back goes to the previous step; on the first step it leaves the order flow.
        BackHandler {
            // On the first step the previous entry is the steps' graph itself (or nothing).
            val previous = navController.previousBackStackEntry?.destination
            if (previous == null || previous is NavGraph) onClose() else navController.popBackStack()
        }
        val stepNumber = stepper.getStepNumber()
        Column(modifier = modifier) {
            LinearProgressIndicator(
                progress = { stepNumber.toFloat() / stepper.filteredRouteCount.coerceAtLeast(1) },
                modifier = Modifier.fillMaxWidth(),
            )
            NavHost(navController, OrderFlowGraphRoute) {
                navigation<OrderFlowGraphRoute>(startDestination = OrderFlowNavRoute.OrderFlowEnterUserDataRoute) {
                    NavGraphBuilderLambda(
                        // onNext of the user data step: the address step follows.
                        { navController.navigate(OrderFlowNavRoute.OrderFlowEnterAddressDataRoute) },
                        navController,
                        // A confirmed failed credit check ends the flow.
                        onClose,
                        // The alternative business tariff's page is opened in the browser.
                        { url: String -> onLaunch(Intent(Intent.ACTION_VIEW, Uri.parse(url))) },
                        // Leaving the flow from a step.
                        onClose,
                        model,
                        // The confirmed order ends the flow with the menu item to show next.
                        { result: Any? -> onFinish(result as? MenuItemType) },
                        1
                    ).invoke(this)
                }
            }
        }
    }
}
