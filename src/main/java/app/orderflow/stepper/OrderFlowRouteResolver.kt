/*
 * Works out which order flow step the nested navigation controller is showing and turns it into a
 * 1-based stepper number. The step list is counted and indexed with one shared filter that keeps
 * only the first payment method option route, so all payment options take one slot.
 * resolveCurrentRoute reads the current back stack entry as Compose state, tries each known route
 * class in a fixed order and remembers the last match in a state holder; getStepNumber maps that
 * route to an index. Events go out through a channel exposed as a flow.
 */
package app.orderflow.stepper

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowNavRoute
import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowStep
import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowNavRoute.OrderFlowBonicheckFailedCorporateRoute
import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowNavRoute.OrderFlowBonicheckFailedRoute
import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowNavRoute.OrderFlowEnterAddressDataRoute
import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowNavRoute.OrderFlowEnterCreditCardRoute
import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowNavRoute.OrderFlowEnterSepaRoute
import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowNavRoute.OrderFlowEnterUserDataRoute
import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowNavRoute.OrderFlowPaymentMethodSelectionRoute
import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowNavRoute.OrderFlowStreetSelectionRoute
import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowNavRoute.OrderFlowSummaryRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlin.reflect.KClass

class OrderFlowRouteResolver(
    private val controller: NavHostController,
    private val scope: CoroutineScope,
    private val routes: List<OrderFlowStep>,
    private val onChanged: () -> Unit,
) {

    /**
     * Last route that matched; it starts null and is only ever overwritten with a non-null route,
     * so a step stays shown while the controller sits on a destination outside the order flow
     * routes.
     */
    private val observable = mutableStateOf<OrderFlowNavRoute?>(null)

    // Of the payment method option steps only the first one counts as a step.
    private val size = routes.count {
        // Example: if Sepa and credit card are option routes and Sepa comes first in the option
        // collection, then a list of user data, address, payment selection, Sepa, credit card and
        // summary counts 5.
        if (it.targetClass in OrderFlowStep.PaymentMethodOptionRouteClasses) {
            it.targetClass == OrderFlowStep.PaymentMethodOptionRouteClasses.first()
        } else {
            true
        }
    }

    /**
     * Created without a capacity, so it is a rendezvous channel: a send suspends until a collector
     * takes the element.
     */
    private val eventChannel = Channel<Any>()

    /**
     * receiveAsFlow hands each event to exactly one collector, so several collectors split the
     * events instead of each seeing all of them.
     */
    val events: Flow<Any> = eventChannel.receiveAsFlow()

    /** The order flow's own navigation controller, which the step destinations are hosted in. */
    val navController: NavHostController get() = controller

    /** The number of steps shown in the stepper (all payment method options count as one). */
    val filteredRouteCount: Int get() = size

    /**
     * Uses the same filter as size, so indices line up with filteredRouteCount; returns -1 for a
     * class not in the filtered list, which includes every payment option route except the first.
     */
    fun indexOfRoute(route: KClass<*>): Int {
        val routes = routes.filter {
            if (it.targetClass in OrderFlowStep.PaymentMethodOptionRouteClasses) {
                it.targetClass == OrderFlowStep.PaymentMethodOptionRouteClasses.first()
            } else {
                true
            }
        }
        return routes.indexOfFirst { it.targetClass == route }
    }

    @Composable
    fun getStepNumber(): Int {
        val route = resolveCurrentRoute()
        // Street selection borrows the address step's index, and every payment option route takes
        // the slot right after payment method selection. Example: with a filtered list of user
        // data, address, payment selection, Sepa and summary, the credit card route gets index 2 +
        // 1 = 3, which becomes step 4.
        val routeIndex = when (route?.let { it::class } as KClass<*>?) {
            OrderFlowStreetSelectionRoute::class ->
                indexOfRoute(OrderFlowEnterAddressDataRoute::class)
            in OrderFlowStep.PaymentMethodOptionRouteClasses ->
                indexOfRoute(OrderFlowPaymentMethodSelectionRoute::class) + 1
            else -> route?.let { indexOfRoute(it::class) } ?: 0
        }
        // Converts the zero-based index to a 1-based number; no route gives step 1, and a route
        // missing from the filtered list gives -1 + 1 = 0.
        return routeIndex + 1
    }

    // Falls back to the last resolved route when the current destination is none of the order flow routes.
    @Composable
    fun resolveCurrentRoute(): OrderFlowNavRoute? {
        // Starts with null before the flow emits, so the first composition falls back to the
        // remembered route.
        val currentEntry = controller.currentBackStackEntryFlow.collectAsState(null)
        val route = if (currentEntry.value?.destination != null) {
            val entry = currentEntry.value!!
            // Checked in this order; firstNotNullOfOrNull stops at the first class whose branch
            // yields a route.
            listOf<KClass<*>>(
                OrderFlowEnterUserDataRoute::class,
                OrderFlowEnterAddressDataRoute::class,
                OrderFlowStreetSelectionRoute::class,
                OrderFlowPaymentMethodSelectionRoute::class,
                OrderFlowEnterSepaRoute::class,
                OrderFlowEnterCreditCardRoute::class,
                OrderFlowSummaryRoute::class,
                OrderFlowBonicheckFailedRoute::class,
                OrderFlowBonicheckFailedCorporateRoute::class,
            ).firstNotNullOfOrNull { route ->
                when (route) {
                    // hasRoute guards toRoute, so only the class matching the destination is
                    // decoded from the entry's arguments; every branch below follows the same
                    // pattern.
                    OrderFlowEnterUserDataRoute::class ->
                        if (!entry.destination.hasRoute(OrderFlowEnterUserDataRoute::class)) {
                            null
                        } else {
                            entry.toRoute<OrderFlowEnterUserDataRoute>()
                        }
                    OrderFlowEnterAddressDataRoute::class ->
                        if (!entry.destination.hasRoute(OrderFlowEnterAddressDataRoute::class)) {
                            null
                        } else {
                            entry.toRoute<OrderFlowEnterAddressDataRoute>()
                        }
                    OrderFlowStreetSelectionRoute::class ->
                        if (!entry.destination.hasRoute(OrderFlowStreetSelectionRoute::class)) {
                            null
                        } else {
                            entry.toRoute<OrderFlowStreetSelectionRoute>()
                        }
                    OrderFlowPaymentMethodSelectionRoute::class ->
                        if (!entry.destination.hasRoute(OrderFlowPaymentMethodSelectionRoute::class)) {
                            null
                        } else {
                            entry.toRoute<OrderFlowPaymentMethodSelectionRoute>()
                        }
                    OrderFlowEnterSepaRoute::class ->
                        if (!entry.destination.hasRoute(OrderFlowEnterSepaRoute::class)) {
                            null
                        } else {
                            entry.toRoute<OrderFlowEnterSepaRoute>()
                        }
                    OrderFlowEnterCreditCardRoute::class ->
                        if (!entry.destination.hasRoute(OrderFlowEnterCreditCardRoute::class)) {
                            null
                        } else {
                            entry.toRoute<OrderFlowEnterCreditCardRoute>()
                        }
                    OrderFlowSummaryRoute::class ->
                        if (!entry.destination.hasRoute(OrderFlowSummaryRoute::class)) {
                            null
                        } else {
                            entry.toRoute<OrderFlowSummaryRoute>()
                        }
                    OrderFlowBonicheckFailedRoute::class ->
                        if (!entry.destination.hasRoute(OrderFlowBonicheckFailedRoute::class)) {
                            null
                        } else {
                            entry.toRoute<OrderFlowBonicheckFailedRoute>()
                        }
                    OrderFlowBonicheckFailedCorporateRoute::class ->
                        if (!entry.destination.hasRoute(OrderFlowBonicheckFailedCorporateRoute::class)) {
                            null
                        } else {
                            entry.toRoute<OrderFlowBonicheckFailedCorporateRoute>()
                        }
                    else -> null
                }
            } ?: observable.value
        } else {
            // There is no current entry yet, so the last resolved route is reused.
            observable.value
        }
        if (route != null) {
            observable.value = route
        }
        // Can still be null when nothing has ever matched, which getStepNumber treats as the first
        // step.
        return route
    }
}
