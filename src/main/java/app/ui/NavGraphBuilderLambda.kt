/*
 * Holds one function object whose invoke runs one of five bodies chosen by caseIndex, reading the
 * seven stored values under different types in each. Case 0 filters digit input and updates text
 * states and a callback. Case 1 registers the order-flow destinations on a d8.z_2 builder. Case 2
 * builds a q1.h0_2 from a scope while keeping a float per key in a map. Case 3 either calls
 * onSettled or launches a coroutine built by u2.q0_2. Any other index registers two charging-card
 * destinations. The secondary constructors fix or pass caseIndex and reorder their arguments into
 * the primary fields, so a field's meaning depends on which constructor built the instance.
 */
package app.ui

import bonicheck.CallbackScreenContent
import bonicheck.navigateToOrderFlowBonicheckFailedCorporateScreen
import bonicheck.navigateToOrderFlowBonicheckFailedScreen
import cardcontent.NavControllerActionContent
import chargingcards.ZalriRelContent
import com.bravara.lib.mobile_ui.auth.components.chargingcards.navigation.ChargingCardsNavRoute
import com.bravara.lib.mobile_ui.orderflow.OrderFlowSharedViewModel
import com.bravara.lib.mobile_ui.orderflow.navigation.FourCallbackScreenContent
import com.bravara.lib.mobile_ui.orderflow.navigation.NavControllerCallback
import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowNavRoute
import com.bravara.lib.mobile_ui.orderflow.navigation.ThreeValueScreenContent
import java.util.Locale
import kotlin.jvm.functions.Function1
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import payment.PaymentNavigationLambda
import routecontent.SingleActionContent
import screencontent.CallbackPairScreenContent
import sepa.navigateToOrderFlowEnterSepaScreen
import street.StreetNavigationLambda
import summary.navigateToOrderFlowSummary
import transitions.ScreenTransitions
import transitions.StartTransitions
import transitions.TransitionLambda

