/*
 * Holds the suspend lambda that combine uses to pair a camera update with a filter.
 */
package app.chargingstations.map

import charging.map.SellaTorCameraUpdate
import com.bravara.lib.domain.commons.filtering.Filter

object PairFactory {
    val PAIR_FACTORY: suspend (SellaTorCameraUpdate, Filter) -> Pair<SellaTorCameraUpdate, Filter> =
        { navState, filter -> Pair(navState, filter) }
}
