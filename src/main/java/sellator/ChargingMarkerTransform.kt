/*
 * Maps a charging state to values emitted into the caller's collector, and can be passed directly
 * as a suspend transform function. A none state emits one EmptyChargingState, an active state
 * forwards every marker from the loader, and any other state emits nothing.
 */
package sellator

import app.flow6.PublishMarkers
import chargingstate.ChargingState
import chargingstate.ChargingStateActive
import chargingstate.ChargingStateNone
import chargingstate.EmptyChargingState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf

class ChargingMarkerTransform(
    private val source: MarkerLoader,
    private val publishMarkers: PublishMarkers
) : suspend (FlowCollector<Any?>, ChargingState) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, status: ChargingState) = transform(collector, status)

    suspend fun transform(collector: FlowCollector<Any?>, status: ChargingState) {
        when (status) {
            ChargingStateNone ->
                collector.emitAll(flowOf(EmptyChargingState))
            ChargingStateActive ->
                collector.emitAll(source.getMarkers(publishMarkers))
            else ->
                collector.emitAll(emptyFlow<Any>())
        }
    }
}
