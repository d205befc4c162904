/*
 * Draws one charging location marker in the style picked by the constructor index. A marker counts
 * as selected when its id matches the state's selected id, and the state's preferred information
 * goes to every style. Each style gets a remembered SellaTorAction click handler built with its
 * own action kind, and the handler is rebuilt only when the view model or the location changes.
 */
package app.sellator.actions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.automation.model.ChargingMarkers
import app.charging.ChargingLocationMarker
import app.charging.OutOfServiceStatus
import app.charging.UnknownStatus
import com.bravara.lib.mobile_ui.sellator.map.SellaTorViewModel

class SellaTorMarkers constructor(
    private val state: SellaTorState,
    private val markerId: String,
    private val viewModel: SellaTorViewModel,
    private val index: Int
) {
    @Composable
    operator fun invoke(location: ChargingLocationMarker) {
        // A null selectedMarkerId matches no location, so then no marker is selected.
        val isSelected = state.selectedMarkerId == location.id
        val preferred = state.preferredInformation
        // The index picks the marker style: 0 selected, 1 unselected, 2 available, any other value
        // occupied. Each style passes its own action kind to SellaTorAction.
        when (index) {
            0 -> {
                val onClick = remember(viewModel, location) { SellaTorAction(viewModel, location, 2) }
                ChargingMarkers.selected(location, isSelected, markerId, preferred, onClick)
            }
            1 -> {
                val onClick = remember(viewModel, location) { SellaTorAction(viewModel, location, 3) }
                ChargingMarkers.unselected(location, isSelected, markerId, preferred, onClick)
            }
            // The available and occupied styles draw nothing for a location whose availability is
            // unknown or out of service. The selected and unselected styles draw it regardless.
            2 -> if (location.availability != UnknownStatus && location.availability != OutOfServiceStatus) {
                val onClick = remember(viewModel, location) { SellaTorAction(viewModel, location, 0) }
                ChargingMarkers.available(location, isSelected, markerId, preferred, onClick)
            }
            else -> if (location.availability != UnknownStatus && location.availability != OutOfServiceStatus) {
                val onClick = remember(viewModel, location) { SellaTorAction(viewModel, location, 1) }
                ChargingMarkers.occupied(location, isSelected, markerId, preferred, onClick)
            }
        }
    }
}
