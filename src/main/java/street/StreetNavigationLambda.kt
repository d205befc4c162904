package street

import androidx.navigation.NavController
import app.databank.streetselection.ItemSource
import com.bravara.lib.mobile_ui.orderflow.navigation.OrderFlowNavRoute

/**
 * Result of the order flow's street selection (kind 1): the chosen street is handed back to the
 * address step under the key of its source, then the street selection is closed.
 */
class StreetNavigationLambda(private val navController: NavController, private val kind: Int) : (String, ItemSource) -> Unit {
    override fun invoke(selectedStreet: String, source: ItemSource) {
        when (kind) {
            1 -> {
                // With no previous entry the value is dropped, but the pop still happens.
                val handle = navController.previousBackStackEntry?.savedStateHandle
                if (handle != null) {
                    when (source) {
                        ItemSource.SELECTED_FROM_API -> handle[OrderFlowNavRoute.OrderFlowStreetSelectionRoute.SSH_KEY_STREET_SELECTED_FROM_API] = selectedStreet
                        ItemSource.MANUALLY_ADDED -> handle[OrderFlowNavRoute.OrderFlowStreetSelectionRoute.SSH_KEY_STREET_MANUALLY_ADDED] = selectedStreet
                    }
                }
                navController.popBackStack()
            }
        }
    }
}
