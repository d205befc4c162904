package filterstate

import carfilter.FilterGroup
import carfilter.StationFeature

/**
 * One row of the Android Auto filter details: [type] is the feature it toggles (null for the
 * price-limit row), [grouping] its section. The title is [titleId] or, without one, [title]. Only
 * active rows get a toggle, checked when [isSelected].
 */
data class CarFilterEntry(
    val type: StationFeature?,
    val grouping: FilterGroup,
    val titleId: Int?,
    val title: String? = null,
    val textId: Int? = null,
    val iconId: Int? = null,
    val isActive: Boolean = true,
    val isSelected: Boolean = false,
)
