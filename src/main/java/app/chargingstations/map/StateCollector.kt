/*
 * Handles values from the owner's observed flows, chosen by kind. Station lists are shown in the
 * view, camera-and-filter pairs start a station load, and locations start a detail update.
 */
package app.chargingstations.map

import app.charging.ChargingLocationMarker
import charging.map.SellaTorCameraUpdate
import com.bravara.lib.domain.commons.filtering.Filter
import geo.GeoLocation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class StateCollector(private val owner: RouteDistanceLoader, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                owner.view.showStations(value as List<ChargingLocationMarker>)
            }
            1 -> {
                val pair = value as Pair<*, *>
                // A load starts only while started is false, and its job is kept on the owner so
                // that a later camera move can cancel it.
                if (!owner.started.get()) {
                    val cameraUpdate = pair.first as SellaTorCameraUpdate
                    val filter = pair.second as Filter
                    owner.job = owner.scope.launch(Dispatchers.IO) { loadChargeStation(cameraUpdate, owner, filter) }
                }
            }
            else -> {
                val geoLocation = value as GeoLocation
                // A detail update runs only once started is set, and it uses the navigator's
                // current camera state rather than the location itself.
                if (owner.started.get()) {
                    // Throws if the navigator state is not a SellaTorCameraUpdate.
                    val navState = owner.navigator.state.value as SellaTorCameraUpdate
                    owner.scope.launch { updateStationDetails(owner, navState) }
                }
            }
        }
    }
}
