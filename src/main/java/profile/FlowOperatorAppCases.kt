package profile

import app.flow8.MappingCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The indices of the R8-merged FlowOperator (FlowOperator.java) that the app uses: 27, stored
 * tariff entities to domain tariffs (TariffRepositoryImpl.observeTariffs), and 29 and above, the
 * charging mode read from the preferred-information preference (SellaTorViewModel2).
 *
 * Wraps an upstream Flow. Each collect call collects source once, through the MappingCollector
 * that operatorIndex selects.
 */
class FlowOperator(
    @JvmField val source: Flow<*>,
    @JvmField val operatorIndex: Int,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when {
            operatorIndex == 27 -> source.collect(MappingCollector(collector, 15))
            // 28: the camera updates of the map once the camera has come to rest
            // (RouteDistanceLoader).
            operatorIndex == 28 -> source.collect(MappingCollector(collector, 17))
            // Reached for index 29 and above, or below 0. These all share MappingCollector code
            // 18.
            operatorIndex >= 29 || operatorIndex < 0 -> source.collect(MappingCollector(collector, 18))
            else -> throw IllegalArgumentException("FlowOperator: index $operatorIndex isn't built")
        }
    }
}
