/*
 * Passes each charging-locations state, null included, unchanged to the owner's
 * handleRecommendationResponse, and keeps no state of its own.
 */
package app.chargingstations.map

import com.bravara.lib.domain.charginglocation.repository.ChargingLocationsState
import kotlinx.coroutines.flow.FlowCollector

class RecommendationResponseCollector (private val owner: RecommendationViewModel2) : FlowCollector<ChargingLocationsState?> {
    override suspend fun emit(value: ChargingLocationsState?) {
        owner.handleRecommendationResponse(value)
    }
}
