package app.dispatch6

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.databank.DatabankAddressDataScreen
import app.databank.DatabankEnterCreditCardScreen
import app.databank.DatabankEnterSepaScreen
import app.databank.DatabankOverviewScreen
import app.databank.DatabankPaymentMethodSelectionScreen
import app.databank.DatabankUserDataScreen
import app.databank.navigateToAddressDataScreen
import app.databank.navigateToEnterCreditCard
import app.databank.navigateToEnterSepa
import app.databank.navigateToUserDataScreen
import app.model.PriceSerializers
import app.navigation4.SlideTransitions
import app.serialization.selection.StreetSelectionRoute
import app.summary.SummaryRoute
import app.ui.screens.SepaEntryDestination
import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.streetselection.StreetSelectionScreen
import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowNavCallback
import street.StreetNavigationLambda

// The graph variant (1) of the R8-merged group in OrderFlowBlock.kt, the one the running app
// reaches (AddDataGraph, NavHostRegistrar). Variant 0 there is Compose's text-field tap handling;
// that file is kept out of the build.

/**
 * Registers the destinations of the payment and user data graph (AddDataNavHost): the payment and
 * user data overview, the payment method selection, user data, billing address, street selection,
 * SEPA entry and credit card entry.
 */
class OrderFlowBlock(
    val navController: NavController,
    /**
     * The caller's isOrderFlow (true when the payment data is opened from the finder); the
     * overview's content that read it is not in the tree, and no destination here reads it.
     */
    val dismissOnCancel: Boolean,
    val onBackClick: () -> Unit,
    /** True when the user data must be followed by the billing address (isAddressDataRequired). */
    val isSelectionEnabled: Boolean,
    val onSuccessfullyAddAddressData: () -> Unit,
    /** Called once a payment method is stored. */
    val onSuccess: () -> Unit,
) : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        val navGraphBuilder = obj as NavGraphBuilder
        val navController = navController
        // Every destination gets the same four transitions of the same transitions object.
        val transitions = SlideTransitions

        // Adding a payment method goes to the payment method selection with the methods not used
        // yet (JSON; OrderFlowNavCallback 11 opens SummaryRoute with it).
        val toPaymentMethodSelection = OrderFlowNavCallback(navController, 11)
        navGraphBuilder.composable<PriceSerializers>(
            enterTransition = transitions::enterTransition,
            exitTransition = transitions::exitTransition,
            popEnterTransition = transitions::popEnterTransition,
            popExitTransition = transitions::popExitTransition,
        ) {
            DatabankOverviewScreen(
                toEnterSepa = navController::navigateToEnterSepa,
                toEnterCreditCard = navController::navigateToEnterCreditCard,
                toPaymentMethodSelection = toPaymentMethodSelection,
                toUserData = navController::navigateToUserDataScreen,
                toAddressData = navController::navigateToAddressDataScreen,
                onBackClick = onBackClick,
            )
        }

        navGraphBuilder.composable<SummaryRoute>(
            enterTransition = transitions::enterTransition,
            exitTransition = transitions::exitTransition,
            popEnterTransition = transitions::popEnterTransition,
            popExitTransition = transitions::popExitTransition,
        ) {
            DatabankPaymentMethodSelectionScreen(
                toEnterSepa = navController::navigateToEnterSepa,
                toEnterCreditCard = navController::navigateToEnterCreditCard,
                onBackClick = onBackClick,
            )
        }

        // Saved user data returns (popBackStack), or, where the billing address is required,
        // goes on to the address form.
        navGraphBuilder.composable<app.screens.SerializerHolder>(
            enterTransition = transitions::enterTransition,
            exitTransition = transitions::exitTransition,
            popEnterTransition = transitions::popEnterTransition,
            popExitTransition = transitions::popExitTransition,
        ) {
            DatabankUserDataScreen(
                isAddressDataRequired = isSelectionEnabled,
                onBackClick = onBackClick,
                onSaved = { navController.popBackStack() },
                toAddressData = navController::navigateToAddressDataScreen,
            )
        }

        // The street is chosen in the street selection (OrderFlowNavCallback 12 opens
        // StreetSelectionRoute with the street arguments).
        val toStreetSelection = OrderFlowNavCallback(navController, 12)
        navGraphBuilder.composable<app.compose.charging.SerializableHolder>(
            enterTransition = transitions::enterTransition,
            exitTransition = transitions::exitTransition,
            popEnterTransition = transitions::popEnterTransition,
            popExitTransition = transitions::popExitTransition,
        ) { entry ->
            DatabankAddressDataScreen(
                currentBackStackEntry = entry,
                onSaved = onSuccessfullyAddAddressData,
                toStreetSelection = toStreetSelection,
                onBackClick = onBackClick,
            )
        }

        // The chosen street goes back to the address form under the key of its source.
        val onStreetChosen = StreetNavigationLambda(navController, 1)
        navGraphBuilder.composable<StreetSelectionRoute>(
            enterTransition = transitions::enterTransition,
            exitTransition = transitions::exitTransition,
            popEnterTransition = transitions::popEnterTransition,
            popExitTransition = transitions::popExitTransition,
        ) {
            StreetSelectionScreen(onStreetChosen)
        }

        navGraphBuilder.composable<SepaEntryDestination>(
            enterTransition = transitions::enterTransition,
            exitTransition = transitions::exitTransition,
            popEnterTransition = transitions::popEnterTransition,
            popExitTransition = transitions::popExitTransition,
        ) {
            DatabankEnterSepaScreen(onBackClick = onBackClick, onSuccess = onSuccess)
        }

        navGraphBuilder.composable<compose.SerializableHolder>(
            enterTransition = transitions::enterTransition,
            exitTransition = transitions::exitTransition,
            popEnterTransition = transitions::popEnterTransition,
            popExitTransition = transitions::popExitTransition,
        ) {
            DatabankEnterCreditCardScreen(onSuccess = onSuccess, onBackClick = onBackClick)
        }
        return Unit
    }
}
