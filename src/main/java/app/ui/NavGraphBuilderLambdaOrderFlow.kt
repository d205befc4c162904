/*
 * Builds the order flow's navigation graph: invoke takes a NavGraphBuilder and, when caseIndex is
 * 1, registers nine composable routes, from user data entry through address, the two bonicheck
 * failure screens, payment method selection, street selection, credit card and SEPA entry to the
 * summary. Each route gets a content object built once per invoke and captured by its content
 * lambda, so every composition of that route reuses the same callbacks. Moving between screens
 * goes through the NavHostController, either as bound extension references or as small callback
 * objects holding it. The shared view model goes to user data, credit card and summary, the state
 * these screens have in common. The callbacks passed in from outside let the caller react to
 * continuing, confirming a failed bonicheck, the business tariff choice, exiting and a confirmed
 * order.
 */
package app.ui

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.navigation4.SlideTransitions
import bonicheck.CallbackScreenContent
import bonicheck.navigateToOrderFlowBonicheckFailedCorporateScreen
import bonicheck.navigateToOrderFlowBonicheckFailedScreen
import com.bravara.lib.mobile_ui.orderflow.OrderFlowSharedViewModel
import com.bravara.lib.mobile_ui.orderflow.navigation.FourCallbackScreenContent
import com.bravara.lib.mobile_ui.orderflow.navigation.NavControllerCallback
import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowNavRoute
import com.bravara.lib.mobile_ui.orderflow.navigation.ThreeValueScreenContent
import kotlin.jvm.functions.Function1
import payment.PaymentNavigationLambda
import routecontent.SingleActionContent
import screencontent.CallbackPairScreenContent
import sepa.navigateToOrderFlowEnterSepaScreen
import street.StreetNavigationLambda
import summary.navigateToOrderFlowSummary

