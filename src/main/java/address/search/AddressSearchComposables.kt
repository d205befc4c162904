/*
 * Builds the address-search screen in Compose from the view model's state, with values flowing
 * down as parameters and user events flowing up as lambdas. AddressSearchScreen collects uiState
 * and a stream of one-off effects, then stacks a search bar above searchContent. searchContent
 * shows either an error screen or the search results, and while the query is empty it adds the
 * history section. When enabled, it also adds favoritesAndBanners, which wraps the favorites
 * header and SectionWrapper in a titled card below a divider.
 */
package address.search

import app.favorites.FavoritesListStationItem
import app.favorites.FavoritesUiState
import app.theme.ColorsLocal
import app.theme.TypographyLocal
import app.theme.toColor
import app.ui.BorderDivider
import app.ui.ErrorScreen
import app.ui.SearchResultsList
import app.ui.SectionWrapper
import app.ui.TitledCard
import app.ui.favoriteHeader
import app.ui.historySection
import app.ui.searchBar
import app.util.getStringResource
import com.bravara.ev.R
import com.bravara.lib.domain.seachhistory.model.SearchHistoryItem
import com.bravara.lib.mobile_ui.sellator.search.AddressSearchViewModel
import com.bravara.lib.mobile_ui.finder.search.SearchResult
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

@Composable
fun AddressSearchScreen(
    modifier: Modifier = Modifier,
    viewModel: AddressSearchViewModel,
    onBackClick: () -> Unit,
    onCloseClick: () -> Unit,
    onShowAllHistoryClick: () -> Unit,
    onSearchItemClick: (SearchResult) -> Unit,
    onShowAllFavoritesClick: () -> Unit,
    onLocationClick: (FavoritesListStationItem) -> Unit,
    onRoutingClick: () -> Unit,
) {
    // collectAsState recomposes whenever uiState emits, and the layout below reads state.value at
    // each use, so every field it passes down reflects the latest state.
    val state = viewModel.uiState.collectAsState()
    val focusManager = LocalFocusManager.current
    // The same FocusRequester is kept across recompositions, so a RequestFocus effect reaches the
    // instance attached to the search bar.
    val focusRequester = remember { FocusRequester() }

    // Effects are only collected while the screen is at least started.
    val lifecycleOwner = LocalLifecycleOwner.current
    // With the Unit key this starts once while the screen is in composition. The callbacks it
    // captures are the ones from the first composition, so later changes to onBackClick or
    // onSearchItemClick do not restart it.
    LaunchedEffect(Unit) {
        // repeatOnLifecycle cancels the collection when the lifecycle drops below STARTED and
        // restarts it on the next start, so no effect is handled while the screen is stopped.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.effects.collect { effect ->
                when (effect) {
                    is AddressSearchEffect.NavigateBack -> onBackClick()
                    is AddressSearchEffect.SearchItemSelected -> onSearchItemClick(effect.item)
                    is AddressSearchEffect.RequestFocus -> focusRequester.requestFocus()
                }
            }
        }
    }

    // Runs on every ON_RESUME, including the first one, so favorites are re-checked each time the
    // user returns to this screen.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.checkFavorites()
    }

    // ColorsLocal and its nested colors are nullable, so the chain can hand a null to toColor.
    val backgroundModifier = Modifier.background(ColorsLocal.current?.surfaceColors?.background.toColor())

    Column(
        modifier = if (state.value.showErrorScreen) {
            backgroundModifier.wrapContentHeight()
        } else {
            backgroundModifier.fillMaxHeight(0.9f)
        },
    ) {
        // The bar's back button only leaves search mode. Navigating off the screen happens only
        // through a NavigateBack effect. The close button leaves search mode before calling the
        // caller's onCloseClick, and clearing the input both empties the query and drops focus.
        searchBar(
            searchBarTitle = R.string.search_map_location_search_title.getStringResource(),
            searchHint = R.string.search_map_search_input_title.getStringResource(),
            focusRequester = focusRequester,
            showCancelButton = state.value.isLoading,
            input = state.value.query,
            showNoInternetConnectionError = state.value.showNoInternetConnectionError,
            onInputChange = viewModel::updateQuery,
            onBackClick = viewModel::disableAddressSearchMode,
            onInputFocused = { viewModel.enableAddressSearchMode() },
            onInputCompleted = {},
            onCloseClick = {
                viewModel.disableAddressSearchMode()
                onCloseClick()
            },
            clearInput = {
                viewModel.updateQuery("")
                focusManager.clearFocus()
            },
        )

        // The error screen's reload button reuses checkFavorites, the same call that runs on each
        // resume.
        searchContent(
            modifier = Modifier.wrapContentHeight(),
            focusManager = focusManager,
            query = state.value.query,
            isSearching = state.value.isSearching,
            searchResults = state.value.searchResults,
            onCompleteClick = viewModel::updateQuery,
            onSearchResultClick = viewModel::onSearchResultClick,
            lastThreeSearchHistoryItems = state.value.lastThreeSearchHistoryItems,
            onHistoryItemClick = viewModel::onHistoryItemClick,
            onShowAllHistoryClick = onShowAllHistoryClick,
            shouldShowLoggedOutBanner = state.value.showLoggedOutBanner,
            showNoFavoritesBanner = state.value.showNoFavoritesBanner,
            onNoFavoriteBannerClose = viewModel::closeNoFavoriteBanner,
            onShowAllFavoritesClick = onShowAllFavoritesClick,
            onLoggedOutBannerClose = viewModel::closeLoggedOutBanner,
            showFavoriteSection = state.value.showFavoriteSection,
            favoritesUiState = state.value.favoritesUiState,
            showErrorScreen = state.value.showErrorScreen,
            onLocationClick = onLocationClick,
            onRoutingClick = onRoutingClick,
            onReloadButtonClick = viewModel::checkFavorites,
        )
    }
}

