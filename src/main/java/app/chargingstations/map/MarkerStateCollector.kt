package app.chargingstations.map

import app.charging.ChargingLocationMarker
import charging.map.SellaTorViewModel2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands each filtered marker list of the route planner to the shared map state, which shows
 * them. kind is the planner's collector number; it doesn't change what is collected.
 */
class MarkerStateCollector(
    private val stateHolder: SellaTorViewModel2,
    private val kind: Int,
) : FlowCollector<List<ChargingLocationMarker>> {
    override suspend fun emit(value: List<ChargingLocationMarker>) {
        stateHolder.showStations(value)
    }
}
