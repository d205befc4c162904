package app.filter.ui

import app.filter.FilterStateHolder
import com.bravara.lib.domain.commons.filtering.Filter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * The filter that the Android Auto filter screen shows. It starts with the stored filter and
 * follows every change of the selection while [scope] is active, so the screen can redraw on each
 * new value.
 */
class CarFilterModel internal constructor(filterManager: FilterStateHolder, scope: CoroutineScope) {
    val filterState: StateFlow<Filter> =
        filterManager.filters.stateIn(scope, SharingStarted.Eagerly, filterManager.getFilter())
}
