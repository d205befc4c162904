package routecontent

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.databank.streetselection.ItemSource
import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.streetselection.StreetSelectionScreen
import com.bravara.lib.mobile_ui.orderflow.ui.entersepa.OrderFlowEnterSepaScreen

/**
 * Content of an order flow step that takes one action (NavGraphBuilderLambda case 1): kind 8 is
 * the street selection (action: hand the chosen street back), kind 7 the SEPA entry (action: on to
 * the summary).
 */
class SingleActionContent(private val action: Any?, private val kind: Int) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Content(entry: NavBackStackEntry) {
        when (kind) {
            8 -> StreetSelectionScreen(onStreetChosen = action as (String, ItemSource) -> Unit)
            else -> OrderFlowEnterSepaScreen(onSepaStored = action as () -> Unit)
        }
    }
}