// Several lambda bodies share this class; caseIndex selects which one runs.
class NavGraphBuilderLambda private constructor(
    val caseIndex: Int,
    val input: Any?,
    val resultState: Any?,
    val onResult: Any?,
    val errorState: Any?,
    val formatter: Any?,
    val locale: Any?,
    val viewModel: Any?
) : Function1<Any?, Any?> {

    /**
     * Builds the case 0 instance. The primary constructor orders its slots as caseIndex, input,
     * resultState, onResult, errorState, so errorState, the last parameter here, lands in the
     * fifth slot.
     */
    constructor(
        input: b3.n0_2,
        resultState: d3.z0_2,
        onResult: Function1<*, *>,
        formatter: b3.g0_2,
        locale: Locale,
        viewModel: a3.v2,
        errorState: d3.z0_2
    ) : this(0, input, resultState, onResult, errorState, formatter, locale, viewModel)

    /**
     * Takes caseIndex from the caller, which is how instances for cases 1, 3 and the default
     * branch are built. The third and fourth parameters go to errorState and onResult, so callers
     * must pass them in this order, not in the primary's.
     */
    constructor(
        input: Any?,
        resultState: Any?,
        errorState: Any?,
        onResult: Any?,
        formatter: Any?,
        locale: Any?,
        viewModel: c50.f_2?,
        caseIndex: Int
    ) : this(caseIndex, input, resultState, onResult, errorState, formatter, locale, viewModel)

    /**
     * Builds the case 2 instance. input is the float map and errorState the flag holder. onResult,
     * formatter and locale are the three factories applied to the scope. viewModel is the entries
     * state and resultState the second flag state.
     */
    constructor(
        input: o1.d0_2,
        errorState: e8.i_2,
        onResult: Function1<*, *>,
        formatter: Function1<*, *>,
        locale: Function1<*, *>,
        viewModel: d3.z2_2,
        resultState: d3.z0_2
    ) : this(2, input, resultState, onResult, errorState, formatter, locale, viewModel)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val x = p1 as i5.x_2
                val text = x.a.b

                // The length of pattern caps the input. With an 8-character pattern, a 9-character
                // text returns at once, and so does any text with a non-digit such as "12a". In
                // both cases no state or callback changes.
                val pattern = (input as b3.n0_2).c
                val maxLength = pattern.length
                if (text.length > maxLength) return Unit
                for (i in 0 until text.length) {
                    if (!Character.isDigit(text[i])) return Unit
                }
                (errorState as d3.z0_2).value = x
                val s = a60.p_2.M0(text).toString()
                val dateText = resultState as d3.z0_2
                val onDate = onResult as Function1<Any?, Any?>
                // When s has fewer than maxLength characters (for example 4 against 8), or none,
                // the text state is cleared and onDate receives null instead of a formatted value.
                if (s.isEmpty() || s.length < maxLength) {
                    dateText.value = ""
                    onDate.invoke(null)
                    return Unit
                }
                val formatLocale = locale as Locale
                // Only full-length input reaches formatter.c, with s, the pattern and the same
                // locale that is then passed to viewModel.a. The result of a replaces the text
                // state.
                val f0 = (formatter as b3.g0_2).c(s, pattern, formatLocale)
                dateText.value = (viewModel as a3.v2).a(f0, formatLocale)

                val mutableValueHolder = onDate

                // onDate receives f0.d only when a produced an empty text and f0 is non-null. A
                // non-empty text or a null f0 passes null.
                val v1 = if ((dateText.value as CharSequence).length == 0 && f0 != null) f0.d else null
                mutableValueHolder.invoke(v1)
            }
            1 -> {
                val onNext = input as () -> Unit
                val navController = resultState as d8.b0_2
                val onBonicheckFailedConfirmed = errorState as () -> Unit
                val onAlternativeBusinessTariffButtonClicked = onResult as Function1<*, *>
                val onExitOrderFlow = formatter as () -> Unit
                val sharedViewModel = locale as OrderFlowSharedViewModel
                val onOrderConfirmationSuccess = viewModel as Function1<*, *>
                val builder = p1 as d8.z_2
                // Every destination below is added through a.b_2.o with three parts. These are its
                // route class, four TransitionLambda instances over ScreenTransitions with indices
                // 0 to 3, and an l3.d_2 that wraps the screen content with its own integer and
                // true.
                val transitions = ScreenTransitions

                // Nine destinations are registered in order: user data, address data, the two
                // bonicheck failed screens, payment method, street, credit card, SEPA and summary.
                val userDataContent = l3.d_2(-1497530080, CallbackScreenContent(3, onNext), true)
                a.b_2.o(
                    builder,
                    OrderFlowNavRoute.OrderFlowEnterUserDataRoute::class,
                    TransitionLambda(transitions, 0),
                    TransitionLambda(transitions, 1),
                    TransitionLambda(transitions, 2),
                    TransitionLambda(transitions, 3),
                    userDataContent
                )

                // The two address callbacks are the same class over the same navController, told
                // apart only by the integers 0 and 1. The two bonicheck navigations are bound
                // member references on that navController.
                val addressCallbackFirst = NavControllerCallback(navController, 0)
                val addressCallbackSecond = NavControllerCallback(navController, 1)
                val toBonicheckFailed: () -> Unit = navController::navigateToOrderFlowBonicheckFailedScreen
                val toBonicheckFailedCorporate: () -> Unit =
                    navController::navigateToOrderFlowBonicheckFailedCorporateScreen
                val addressDataContent = l3.d_2(
                    -1635404035,
                    FourCallbackScreenContent(
                        addressCallbackFirst,
                        addressCallbackSecond,
                        toBonicheckFailed,
                        toBonicheckFailedCorporate,
                        4
                    ),
                    true
                )
                a.b_2.o(
                    builder,
                    OrderFlowNavRoute.OrderFlowEnterAddressDataRoute::class,
                    TransitionLambda(transitions, 0),
                    TransitionLambda(transitions, 1),
                    TransitionLambda(transitions, 2),
                    TransitionLambda(transitions, 3),
                    addressDataContent
                )

                // onBonicheckFailedConfirmed is shared by this destination and the corporate one.
                // The corporate content also gets onAlternativeBusinessTariffButtonClicked.
                val bonicheckFailedContent =
                    l3.d_2(-513701221, CallbackScreenContent(0, onBonicheckFailedConfirmed), true)
                a.b_2.o(
                    builder,
                    OrderFlowNavRoute.OrderFlowBonicheckFailedRoute::class,
                    TransitionLambda(transitions, 0),
                    TransitionLambda(transitions, 1),
                    TransitionLambda(transitions, 2),
                    TransitionLambda(transitions, 3),
                    bonicheckFailedContent
                )

                val bonicheckFailedCorporateContent = l3.d_2(
                    -1726330893,
                    CallbackPairScreenContent(4, onBonicheckFailedConfirmed, onAlternativeBusinessTariffButtonClicked),
                    true
                )
                a.b_2.o(
                    builder,
                    OrderFlowNavRoute.OrderFlowBonicheckFailedCorporateRoute::class,
                    TransitionLambda(transitions, 0),
                    TransitionLambda(transitions, 1),
                    TransitionLambda(transitions, 2),
                    TransitionLambda(transitions, 3),
                    bonicheckFailedCorporateContent
                )

                // Payment method selection gets the SEPA navigation reference, a
                // PaymentNavigationLambda over navController with 1, and onExitOrderFlow, which
                // the summary destination also receives.
                val toEnterSepa: () -> Unit = navController::navigateToOrderFlowEnterSepaScreen
                val paymentNavigation = PaymentNavigationLambda(navController, 1)
                val paymentMethodContent = l3.d_2(
                    -1502952478,
                    ThreeValueScreenContent(toEnterSepa, 12, paymentNavigation, onExitOrderFlow),
                    true
                )
                a.b_2.o(
                    builder,
                    OrderFlowNavRoute.OrderFlowPaymentMethodSelectionRoute::class,
                    TransitionLambda(transitions, 0),
                    TransitionLambda(transitions, 1),
                    TransitionLambda(transitions, 2),
                    TransitionLambda(transitions, 3),
                    paymentMethodContent
                )

                val streetNavigation = StreetNavigationLambda(navController, 1)
                val streetContent = l3.d_2(-1478552970, SingleActionContent(streetNavigation, 8), true)
                a.b_2.o(
                    builder,
                    OrderFlowNavRoute.OrderFlowStreetSelectionRoute::class,
                    TransitionLambda(transitions, 0),
                    TransitionLambda(transitions, 1),
                    TransitionLambda(transitions, 2),
                    TransitionLambda(transitions, 3),
                    streetContent
                )

                // Credit card and SEPA each get their own bound reference to
                // navigateToOrderFlowSummary on navController. Credit card also gets
                // sharedViewModel.
                val toSummaryFromCreditCard: () -> Unit = navController::navigateToOrderFlowSummary
                val creditCardContent = l3.d_2(
                    990345743,
                    CallbackPairScreenContent(6, sharedViewModel, toSummaryFromCreditCard),
                    true
                )
                a.b_2.o(
                    builder,
                    OrderFlowNavRoute.OrderFlowEnterCreditCardRoute::class,
                    TransitionLambda(transitions, 0),
                    TransitionLambda(transitions, 1),
                    TransitionLambda(transitions, 2),
                    TransitionLambda(transitions, 3),
                    creditCardContent
                )

                val toSummaryFromSepa: () -> Unit = navController::navigateToOrderFlowSummary
                val sepaContent = l3.d_2(-1143175226, SingleActionContent(toSummaryFromSepa, 7), true)
                a.b_2.o(
                    builder,
                    OrderFlowNavRoute.OrderFlowEnterSepaRoute::class,
                    TransitionLambda(transitions, 0),
                    TransitionLambda(transitions, 1),
                    TransitionLambda(transitions, 2),
                    TransitionLambda(transitions, 3),
                    sepaContent
                )

                // The summary content takes sharedViewModel, onExitOrderFlow and
                // onOrderConfirmationSuccess, the only place this branch uses
                // onOrderConfirmationSuccess.
                val summaryContent = l3.d_2(
                    -349221917,
                    ThreeValueScreenContent(sharedViewModel, 2, onExitOrderFlow, onOrderConfirmationSuccess),
                    true
                )
                a.b_2.o(
                    builder,
                    OrderFlowNavRoute.OrderFlowSummaryRoute::class,
                    TransitionLambda(transitions, 0),
                    TransitionLambda(transitions, 1),
                    TransitionLambda(transitions, 2),
                    TransitionLambda(transitions, 3),
                    summaryContent
                )
            }
            2 -> {
                val floatMap = input as o1.d0_2
                val flagHolder = errorState as e8.i_2
                val enterFactory = onResult as Function1<Any?, Any?>
                val exitFactory = formatter as Function1<Any?, Any?>
                val sizeFactory = locale as Function1<Any?, Any?>
                val entriesState = viewModel as d3.z2_2
                val flagState = resultState as d3.z2_2
                val scope = p1 as q1.v_2
                val result: q1.h0_2
                // Scopes whose b() is absent from the entries list get the fixed pair q1.a1_2.a
                // and q1.c1_2.a, and floatMap is left untouched.
                if ((entriesState.value as List<*>).contains(scope.b())) {
                    val key = (scope.b() as d8.k_2).f
                    // b(key) yields an index. A negative one leads to d(key, 0) and a starting
                    // value of 0; otherwise c is read at that index.
                    val index = floatMap.b(key)
                    var keyValue: Float
                    if (index >= 0) {
                        keyValue = floatMap.c[index]
                    } else {
                        floatMap.d(key, 0.0F)
                        keyValue = 0.0F
                    }
                    // The value moves only when the keys of c() and b() differ: +1 when both flags
                    // are false, -1 when either is true. For example, if b's key gives 2.0 and c's
                    // key differs, both flags false store 3.0 under c's key and either flag true
                    // stores 1.0. With equal keys, 2.0 is written back unchanged.
                    if ((scope.c() as d8.k_2).f != (scope.b() as d8.k_2).f) {
                        if (!(flagHolder.c.value as Boolean) && !(flagState.value as Boolean)) {
                            keyValue += 1.0F
                        } else {
                            keyValue -= 1.0F
                        }
                    }
                    // floatMap is a field of this instance, so later calls on other scopes work on
                    // the same entries that d writes here.
                    floatMap.d((scope.c() as d8.k_2).f, keyValue)
                    // The three factories are each invoked with the same scope. Their results are
                    // cast to q1.a1_2, q1.c1_2 and q1.n1_2, with keyValue in third place.
                    result = q1.h0_2(
                        enterFactory.invoke(scope) as q1.a1_2,
                        exitFactory.invoke(scope) as q1.c1_2,
                        keyValue,
                        sizeFactory.invoke(scope) as q1.n1_2
                    )
                } else {
                    result = q1.h0_2(q1.a1_2.a, q1.c1_2.a)
                }
                // This is the only branch that returns something other than Unit.
                return result
            }
            3 -> {
                val offsetState = input as d3.f1_2
                val anchors = resultState as List<*>
                val firstBound = errorState as kotlin.jvm.internal.g0_2
                val secondBound = onResult as kotlin.jvm.internal.g0_2
                val scope = formatter as CoroutineScope
                val animationState = locale as u2.a0_2
                val onSettled = viewModel as (() -> Unit)?
                val velocity = p1 as Float
                // The target comes from u2.z0_2.m, given the current value, the anchors list and
                // the a values of the two bounds. velocity is used only when a coroutine is
                // launched.
                val current = offsetState.h()
                val target = u2.z0_2.m(current, anchors, firstBound.a, secondBound.a)
                // When target equals current, onSettled runs at once, but only if it is non-null
                // and animationState.b holds false; otherwise nothing happens.
                if (current == target) {
                    if (!(animationState.b.value as Boolean) && onSettled != null) {
                        onSettled.invoke()
                    }
                } else {
                    // For a differing target, the work goes to a coroutine in scope built from
                    // animationState, both values, velocity and onSettled. invoke returns Unit
                    // without waiting for it.
                    scope.launch(
                        block = u2.q0_2(animationState, current, target, velocity, onSettled, null)
                            as suspend CoroutineScope.() -> Unit
                    )
                }
            }
            else -> {
                // Every caseIndex outside 0 to 3 lands here, including negative ones. The fields
                // then hold the nav controller and the order and voucher callbacks.
                val navController = input as d8.b0_2
                val onOrderAction = resultState as () -> Unit
                val onOrderSecondaryAction = errorState as () -> Unit
                val onOrderResult = onResult as Function1<*, *>
                val onOrderThirdAction = formatter as () -> Unit
                val onOrderFourthAction = locale as () -> Unit
                val onVoucherAction = viewModel as () -> Unit
                val builder = p1 as d8.z_2

                // The first destination uses StartTransitions and the voucher destination uses
                // ScreenTransitions, each with indices 0 to 3.
                val startTransitions = StartTransitions
                // ZalriRelContent receives navController and all the order callbacks;
                // onVoucherAction goes only to the voucher content.
                val orderContent = l3.d_2(
                    963911398,
                    ZalriRelContent(
                        navController,
                        onOrderAction,
                        onOrderSecondaryAction,
                        onOrderResult,
                        onOrderThirdAction,
                        onOrderFourthAction
                    ),
                    true
                )
                a.b_2.o(
                    builder,
                    ChargingCardsNavRoute.ZalriRelRoute::class,
                    TransitionLambda(startTransitions, 0),
                    TransitionLambda(startTransitions, 1),
                    TransitionLambda(startTransitions, 2),
                    TransitionLambda(startTransitions, 3),
                    orderContent
                )

                val screenTransitions = ScreenTransitions
                val voucherContent = l3.d_2(
                    -1949506723,
                    NavControllerActionContent(navController, onVoucherAction, 6),
                    true
                )
                a.b_2.o(
                    builder,
                    ChargingCardsNavRoute.ZendaVoVoucherRoute::class,
                    TransitionLambda(screenTransitions, 0),
                    TransitionLambda(screenTransitions, 1),
                    TransitionLambda(screenTransitions, 2),
                    TransitionLambda(screenTransitions, 3),
                    voucherContent
                )
            }
        }
        // Cases 0, 1, 3 and the default end here with Unit, and case 0 may also return Unit
        // earlier.
        return Unit
    }
}
