/*
 * One filter row's label sources, optional icon, feature type and section; isSelected alone is
 * mutable.
 */
package carfilter

internal data class ToggleFilterItem(
    val titleId: Int? = null,
    val title: String? = null,
    val textId: Int? = null,
    val iconId: Int? = null,
    var isSelected: Boolean,
    val isActive: Boolean = true,
    val type: StationFeature,
    val grouping: FilterGroup,
)
