package app.filter.control

import app.filter.FilterStateHolder
import com.bravara.lib.domain.commons.filtering.Filter
import com.bravara.lib.domain.commons.filtering.PlugType

class FilterSelectionApplier(val filterManager: FilterStateHolder) {

    fun applySelection(newPlugs: Set<PlugType>) {
        // An empty selection is ignored, so the saved filter never ends up with no plug types.
        if (newPlugs.isNotEmpty()) {
            val currentFilter: Filter = filterManager.getFilter()
            val currentFilterCopy = currentFilter.copy(plugTypes = newPlugs)
            currentFilterCopy.plugTypesForPresets = newPlugs
            filterManager.saveFilter(currentFilterCopy)
        }
    }
}
