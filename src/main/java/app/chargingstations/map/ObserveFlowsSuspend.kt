package app.chargingstations.map

import app.flow.OperatorFlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import profile.FlowOperator

/**
 * The kind picks one source to observe; observe suspends until that flow completes.
 */
class ObserveFlowsSuspend(private val owner: RouteDistanceLoader, private val kind: Int) {
    suspend fun observe() {
        when (kind) {
            0 -> owner.routeService.observeMarkers().collect(
                StateCollector(
                    owner,
                    0
                )
            )
            // Every navigator state cancels the pending station load.
            1 -> owner.navigator.state.collect(OperatorFlowCollector(JobCancelCollector(owner), 2))
            // Repeated equal pairs are dropped, and a burst within 10 ms yields only its last
            // pair.
            2 -> combine(
                FlowOperator(owner.navigator.state, 28),
                owner.settings.filterSource.filter,
                PairFactory.PAIR_FACTORY
            )
                .distinctUntilChanged()
                .debounce(10L)
                .collect(StateCollector(owner, 1))
            else -> callbackFlow {
                balancedLocationFlow(owner.tracker.provider.locationSource)
            }.collect(StateCollector(owner, 2))
        }
    }
}
