/*
 * Implements one single-argument function object whose behavior depends on which constructor built
 * it. The store constructor produces a tap handler: given a TouchPoint, it either calls the
 * reminder scheduler or shows the keyboard, and then it moves the cursor or passes the touch to
 * the selection handler. The NavController constructor produces a graph builder: given a
 * NavGraphBuilder, it registers seven dialog destinations. Each destination's content is wrapped
 * in RestartableContent and shares the same four route adapters over AutoChargeNavHost. The
 * generic fields first, second and third are filled per constructor and cast back inside invoke.
 */
package app.dispatch6

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import app.bridge2.DelegatingAdapter
import app.compose.charging.AddressDataDestination
import app.compose.charging.ChargingScreensKt
import app.composition.ScreenContentLambda
import app.editing.EditorValue
import app.editing.OffsetMapper
import app.geometry2.TouchPoint
import app.model.PriceSerializers
import app.nav.host.NavActionRef
import app.nav.refs.NavFunctionRef
import app.navhost.AutoChargeNavHost
import app.navigation4.ComposableRouteAdapter
import app.serialization.selection.StreetSelectionRoute
import app.reminder.ReminderScheduler
import app.runtime.RestartableContent
import app.screen.SellaTorActions
import app.screens.ScreenComposablesKt
import app.screens.UserDataDestination
import app.summary.SummaryRoute
import app.text.textRange
import app.textselection.handles.RouteTracker
import app.ui.screens.MobileScreensKt
import app.ui.screens.SepaEntryDestination
import compose.AnimatedComposable
import app.ui3.CreditCardDestination
import compose.CreditCardEntryRoute
import app.util.AppHelpers2
import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowComposable
import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowComposableLambda
import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowNavCallback
import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowNavLambda

// Variant 0 handles a tap on the text field, variant 1 builds the order-flow navigation graph;
// the shared fields hold different values for each variant.
class OrderFlowBlock : (Any?) -> Any? {
    /**
     * Selects the branch in invoke. It is set to 1 by the NavController constructor and 0 by the
     * store constructor, and any other value takes the graph-building branch.
     */
    val variant: Int
    /**
     * Holds the NavController in variant 1 and the OrderFlowStore in variant 0. invoke casts it
     * according to variant, so the pairing in each constructor must stay matched.
     */
    val owner: Any?
    val dismissOnCancel: Boolean
    /**
     * Holds onBackClick in variant 1 and the ReminderScheduler in variant 0.
     */
    val first: Any?
    val isSelectionEnabled: Boolean
    /**
     * Holds onSuccessfullyAddAddressData in variant 1 and the RouteTracker in variant 0. The field
     * third likewise holds onSuccess or the OffsetMapper.
     */
    val second: Any?
    val third: Any?

    constructor(navController: NavController, dismissOnCancel: Boolean, onBackClick: () -> Unit, isSelectionEnabled: Boolean, onSuccessfullyAddAddressData: () -> Unit, onSuccess: () -> Unit) {
        variant = 1
        owner = navController
        this.dismissOnCancel = dismissOnCancel
        first = onBackClick
        this.isSelectionEnabled = isSelectionEnabled
        second = onSuccessfullyAddAddressData
        third = onSuccess
    }

    /**
     * The parameters are stored in a different field order than in the other constructor, for
     * example reminderScheduler goes into first. invoke relies on exactly this layout.
     */
    constructor(orderFlowStore: OrderFlowStore, reminderScheduler: ReminderScheduler, dismissOnCancel: Boolean, isSelectionEnabled: Boolean, selectionHandler: RouteTracker, offsetMapper: OffsetMapper) {
        variant = 0
        owner = orderFlowStore
        first = reminderScheduler
        this.dismissOnCancel = dismissOnCancel
        this.isSelectionEnabled = isSelectionEnabled
        second = selectionHandler
        third = offsetMapper
    }

