package adddata

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation
import app.dispatch6.OrderFlowBlock
import kotlinx.serialization.Serializable

/**
 * The route of the nested "add data" graph: the payment method and personal/address data screens
 * that the payment fragment hosts (AddDataNavHost).
 */
@Serializable
object AddDataGraph

/**
 * Adds the add-data graph, starting at [startDestination] (the payment method, summary or
 * user-data route the caller picked); its destinations are the order flow's payment and data
 * screens (OrderFlowBlock, graph variant).
 */
fun NavGraphBuilder.addDataGraph(
    startDestination: Any,
    navController: NavController,
    isOrderFlow: Boolean,
    onBackClick: () -> Unit,
    isAddressDataRequired: Boolean,
    onSuccessfullyAddAddressData: () -> Unit,
    onSuccessfullyAddPaymentMethod: () -> Unit,
) {
    navigation<AddDataGraph>(startDestination = startDestination) {
        OrderFlowBlock(
            navController,
            isOrderFlow,
            onBackClick,
            isAddressDataRequired,
            onSuccessfullyAddAddressData,
            onSuccessfullyAddPaymentMethod
        ).invoke(this)
    }
}
