package app.ui13

import app.zalrilia.PowerFilterScreen
import com.bravara.lib.domain.commons.filtering.Filter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The case of app/ui13/FlowEmitter.kt (an R8-merged group of flow collectors, most of them
 * library-internal) that the running app uses; [selector] picks the case.
 */
class FlowEmitter(@JvmField val target: Any, @JvmField val selector: Int) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (selector) {
            // The car power-filter screen takes each new filter and draws itself again.
            14 -> {
                val newFilter = value as Filter
                val screen = target as PowerFilterScreen
                screen.viewModel.filter.value = newFilter
                screen.invalidate()
            }
        }
    }
}
