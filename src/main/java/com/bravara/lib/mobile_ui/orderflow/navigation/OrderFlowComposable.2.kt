package com.bravara.lib.mobile_ui.orderflow.navigation

import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import backhandling.OrderFlowBackHandler
import callbacks.ActionCallback
import callbacks.FinishCallback
import callbacks.LauncherCallback
import callbacks.LauncherResultCallback
import com.bravara.lib.mobile_ui.orderflow.OrderFlowSharedViewModel
import dialogscreens.DialogScreens
import kotlinx.coroutines.CoroutineScope
import navcallbacks.NavControllerCallback
import navscreens.NavScreens
import orderscreen.OrderFlowScreen
import screenactions.ScreenActions
import screenstate.ScreenState
import tariff4.TariffManagementContext
import texts.TextResource

// Destination content: variant 0 shows the order flow screen, variants 1 and 2 animated destination screens.
class OrderFlowComposable : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * variant picks the branch in invoke. first, second and function hold different types per
     * variant and are cast only inside the matching branch.
     */
    val variant: Int
    val first: Any?
    val flag: Boolean
    val second: Any?
    val function: Function<*>

    /**
     * Variant 0: the stored values are cast back to NavHostController, TariffManagementContext and
     * Function1 in branch 0.
     */
    constructor(
        navController: NavHostController,
        isNewCustomer: Boolean,
        viewModel: TariffManagementContext,
        onFinished: Function1<*, *>
    ) {
        variant = 0
        first = navController
        flag = isNewCustomer
        second = viewModel
        function = onFinished
    }

    /**
     * Callers must pass values that match the casts of the branch their variant selects, or invoke
     * throws ClassCastException.
     */
    constructor(flag: Boolean, first: Function0<*>, second: Function0<*>, function: Function<*>, variant: Int) {
        this.variant = variant
        this.flag = flag
        this.first = first
        this.second = second
        this.function = function
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (variant) {
            0 -> {
                val navController = first as NavHostController
                val viewModel = second as TariffManagementContext
                val onFinished = function as Function1<*, *>
                val composer = p3 as d3.s_2
                // Remembered values are rebuilt whenever the value they depend on changes.
                val navControllerChanged = composer.h(navController)
                var navActionValue = composer.L()
                val empty = d3.m_2.a
                // The empty marker means nothing has been stored yet, so the callback is built on
                // the first pass too. Otherwise the stored instance is reused and keeps its
                // identity across passes.
                if (navControllerChanged || navActionValue === empty) {
                    navActionValue = NavControllerCallback(navController, 4)
                    composer.j0(navActionValue)
                }
                val navAction = navActionValue as Function0<*>
                val contract = androidx.fragment.app.e1_2(3)
                val resultChanged = composer.f(navAction)
                var resultCallback = composer.L()
                if (resultChanged || resultCallback === empty) {
                    resultCallback = LauncherResultCallback(8, navAction)
                    composer.j0(resultCallback)
                }
                val launcher = eu.a_2.B(contract, resultCallback as Function1<*, *>, composer, 0)
                val modifier = z1.f_2.H(s3.o_2.a)
                val model: OrderFlowSharedViewModel =
                    getOrderFlowSharedViewModel(navController, flag, viewModel, null, false, composer, 24)
                val innerNavController = b0.c_2.J(arrayOf<Navigator<*>>(), composer)
                var scopeValue = composer.L()
                // The coroutine scope has no dependency check, so it is created once and never
                // replaced while this content stays composed.
                if (scopeValue === empty) {
                    scopeValue = d3.k0_2.i(composer)
                    composer.j0(scopeValue)
                }
                val scope = scopeValue as CoroutineScope
                // steps is rebuilt on every pass and is one of the back handler's keys, along with
                // innerNavController and scope. The handler receives these six steps in this
                // order.
                val steps: List<*> = com.bumptech.glide.d_2.F(
                    arrayOf(
                        OrderFlowStep.EnterUserData, OrderFlowStep.EnterAddressData,
                        OrderFlowStep.PaymentMethodSelection, OrderFlowStep.EnterSepaScreen,
                        OrderFlowStep.EnterCreditCardScreen, OrderFlowStep.SummaryScreen
                    )
                )
                // The back, close and result callbacks all depend only on navAction. They differ
                // only in the ActionCallback or LauncherResultCallback index.
                val backChanged = composer.f(navAction)
                var backValue = composer.L()
                if (backChanged || backValue === empty) {
                    backValue = ActionCallback(14, navAction)
                    composer.j0(backValue)
                }
                val onBackPressed = backValue as Function0<*>
                // The non-short-circuit or makes all three f calls run on every pass, even when an
                // earlier one already reports a change.
                val handlerChanged = composer.f(innerNavController) or composer.f(scope) or composer.f(steps)
                var handlerValue = composer.L()
                if (handlerChanged || handlerValue === empty) {
                    handlerValue = OrderFlowBackHandler(innerNavController, scope, steps, onBackPressed)
                    composer.j0(handlerValue)
                }
                val backHandler = handlerValue as OrderFlowBackHandler
                val closeChanged = composer.f(navAction)
                var closeValue = composer.L()
                if (closeChanged || closeValue === empty) {
                    closeValue = ActionCallback(15, navAction)
                    composer.j0(closeValue)
                }
                val onClose = closeValue as Function0<*>
                val launcherChanged = composer.h(launcher)
                var launchValue = composer.L()
                if (launcherChanged || launchValue === empty) {
                    launchValue = LauncherCallback(launcher, 20)
                    composer.j0(launchValue)
                }
                val onLaunch = launchValue as Function1<*, *>
                // or, not ||, so f(onFinished) still runs when navAction has changed.
                val finishChanged = composer.f(navAction) or composer.f(onFinished)
                var finishValue = composer.L()
                if (finishChanged || finishValue === empty) {
                    finishValue = FinishCallback(18, navAction, onFinished)
                    composer.j0(finishValue)
                }
                // Parameter order matters: back handler, then close, launch and finish callbacks.
                OrderFlowScreen.show(modifier, model, backHandler, onClose, onLaunch, finishValue as Function1<*, *>, composer, 0)
            }
            1 -> {
                val onClick = first as Function0<*>
                val title = second as TextResource
                val message = function as TextResource
                // Variant 1 shows a dialog. flag is passed through as the first argument.
                DialogScreens.show(flag, onClick, title, message, null, p3 as d3.n_2, 0)
            }
            else -> {
                val state = first as ScreenState
                val actions = second as ScreenActions
                val onEvent = function as r50.d_2
                NavScreens.showScreen(null, flag, state, actions, onEvent, p3 as d3.n_2, 0)
            }
        }
        // Every branch draws its content as a side effect, and invoke always returns Unit.
        return Unit
    }
}
