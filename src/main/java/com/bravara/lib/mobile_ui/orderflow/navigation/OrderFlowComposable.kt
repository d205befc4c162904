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
import app.actions.NavigationLambda
import app.chargemap.filter.showFilterScreen
import app.chargingstation.ui.JoinCodeScreen
import app.core.MixedComponent
import app.orderflow.stepper.OrderFlowRouteResolver
import app.screen.BackTapHandler
import callbacks.ActionCallback
import callbacks.FinishCallback
import callbacks.LauncherCallback
import callbacks.LauncherResultCallback
import com.bravara.lib.mobile_ui.filter.FilterViewModel
import com.bravara.lib.mobile_ui.orderflow.OrderFlowSharedViewModel
import dialogscreens.DialogScreens
import navcallbacks.NavControllerCallback
import navscreens.NavScreens
import orderscreen.OrderFlowScreen
import screenactions.ScreenActions
import screenstate.ScreenState
import tariff4.TariffManagementContext
import texts.TextResource

// Destination content shared by several navigation graphs; mode selects which screen is shown:
// 0 the order flow screen, 1 a dialog, 3 the join code screen, 4 the filter screen, any other
// value an animated destination screen.
class OrderFlowComposable : @Composable (Any, Any) -> Unit {
    /**
     * Only the constructors set this: the order flow constructor sets 0, the filter constructor
     * sets 4 and the join-code constructor sets 3; the general constructor takes it from its
     * caller. invoke casts the captures according to this value, so a mismatch fails with
     * ClassCastException.
     */
    val mode: Int
    var navController: Any? = null
    /**
     * Holds a FilterViewModel in mode 4 and a MixedComponent in mode 3.
     */
    var dependency: Any? = null
    var primaryCapture: Any? = null
    var secondaryCapture: Any? = null
    var orderFlowEnabled: Boolean = false

    /**
     * first, second and function hold different types per mode and are cast only inside the
     * matching branch.
     */
    var first: Any? = null
    var flag: Boolean = false
    var second: Any? = null
    var function: Function<*>? = null

    constructor(
        navController: NavHostController,
        filterViewModel: FilterViewModel,
        onProfile: Function0<*>,
        onSearch: Function0<*>,
        orderFlowEnabled: Boolean
    ) {
        mode = 4
        this.navController = navController
        this.dependency = filterViewModel
        this.primaryCapture = onProfile
        this.secondaryCapture = onSearch
        this.orderFlowEnabled = orderFlowEnabled
    }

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

    /**
     * Mode 0: the stored values are cast back to NavHostController, TariffManagementContext and
     * Function1 in branch 0.
     */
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

    /**
     * Callers must pass values that match the casts of the branch their mode selects, or invoke
     * throws ClassCastException.
     */
    constructor(flag: Boolean, first: Function0<*>, second: Function0<*>, function: Function<*>, mode: Int) {
        this.mode = mode
        this.flag = flag
        this.first = first
        this.second = second
        this.function = function
    }

    /**
     * The two arguments (the animated scope and the back stack entry) are not read. Every branch
     * draws its content as a side effect.
     */
    @Composable
    override fun invoke(p1: Any, p2: Any) {
        when (mode) {
            0 -> {
                val navController = first as NavHostController
                val viewModel = second as TariffManagementContext
                val onFinished = function as Function1<*, *>
                // Remembered values are rebuilt whenever the value they depend on changes.
                val navAction = remember(navController) { NavControllerCallback(navController, 4) } as Function0<*>
                val resultCallback = remember(navAction) { LauncherResultCallback(8, navAction) } as Function1<*, *>
                val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                    (resultCallback as (Any?) -> Any?)(it)
                }
                val modifier = Modifier.fillMaxSize()
                val model: OrderFlowSharedViewModel =
                    getOrderFlowSharedViewModel(navController, flag, viewModel, null, false)
                val innerNavController = rememberNavController()
                // The coroutine scope has no dependency check, so it is created once and never
                // replaced while this content stays composed.
                val scope = rememberCoroutineScope()
                // steps is rebuilt on every pass and is one of the back handler's keys, along with
                // innerNavController and scope. The handler receives these six steps in this
                // order.
                val steps: List<OrderFlowStep> = listOf(
                    OrderFlowStep.EnterUserData, OrderFlowStep.EnterAddressData,
                    OrderFlowStep.PaymentMethodSelection, OrderFlowStep.EnterSepaScreen,
                    OrderFlowStep.EnterCreditCardScreen, OrderFlowStep.SummaryScreen
                )
                // The back, close and result callbacks all depend only on navAction. They differ
                // only in the ActionCallback or LauncherResultCallback index.
                val onBackPressed = remember(navAction) { ActionCallback(14, navAction) } as Function0<*>
                val backHandler = remember(innerNavController, scope, steps) {
                    OrderFlowRouteResolver(innerNavController, scope, steps, onBackPressed as () -> Unit)
                }
                val onClose = remember(navAction) { ActionCallback(15, navAction) } as Function0<*>
                val onLaunch = remember(launcher) { LauncherCallback(launcher, 20) } as Function1<*, *>
                val onFinish = remember(navAction, onFinished) { FinishCallback(18, navAction, onFinished) } as Function1<*, *>
                // Parameter order matters: back handler, then close, launch and finish callbacks.
                OrderFlowScreen.show(modifier, model, backHandler, onClose, onLaunch, onFinish)
            }
            1 -> {
                val onClick = first as Function0<*>
                val title = second as TextResource
                val message = function as TextResource
                // Mode 1 shows a dialog. flag is passed through as the first argument.
                DialogScreens.show(flag, onClick, title, message, null)
            }
            3 -> {
                val component = dependency as MixedComponent
                val tariffContext = primaryCapture as TariffManagementContext
                val activity = secondaryCapture as Activity
                val navController = navController as NavHostController
                val modifier = Modifier.fillMaxSize()
                val model: OrderFlowSharedViewModel =
                    getOrderFlowSharedViewModel(navController, orderFlowEnabled, tariffContext, null, false)
                // The back callback is rebuilt when navController or component changes; otherwise
                // the stored instance is reused.
                val onBack = remember(navController, component) { NavigationLambda(navController, component, 1) } as Function0<*>
                // The close callback depends on activity alone, so a changed navController or
                // component keeps the stored one.
                val onClose = remember(activity) { ActivityCallback(activity, 4) } as Function0<*>
                JoinCodeScreen(modifier, component, model, onBack, onClose)
            }
            4 -> {
                val filterViewModel = dependency as FilterViewModel
                val onProfile = primaryCapture as Function0<*>
                val onSearch = secondaryCapture as Function0<*>
                val navController = navController as NavHostController
                // Only navController can force a new callback here. filterViewModel and the two
                // lambdas are passed straight through.
                val onNavigateUp = remember(navController) { BackTapHandler(navController, 10) } as Function0<*>
                showFilterScreen(
                    navController,
                    filterViewModel,
                    onProfile,
                    onSearch,
                    orderFlowEnabled,
                    onNavigateUp
                )
            }
            else -> {
                val state = first as ScreenState
                val actions = second as ScreenActions
                val onEvent = function as Function2<*, *, *>
                NavScreens.showScreen(null, flag, state, actions, onEvent)
            }
        }
    }
}