// The order flow graph builder: case 1 of the R8-merged lambda group in NavGraphBuilderLambda.kt,
// the one case the running app reaches (OrderFlowDestinations). The other cases stay in that file,
// which is kept out of the build.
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
     * Here errorState comes before onResult, unlike the primary order. invoke casts every value
     * for the chosen case, so a value that does not match that case's types throws
     * ClassCastException.
     */
    constructor(
        input: Any?,
        resultState: Any?,
        errorState: Any?,
        onResult: Any?,
        formatter: Any?,
        locale: Any?,
        viewModel: Function<*>?,
        caseIndex: Int
    ) : this(caseIndex, input, resultState, onResult, errorState, formatter, locale, viewModel)

    /**
     * p1 must be the NavGraphBuilder of the graph under construction; all registrations happen
     * during this one call.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Only case 1 is handled; any other index leaves the builder untouched and still returns
        // Unit.
        when (caseIndex) {
            1 -> {
                // The slots take these roles: input is the continue callback, resultState the
                // controller, errorState the bonicheck confirm callback, onResult the business
                // tariff handler, formatter the exit callback, locale the shared view model and
                // viewModel the confirmation success handler.
                val onNext = input as () -> Unit
                val navController = resultState as NavHostController
                val onBonicheckFailedConfirmed = errorState as () -> Unit
                val onAlternativeBusinessTariffButtonClicked = onResult as Function1<*, *>
                val onExitOrderFlow = formatter as () -> Unit
                val sharedViewModel = locale as OrderFlowSharedViewModel
                val onOrderConfirmationSuccess = viewModel as Function1<*, *>
                // The builder is cast after every slot, so a wrong slot fails before any route is
                // registered.
                val builder = p1 as NavGraphBuilder
                // Every destination in this graph gets the same four transitions of the same
                // transitions object.
                val transitions = SlideTransitions

                // The first screen receives the caller's continue callback and the shared view
                // model.
                val userDataContent = CallbackScreenContent(3, onNext, sharedViewModel)
                builder.composable<OrderFlowNavRoute.OrderFlowEnterUserDataRoute>(
                    enterTransition = transitions::enterTransition,
                    exitTransition = transitions::exitTransition,
                    popEnterTransition = transitions::popEnterTransition,
                    popExitTransition = transitions::popExitTransition
                ) { userDataContent.Content(it) }

                // Both callbacks wrap the same controller and differ only in their second
                // argument; NavControllerCallback decides what each one does with it.
                val addressCallbackFirst = NavControllerCallback(navController, 0)
                val addressCallbackSecond = NavControllerCallback(navController, 1)
                // These are bound references, so nothing navigates until the address screen
                // invokes them.
                val toBonicheckFailed: () -> Unit = navController::navigateToOrderFlowBonicheckFailedScreen
                val toBonicheckFailedCorporate: () -> Unit =
                    navController::navigateToOrderFlowBonicheckFailedCorporateScreen
                // The four callbacks go in this order: the two controller callbacks, then plain
                // failure, then corporate failure.
                val addressDataContent =
                    FourCallbackScreenContent(
                        addressCallbackFirst,
                        addressCallbackSecond,
                        toBonicheckFailed,
                        toBonicheckFailedCorporate,
                        4
                    )
                builder.composable<OrderFlowNavRoute.OrderFlowEnterAddressDataRoute>(
                    enterTransition = transitions::enterTransition,
                    exitTransition = transitions::exitTransition,
                    popEnterTransition = transitions::popEnterTransition,
                    popExitTransition = transitions::popExitTransition
                ) { addressDataContent.Content(it) }

                // The same confirm callback serves both failure screens, the plain one and the
                // corporate one.
                val bonicheckFailedContent = CallbackScreenContent(0, onBonicheckFailedConfirmed)
                builder.composable<OrderFlowNavRoute.OrderFlowBonicheckFailedRoute>(
                    enterTransition = transitions::enterTransition,
                    exitTransition = transitions::exitTransition,
                    popEnterTransition = transitions::popEnterTransition,
                    popExitTransition = transitions::popExitTransition
                ) { bonicheckFailedContent.Content(it) }

                // Unlike the plain failure screen, the corporate one also receives the business
                // tariff handler, passed on unchanged.
                val bonicheckFailedCorporateContent =
                    CallbackPairScreenContent(4, onBonicheckFailedConfirmed, onAlternativeBusinessTariffButtonClicked)
                builder.composable<OrderFlowNavRoute.OrderFlowBonicheckFailedCorporateRoute>(
                    enterTransition = transitions::enterTransition,
                    exitTransition = transitions::exitTransition,
                    popEnterTransition = transitions::popEnterTransition,
                    popExitTransition = transitions::popExitTransition
                ) { bonicheckFailedCorporateContent.Content(it) }

                // From this screen the user can go to SEPA entry or to PaymentNavigationLambda
                // case 1, or exit the flow.
                val toEnterSepa: () -> Unit = navController::navigateToOrderFlowEnterSepaScreen
                // The card branch of payment selection goes through this object, which holds the
                // same controller as the other routes.
                val paymentNavigation = PaymentNavigationLambda(navController, 1)
                // The exit callback is passed last, so the user can leave the whole flow from
                // payment selection.
                val paymentMethodContent =
                    ThreeValueScreenContent(toEnterSepa, 12, paymentNavigation, onExitOrderFlow)
                builder.composable<OrderFlowNavRoute.OrderFlowPaymentMethodSelectionRoute>(
                    enterTransition = transitions::enterTransition,
                    exitTransition = transitions::exitTransition,
                    popEnterTransition = transitions::popEnterTransition,
                    popExitTransition = transitions::popExitTransition
                ) { paymentMethodContent.Content(it) }

                // The street selection screen's single action is this navigation object over the
                // shared controller.
                val streetNavigation = StreetNavigationLambda(navController, 1)
                val streetContent = SingleActionContent(streetNavigation, 8)
                builder.composable<OrderFlowNavRoute.OrderFlowStreetSelectionRoute>(
                    enterTransition = transitions::enterTransition,
                    exitTransition = transitions::exitTransition,
                    popEnterTransition = transitions::popEnterTransition,
                    popExitTransition = transitions::popExitTransition
                ) { streetContent.Content(it) }

                // Credit-card entry and SEPA entry both end on the summary route.
                val toSummaryFromCreditCard: () -> Unit = navController::navigateToOrderFlowSummary
                // Credit card entry receives the shared view model as well as the summary
                // navigation; SEPA entry receives only the navigation.
                val creditCardContent =
                    CallbackPairScreenContent(6, sharedViewModel, toSummaryFromCreditCard)
                builder.composable<OrderFlowNavRoute.OrderFlowEnterCreditCardRoute>(
                    enterTransition = transitions::enterTransition,
                    exitTransition = transitions::exitTransition,
                    popEnterTransition = transitions::popEnterTransition,
                    popExitTransition = transitions::popExitTransition
                ) { creditCardContent.Content(it) }

                // A second bound reference to the same summary function on the same controller, so
                // both entry screens end in the same way.
                val toSummaryFromSepa: () -> Unit = navController::navigateToOrderFlowSummary
                val sepaContent = SingleActionContent(toSummaryFromSepa, 7)
                builder.composable<OrderFlowNavRoute.OrderFlowEnterSepaRoute>(
                    enterTransition = transitions::enterTransition,
                    exitTransition = transitions::exitTransition,
                    popEnterTransition = transitions::popEnterTransition,
                    popExitTransition = transitions::popExitTransition
                ) { sepaContent.Content(it) }

                // The summary is the flow's last screen: it hands control back through either the
                // exit callback or the confirmation success handler.
                val summaryContent =
                    ThreeValueScreenContent(sharedViewModel, 2, onExitOrderFlow, onOrderConfirmationSuccess)
                builder.composable<OrderFlowNavRoute.OrderFlowSummaryRoute>(
                    enterTransition = transitions::enterTransition,
                    exitTransition = transitions::exitTransition,
                    popEnterTransition = transitions::popEnterTransition,
                    popExitTransition = transitions::popExitTransition
                ) { summaryContent.Content(it) }
            }
        }
        // The result is always Unit, so callers use this only for its registrations.
        return Unit
    }
}
