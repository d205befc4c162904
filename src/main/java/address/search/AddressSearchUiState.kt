/*
 * Holds the whole address-search screen as one immutable value, which the collectors and
 * coroutines shown here change by copying it with only the fields they touch, such as results,
 * loading and the connectivity flag.
 */
package address.search

import app.locationpreview.LocationPreviewState
import app.reference.SearchResult
import places.SearchHistoryItem

data class AddressSearchUiState(
    val isLoading: Boolean,
    val showErrorScreen: Boolean,
    val query: String,
    val showAddressNotFound: Boolean,
    val searchResults: List<SearchResult>,
    val searchHistoryItems: Map<String, List<SearchHistoryItem>>,
    val lastThreeSearchHistoryItems: List<SearchHistoryItem>,
    val showBackButton: Boolean,
    val showFavoriteSection: Boolean,
    val showLoggedOutBanner: Boolean,
    val showNoFavoritesBanner: Boolean,
    val favoritesUiState: LocationPreviewState,
    val showNoInternetConnectionError: Boolean,
)
