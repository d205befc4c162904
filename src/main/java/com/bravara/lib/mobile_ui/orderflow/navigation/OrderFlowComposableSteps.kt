package com.bravara.lib.mobile_ui.orderflow.navigation

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.core.MixedComponent
import app.orderflow.stepper.OrderFlowRouteResolver
import com.bravara.lib.mobile_ui.orderflow.OrderFlowSharedViewModel
import com.bravara.lib.mobile_ui.orderflow.ui.advantagetariff.AdvantageTariffScreen
import menu2.MenuItemType
import orderscreen.OrderFlowScreen
import tariff4.TariffManagementContext

/**
 * The destinations of OrderFlowComposable that the order flow graph (OrderFlowNavGraphBuilder)
 * shows: the order flow stepper (AddressStep, mode 0) and the advantage tariff screen
 * (AdvantageTariffRoute, mode 3). The R8-merged OrderFlowComposable.kt also holds a dialog, the
 * filter screen and other animated destinations that nothing running creates.
 */
class OrderFlowComposable : @Composable (Any, Any) -> Unit {
    val mode: Int
    var navController: NavHostController? = null

    /** The navigator (MixedComponent) in mode 3. */
    var dependency: Any? = null
    var primaryCapture: Any? = null
    var secondaryCapture: Any? = null
    var orderFlowEnabled: Boolean = false
    var first: Any? = null
    var flag: Boolean = false
    var second: Any? = null
    var function: Function<*>? = null

    constructor(
        component: MixedComponent,
        navController: NavHostController,
        orderFlowEnabled: Boolean,
        tariffContext: TariffManagementContext,
        activity: Activity
    ) {
        mode = 3
        this.dependency = component
        this.navController = navController
        this.orderFlowEnabled = orderFlowEnabled
        this.primaryCapture = tariffContext
        this.secondaryCapture = activity
    }

    constructor(
        navController: NavHostController,
        isNewCustomer: Boolean,
        viewModel: TariffManagementContext,
        onFinished: Function1<*, *>
    ) {
        mode = 0
        first = navController
        flag = isNewCustomer
        second = viewModel
        function = onFinished
    }

    /** The animated scope and the back stack entry are not read. */
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(p1: Any, p2: Any) {
        when (mode) {
            0 -> {
                val navController = first as NavHostController
                val tariffContext = second as TariffManagementContext
                val onFinished = function as (MenuItemType?) -> Unit
                // Leaving the order flow: back to the screen the flow was opened from.
                val leaveOrderFlow: () -> Unit = remember(navController) { { navController.popBackStack() } }
                // A page opened from the flow (the alternative business tariff) ends the flow when
                // the user comes back from it.
                val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                    leaveOrderFlow()
                }
                val model: OrderFlowSharedViewModel =
                    getOrderFlowSharedViewModel(navController, flag, tariffContext, null, false)
                val innerNavController = rememberNavController()
                val scope = rememberCoroutineScope()
                val steps: List<OrderFlowStep> = listOf(
                    OrderFlowStep.EnterUserData, OrderFlowStep.EnterAddressData,
                    OrderFlowStep.PaymentMethodSelection, OrderFlowStep.EnterSepaScreen,
                    OrderFlowStep.EnterCreditCardScreen, OrderFlowStep.SummaryScreen
                )
                val stepper = remember(innerNavController, scope, steps) {
                    OrderFlowRouteResolver(innerNavController, scope, steps, leaveOrderFlow)
                }
                OrderFlowScreen.show(
                    Modifier.fillMaxSize(),
                    model,
                    stepper,
                    leaveOrderFlow,
                    { intent -> launcher.launch(intent) },
                    // The confirmed order leaves the flow, then reports the menu item to show.
                    { menuItem ->
                        leaveOrderFlow()
                        onFinished(menuItem)
                    },
                )
            }
            else -> {
                val component = dependency as MixedComponent
                val tariffContext = primaryCapture as TariffManagementContext
                val activity = secondaryCapture as Activity
                val navController = navController as NavHostController
                // Seeds the flow's shared state (customer kind, tariff context) for the steps that follow.
                getOrderFlowSharedViewModel(navController, orderFlowEnabled, tariffContext, null, false)
                // Back pops this screen; with nothing left to pop, the navigator leaves the graph.
                val onBack: () -> Unit = remember(navController, component) {
                    { if (!navController.popBackStack()) component.navigateBack() }
                }
                val onClose: () -> Unit = remember(activity) { { activity.finish() } }
                AdvantageTariffScreen(
                    Modifier.fillMaxSize(),
                    onBack,
                    onClose,
                    // A tariff booked in the order flow goes on with the order flow's steps;
                    // otherwise (a tariff change) back to the screen it was chosen on.
                    { isInOrderFlow ->
                        if (isInOrderFlow) navController.navigateToOrderFlowRoute() else navController.popBackStack()
                    },
                )
            }
        }
    }
}
