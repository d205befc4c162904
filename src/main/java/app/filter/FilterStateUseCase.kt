package app.filter

import com.bravara.lib.domain.commons.filtering.Filter
import kotlinx.coroutines.flow.Flow

/**
 * The filter state as the map screens observe it: the holder's filter flow, plus the filter that
 * was stored when this use case was built (AppComponent2.createFilterState builds a new one on
 * every call, so lastFilter is not updated afterwards).
 */
class FilterStateUseCase internal constructor(
    private val filterStateHolder: FilterStateHolder,
    val lastFilter: Filter
) {

    fun filterFlow(): Flow<Filter> = filterStateHolder.filters
}
