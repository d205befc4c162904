/*
 * Replaces the stored filter's plug types with a chosen set and saves the result back through
 * FilterStateHolder.
 */
package app.filter.control

import app.filter.FilterStateHolder
import com.bravara.lib.domain.commons.filtering.Filter
import app.charging.PlugType

class FilterSelectionApplier(val filterManager: FilterStateHolder) {

    fun applySelection(newPlugs: Set<PlugType>) {
        // An empty selection does nothing, so the stored filter keeps its existing plug types.
        if (newPlugs.isNotEmpty()) {
            val currentFilter: Filter = filterManager.getFilter()
            val plugNames: MutableSet<String?> = newPlugs.mapTo(mutableSetOf()) { it.name }
            // Only the copy is changed and saved; the same plug names are also pushed into its
            // presets.
            val currentFilterCopy = currentFilter.copy(plugTypes = plugNames)
            currentFilterCopy.setPlugTypesForPresets(plugNames)
            filterManager.saveFilter(currentFilterCopy)
        }
    }
}