@Composable
fun searchContent(
    modifier: Modifier,
    focusManager: FocusManager,
    query: String,
    isSearching: Boolean,
    searchResults: List<SearchResult>,
    onCompleteClick: (String) -> Unit,
    onSearchResultClick: (SearchResult) -> Unit,
    lastThreeSearchHistoryItems: List<SearchHistoryItem>,
    onHistoryItemClick: (SearchHistoryItem) -> Unit,
    onShowAllHistoryClick: () -> Unit,
    shouldShowLoggedOutBanner: Boolean,
    showNoFavoritesBanner: Boolean,
    onNoFavoriteBannerClose: () -> Unit,
    onShowAllFavoritesClick: () -> Unit,
    onLoggedOutBannerClose: () -> Unit,
    showFavoriteSection: Boolean,
    favoritesUiState: FavoritesUiState,
    showErrorScreen: Boolean,
    onLocationClick: (FavoritesListStationItem) -> Unit,
    onRoutingClick: () -> Unit,
    onReloadButtonClick: () -> Unit,
) {
    // When the error flag is set, the error screen replaces the results, history and favorites
    // altogether.
    if (showErrorScreen) {
        ErrorScreen(modifier, onReloadButtonClick)
    } else {
        // Focus is cleared before the result reaches the view model, so the input is no longer
        // focused while the selection is handled.
        SearchResultsList(
            modifier,
            searchResults,
            query,
            isSearching,
            { result ->
                focusManager.clearFocus()
                onSearchResultClick(result)
            },
            onCompleteClick,
        )

        // History and favorites are only shown while no query has been entered.
        if (query.isEmpty()) {
            // The scroll position survives recomposition but is lost once the query becomes
            // non-empty and this column leaves composition.
            Column(
                modifier = modifier.verticalScroll(rememberScrollState()),
            ) {
                // The first argument tells historySection whether the result list is currently
                // empty.
                historySection(
                    searchResults.isEmpty(),
                    lastThreeSearchHistoryItems,
                    onHistoryItemClick,
                    onShowAllHistoryClick,
                    focusManager,
                )

                // Favorites and their banners appear only when the query is empty, there is no
                // error, and the state enables the section.
                if (showFavoriteSection) {
                    favoritesAndBanners(
                        favoritesUiState = favoritesUiState,
                        shouldShowLoggedOutBanner = shouldShowLoggedOutBanner,
                        showNoFavoritesBanner = showNoFavoritesBanner,
                        onShowAllFavoritesClick = onShowAllFavoritesClick,
                        onNoFavoriteBannerClose = onNoFavoriteBannerClose,
                        onLoggedOutBannerClose = onLoggedOutBannerClose,
                        onLocationClick = onLocationClick,
                        onRoutingClick = onRoutingClick,
                    )
                }
            }
        }
    }
}

/**
 * Draws a divider and then a titled favorites card. Its header and body both receive the same
 * favoritesUiState, and the banner flags and close callbacks pass through to SectionWrapper
 * unchanged.
 */
@Composable
fun favoritesAndBanners(
    favoritesUiState: FavoritesUiState,
    shouldShowLoggedOutBanner: Boolean,
    showNoFavoritesBanner: Boolean,
    onShowAllFavoritesClick: () -> Unit,
    onNoFavoriteBannerClose: () -> Unit,
    onLoggedOutBannerClose: () -> Unit,
    onLocationClick: (FavoritesListStationItem) -> Unit,
    onRoutingClick: () -> Unit,
) {
    BorderDivider(
        color = ColorsLocal.current
            ?.tabColors
            ?.attrBackgroundDefault
            .toColor(),
    )

    // The card uses a single title color from the palette font color, because dualColor is false.
    TitledCard(
        titleText = R.string.search_map_favorites_favorite_text.getStringResource(),
        titleColor = ColorsLocal.current?.paletteColors?.font.toColor(),
        titleTextStyle = TypographyLocal.current.titleMedium,
        dualColor = false,
        headerContent = @Composable {
            // The header gets only the favorites state and the show-all callback, so the show-all
            // action is wired here and not inside SectionWrapper.
            favoriteHeader(
                favoritesUiState = favoritesUiState,
                onShowAllFavoritesClick = onShowAllFavoritesClick,
            )
        },
    ) {
        // SectionWrapper decides from the two banner flags and favoritesUiState what the card body
        // shows. Closing a banner calls back into the view model through the lambdas passed down
        // from AddressSearchScreen.
        SectionWrapper(
            shouldShowLoggedOutBanner = shouldShowLoggedOutBanner,
            onLoggedOutBannerClose = onLoggedOutBannerClose,
            showNoFavoritesBanner = showNoFavoritesBanner,
            onNoFavoriteBannerClose = onNoFavoriteBannerClose,
            favoritesUiState = favoritesUiState,
            onLocationClick = onLocationClick,
            onRoutingClick = onRoutingClick,
        )
    }
}
