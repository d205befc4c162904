package app.location2

import app.map2.SelectableMarkerManager
import app.zendavo.ui.ZendaVoUiModel
import com.google.android.gms.maps.model.Marker
import location.LocationResultCallback

/**
 * The kinds of app/location2/DispatchRunnable.kt (an R8-merged group of small deferred actions) that
 * the running app builds, selected by [kind], on the two captured values.
 */
class DispatchRunnable(
    val kind: Int,
    val receiver: Any?,
    val argument: Any?
) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            // Kinds 0 and 1 (the precise and balanced location flows) stop the updates of their
            // callback once the flow's channel closes.
            0, 1 -> {
                val source = receiver as LocationSource
                val callback = argument as LocationResultCallback
                source.fusedClient.removeLocationUpdates(callback)
            }
            // The deselect animation has ended: the marker leaves the map.
            4 -> {
                val markerManager = receiver as SelectableMarkerManager
                val marker = argument as Marker
                markerManager.markerCollection.remove(marker)
            }
            // A card of the charging-card list was clicked: its card goes to the click callback.
            19 -> (receiver as (Any?) -> Unit)((argument as ZendaVoUiModel).zendaVo)
        }
    }
}
