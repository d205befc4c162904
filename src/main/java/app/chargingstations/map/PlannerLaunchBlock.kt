package app.chargingstations.map

import app.charging.ChargingLocationMarker
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that forwards a marker to [handler]; [tag] 0 shows the route to it, any other value selects it.
 */
class PlannerLaunchBlock(
    private val handler: ScopedWorker,
    private val marker: ChargingLocationMarker,
    private val tag: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is unused; the handler call runs in the coroutine that launched this
     * block.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (tag) {
            0 -> handler.updateFilter(marker)
            else -> handler.reloadWith(marker)
        }
    }
}
