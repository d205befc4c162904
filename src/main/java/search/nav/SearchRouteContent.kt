/*
 * Composes one address search screen, chosen by the routeIndex fixed at construction. It wires
 * that screen's callbacks to the shared view model, navigation controller and back action. Most
 * navigation callbacks are NavigationLambda instances, each built with its own number. History and
 * result clicks go to SearchResultClickHandler, except at index 2, which reads the back stack
 * entry and decodes route details before composing.
 */
package search.nav

import address.search.AddressSearchComposables
import animation.NavContentScope
import app.actions.NavigationLambda
import app.dispatch3.NavBackStackEntry
import app.dispatch3.NavController
import app.screens2.ComposeScreens
import app.ui.DefaultValueProvider
import app.ui.MultiLambda
import app.ui7.AppUiUtils
import com.bravara.lib.mobile_ui.sellator.search.AddressSearchViewModel
import com.bravara.lib.mobile_ui.sellator.search.navigation.SearchNavRoute
import composition.UiComposer
import navroute.NavRouteDecoder

internal class SearchRouteContent(
    private val viewModel: AddressSearchViewModel,
    private val navController: NavController,
    private val onBack: () -> Unit,
    private val routeIndex: Int
) : (NavContentScope, NavBackStackEntry, UiComposer, Int) -> Unit {

    // Renders the search destination selected by routeIndex.
    override fun invoke(
        scope: NavContentScope,
        backStackEntry: NavBackStackEntry,
        composer: UiComposer,
        changed: Int
    ) {
        // Index 0 and 1 give the full search screens and 2 gives the details-driven content. Any
        // other value falls back to the plain content with a result click handler.
        when (routeIndex) {
            // Location selection calls the view model directly, and a back press reuses the onBack
            // given to the constructor.
            0 -> ComposeScreens.AddressSearchScreen(
                addressSearchViewModel = viewModel,
                onSelectClick = viewModel::onLocationClicked,
                onNavigationTreeVisited = NavigationLambda(navController, 20),
                onBackPress = onBack,
                modifier = null
            )

            // Closing the error dialog also maps to onBack. The error action, the snack bar state
            // and view-all each use a NavigationLambda numbered 15 to 17.
            1 -> AddressSearchComposables.addressSearchScreen(
                modifier = null,
                searchViewModel = viewModel,
                onErrorDialogAction = NavigationLambda(navController, 15),
                onErrorDialogClose = onBack,
                snackBarMessageState = NavigationLambda(navController, 16),
                onHistoryItemClick = SearchResultClickHandler(viewModel, navController, 0),
                onViewAllClick = NavigationLambda(navController, 17),
                onItemClick = viewModel::onLocationClicked,
                isSnackBarVisible = DefaultValueProvider(27)
            )

            2 -> {
                // The decoded value is cast to RouteSearchDetails, so a back stack entry holding
                // another route type throws ClassCastException here.
                val routeDetails = NavRouteDecoder.decodeRoute(
                    backStackEntry,
                    SearchNavRoute.RouteSearchDetails::class
                ) as SearchNavRoute.RouteSearchDetails
                // This click handler needs the decoded route details as well as the view model and
                // controller, so a MultiLambda carries all three.
                val handleClick = MultiLambda(viewModel, 23, routeDetails, navController)
                AppUiUtils.AddressSearchContent(
                    addressSearchViewModel = viewModel,
                    onSearchResultClick = handleClick,
                    onViewAllClicked = NavigationLambda(navController, 14),
                    onErrorDialogClose = onBack,
                    modifier = null
                )
            }

            else -> AppUiUtils.AddressSearchContent(
                addressSearchViewModel = viewModel,
                onSearchResultClick = SearchResultClickHandler(viewModel, navController, 1),
                onViewAllClicked = NavigationLambda(navController, 19),
                onErrorDialogClose = onBack,
                modifier = null
            )
        }
    }
}
