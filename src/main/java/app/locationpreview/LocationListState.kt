/*
 * Holds a snapshot of the station list screen and gives it a hash and a text form that also count
 * a recommendation-mode flag, which is fixed at false.
 */
package app.locationpreview

import app.station.ui.UiState

data class LocationListState(
    val locations: List<UiState>,
    val sort: RecommendationType,
    val selectedIndex: Int,
    val isLoading: Boolean,
) {
    // Includes a recommendation-mode flag that is always false here
    override fun hashCode(): Int {
        var result = locations.hashCode()
        result = 31 * result + sort.hashCode()
        result = 31 * result + selectedIndex
        result = 31 * result + isLoading.hashCode()
        return 31 * result + false.hashCode()
    }

    /**
     * The text is labeled UiState rather than with the class name.
     */
    override fun toString(): String =
        "UiState(locations=$locations, sort=$sort, selectedIndex=$selectedIndex, isLoading=$isLoading" +
            ", isRecommendationMode=false)"
}
