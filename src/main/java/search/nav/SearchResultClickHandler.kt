/*
 * Handles a tap on a search history item. It records the item as the route end in the view model,
 * then navigates to a search result route. That route is built from the item's short and long
 * address and its marker coordinates. SearchRouteContent passes instances of this handler as the
 * history or result click callback for its search screens.
 */
package search.nav

import app.sellator.route.RouteEndpoint
import androidx.navigation.NavController
import com.bravara.lib.mobile_ui.sellator.search.AddressSearchViewModel
import com.bravara.lib.mobile_ui.sellator.search.navigation.SearchNavRoute
import places.SearchHistoryItem

internal class SearchResultClickHandler(
    private val viewModel: AddressSearchViewModel,
    private val navController: NavController,
    private val variant: Int
) : (SearchHistoryItem) -> Unit {

    // Every variant selects the item as route end and opens its search result.
    override fun invoke(searchHistoryItem: SearchHistoryItem) {
        viewModel.onHistoryDestinationSelected(searchHistoryItem, RouteEndpoint.END)
        // The arguments are positional: short address, long address, latitude, then longitude, in
        // the order SearchResultArgs declares them.
        val args = SearchNavRoute.SearchResultArgs(
            searchHistoryItem.shortAddress,
            searchHistoryItem.longAddress,
            searchHistoryItem.searchMarkerLat,
            searchHistoryItem.searchMarkerLng
        )
        navController.navigate(args)
    }
}