    /**
     * obj must be a TouchPoint for variant 0 and a NavGraphBuilder otherwise, or the cast fails.
     * Both branches return Unit.
     */
    override fun invoke(obj: Any?): Any? {
        when (variant) {
            0 -> {
                val orderFlowStore = owner as OrderFlowStore
                val reminderScheduler = first as ReminderScheduler
                val selectionHandler = second as RouteTracker
                val offsetMapper = third as OffsetMapper
                val touchPoint = obj as TouchPoint
                // Calls the scheduler only when the store lacks focus. The keyboard is shown only
                // when the store already has focus and dismissOnCancel is false.
                if (!orderFlowStore.hasFocus()) {
                    ReminderScheduler.schedule(reminderScheduler)
                } else if (!dismissOnCancel) {
                    val keyboard = orderFlowStore.keyboard
                    // A null keyboard means nothing is shown, and the tap still goes on to the
                    // selection logic below.
                    if (keyboard != null) {
                        (keyboard as DelegatingAdapter).show()
                    }
                }
                // hasFocus is queried again here instead of reusing the earlier result. The block
                // runs only when focused with selection enabled.
                if (orderFlowStore.hasFocus() && isSelectionEnabled) {
                    // In Selection mode the tap goes to the selection handler. Otherwise the tap
                    // moves the cursor.
                    if (orderFlowStore.handleMode() != HandleMode.Selection) {
                        val layout = orderFlowStore.layout()
                        // Without a layout the tap changes neither selection nor handle mode.
                        if (layout != null) {
                            val packedPosition = touchPoint.packed
                            val valueHolder = orderFlowStore.valueHolder
                            val onValueChange = orderFlowStore.onValueChange
                            // The layout offset under the packed touch position is mapped through
                            // offsetMapper before use. If it maps to 5, the new selection is
                            // textRange(5, 5), an empty range at that offset.
                            val offset = offsetMapper.toOriginal(layout.offsetAt(packedPosition, true))
                            // Collapse the selection to the tapped position
                            onValueChange.invoke((valueHolder.value as EditorValue).copy(selection = textRange(offset, offset)))
                            // Cursor mode is set only for non-empty text, so a tap on empty text
                            // leaves the handle mode unchanged.
                            if (orderFlowStore.content.annotated.text.length > 0) {
                                orderFlowStore.handleModeState.value = HandleMode.Cursor
                            }
                        }
                    } else {
                        selectionHandler.reset(touchPoint)
                    }
                }
                return Unit
            }
            else -> {
                val navController = owner as NavController
                val onBackClick = first as () -> Unit
                val onSuccessfullyAddAddressData = second as () -> Unit
                val onSuccess = third as () -> Unit
                val navGraphBuilder = obj as NavGraphBuilder
                // Each reference binds navController to a named navigation function. SEPA and
                // credit-card entry are each referenced twice with different trailing integers,
                // and these integers are passed through as given.
                val sepaReference = NavActionRef(0, navController, MobileScreensKt::class.java, "navigateToEnterSepa", "navigateToEnterSepa(Landroidx/navigation/NavController;Landroidx/navigation/NavOptions;)V", 1, 28)
                val creditCardReference = NavActionRef(0, navController, CreditCardEntryRoute::class.java, "navigateToEnterCreditCard", "navigateToEnterCreditCard(Landroidx/navigation/NavController;Landroidx/navigation/NavOptions;)V", 1, 29)
                val userDataReference = NavFunctionRef(0, navController, ScreenComposablesKt::class.java, "navigateToUserDataScreen", "navigateToUserDataScreen(Landroidx/navigation/NavController;Landroidx/navigation/NavOptions;)V", 1, 0)
                val addressDataReference = NavFunctionRef(0, navController, ChargingScreensKt::class.java, "navigateToAddressDataScreen", "navigateToAddressDataScreen(Landroidx/navigation/NavController;Landroidx/navigation/NavOptions;)V", 1, 1)
                val navCallback = OrderFlowNavCallback(navController, 11)
                val transitions = AutoChargeNavHost
                // The payment screen content receives dismissOnCancel, routes to SEPA, credit
                // card, user data and address data, a navigation callback, and onBackClick.
                val paymentContent = OrderFlowComposableLambda(dismissOnCancel, sepaReference, creditCardReference, navCallback, userDataReference, addressDataReference, onBackClick)
                val block = RestartableContent(294200476, paymentContent, true)
                // Registers the payment content under PriceSerializers as its key. Every
                // destination below uses the same four adapters, indexed 0 to 3.
                AppHelpers2.addDialogDestination(navGraphBuilder, PriceSerializers::class, ComposableRouteAdapter(transitions, 0), ComposableRouteAdapter(transitions, 1), ComposableRouteAdapter(transitions, 2), ComposableRouteAdapter(transitions, 3), block)

                val sepaCallReference = NavFunctionRef(0, navController, MobileScreensKt::class.java, "navigateToEnterSepa", "navigateToEnterSepa(Landroidx/navigation/NavController;Landroidx/navigation/NavOptions;)V", 1, 2)
                val creditCardCallReference = NavFunctionRef(0, navController, CreditCardEntryRoute::class.java, "navigateToEnterCreditCard", "navigateToEnterCreditCard(Landroidx/navigation/NavController;Landroidx/navigation/NavOptions;)V", 1, 3)
                // The summary destination can reach SEPA and credit-card entry, and it receives
                // onBackClick.
                val summaryContent = OrderFlowNavLambda(sepaCallReference, 9, creditCardCallReference, onBackClick)
                val block2 = RestartableContent(1594725757, summaryContent, true)
                AppHelpers2.addDialogDestination(navGraphBuilder, SummaryRoute::class, ComposableRouteAdapter(transitions, 0), ComposableRouteAdapter(transitions, 1), ComposableRouteAdapter(transitions, 2), ComposableRouteAdapter(transitions, 3), block2)

                val popBackStackReference = NavFunctionRef(0, navController, NavController::class.java, "popBackStack", "popBackStack()Z", 8, 4)
                val addressDataCallReference = NavFunctionRef(0, navController, ChargingScreensKt::class.java, "navigateToAddressDataScreen", "navigateToAddressDataScreen(Landroidx/navigation/NavController;Landroidx/navigation/NavOptions;)V", 1, 5)
                // The user-data content gets isSelectionEnabled, which is the constructor flag of
                // that name in this variant. It also gets back-stack popping and a route to
                // address data.
                val userDataContent = OrderFlowComposable(isSelectionEnabled, onBackClick, popBackStackReference, addressDataCallReference, 1)
                val block3 = RestartableContent(483177649, userDataContent, true)
                AppHelpers2.addDialogDestination(navGraphBuilder, UserDataDestination::class, ComposableRouteAdapter(transitions, 0), ComposableRouteAdapter(transitions, 1), ComposableRouteAdapter(transitions, 2), ComposableRouteAdapter(transitions, 3), block3)

                val addressCallback = OrderFlowNavCallback(navController, 12)
                // The address-data destination receives onSuccessfullyAddAddressData, a separate
                // navigation callback and onBackClick.
                val addressContent = OrderFlowNavLambda(onSuccessfullyAddAddressData, 1, addressCallback, onBackClick)
                val block4 = RestartableContent(-191346241, addressContent, true)
                AppHelpers2.addDialogDestination(navGraphBuilder, AddressDataDestination::class, ComposableRouteAdapter(transitions, 0), ComposableRouteAdapter(transitions, 1), ComposableRouteAdapter(transitions, 2), ComposableRouteAdapter(transitions, 3), block4)

                val mapActions = SellaTorActions(navController, 6)
                // The street-selection content uses SellaTorActions bound to navController
                // together with onBackClick.
                val streetContent = ScreenContentLambda(10, mapActions, onBackClick)
                val block5 = RestartableContent(1297672489, streetContent, true)
                AppHelpers2.addDialogDestination(navGraphBuilder, StreetSelectionRoute::class, ComposableRouteAdapter(transitions, 0), ComposableRouteAdapter(transitions, 1), ComposableRouteAdapter(transitions, 2), ComposableRouteAdapter(transitions, 3), block5)

                // The SEPA content gets (onBackClick, onSuccess, 1), while the credit-card content
                // below gets the two callbacks in reverse order with 0. Keep each argument order
                // as written when editing either one.
                val sepaContent = AnimatedComposable(onBackClick, onSuccess, 1)
                val block6 = RestartableContent(-90617131, sepaContent, true)
                AppHelpers2.addDialogDestination(navGraphBuilder, SepaEntryDestination::class, ComposableRouteAdapter(transitions, 0), ComposableRouteAdapter(transitions, 1), ComposableRouteAdapter(transitions, 2), ComposableRouteAdapter(transitions, 3), block6)

                val creditCardContent = AnimatedComposable(onSuccess, onBackClick, 0)
                val block7 = RestartableContent(-261735521, creditCardContent, true)
                AppHelpers2.addDialogDestination(navGraphBuilder, CreditCardDestination::class, ComposableRouteAdapter(transitions, 0), ComposableRouteAdapter(transitions, 1), ComposableRouteAdapter(transitions, 2), ComposableRouteAdapter(transitions, 3), block7)
                // Returns after all seven destinations are registered, in the order shown.
                return Unit
            }
        }
    }
}
