/*
 * Routes a map event by kind: kind 0 stores an Int argument as the zoom level, and any other kind
 * launches the current mode's onMapClick in that mode's scope.
 */
package app.sellator.actions

import com.bravara.lib.mobile_ui.sellator.map.SellaTorViewModel
import kotlinx.coroutines.launch

class MapInteractionHandler(private val viewModel: SellaTorViewModel, private val kind: Int) : (Any) -> Unit {
    override fun invoke(click: Any) {
        when (kind) {
            0 -> {
                // Kind 0 needs an Int argument; any other type throws here.
                val zoom = click as Int
                viewModel.mapController.zoomLevel.value = zoom
            }
            else -> viewModel.sharedSellaTorMode.current()?.let { mode ->
                mode.scope.launch { mode.onMapClick() }
            }
        }
    }
}
