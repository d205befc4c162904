/*
 * Writes each emitted list into the owner's stations state and reports owner::updateMarkers as its
 * function delegate. Two adapters therefore compare equal and hash alike whenever their delegates
 * are equal, whatever their kind.
 */
package app.chargingstations.map

import charging.map.SellaTorViewModel2
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.flow.FlowCollector

class MarkerUpdateAdapter(private val owner: SellaTorViewModel2, private val kind: Int) : FlowCollector<Any?>, FunctionAdapter {
    override suspend fun emit(value: Any?) {
        owner.stations.value = value as List<*>
    }

    override fun getFunctionDelegate(): Function<*> = owner::updateMarkers

    override fun equals(other: Any?): Boolean =
        other is FlowCollector<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
