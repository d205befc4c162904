/*
 * Holds the location preview screen state. The defaults describe the first load: no stations,
 * distance sort, index 0, the loading flag set, and no address, error or offline notice.
 */
package app.locationpreview

import app.station.ui.StationUiState
import com.bravara.lib.mobile_ui.sellator.recommendation.navigation.RecommendationNavRoute

data class LocationPreviewState(
    val locations: List<StationUiState> = emptyList(),
    val sort: RecommendationType = RecommendationType.BY_DISTANCE,
    val selectedIndex: Int = 0,
    val isLoading: Boolean = true,
    val cachedLocationsCount: Int = 0,
    val address: RecommendationNavRoute.Recommendation? = null,
    val showErrorScreen: LocationError? = null,
    val showNoInternetConnectionError: Boolean = false,
) {
    /**
     * The text form is labeled UiState instead of with the class name.
     */
    override fun toString(): String =
        "UiState(locations=$locations, sort=$sort, selectedIndex=$selectedIndex, isLoading=$isLoading" +
            ", cachedLocationsCount=$cachedLocationsCount, address=$address, showErrorScreen=$showErrorScreen" +
            ", showNoInternetConnectionError=$showNoInternetConnectionError)"
}
