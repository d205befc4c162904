package app.chargingstations.map

import charging.map.SellaTorCameraUpdate
import kotlinx.coroutines.flow.FlowCollector

class JobCancelCollector(private val owner: RouteDistanceLoader) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Throws if the value is not a SellaTorCameraUpdate; otherwise the value is unused.
        val navState = value as SellaTorCameraUpdate
        owner.job?.cancel()
        // Cleared so the next emission does not cancel the same job again.
        owner.job = null
    }
}
