/*
 * Compose UI for a screen of recommended nearby locations shown as swipeable cards.
 * RecommendationRoute takes a RecommendationViewModel (from Koin by default), starts loading once,
 * collects the view model's state and passes it to RecommendationBody. RecommendationBody draws
 * the sorting header, then either an error dialog or the address, an offline notice and
 * RecommendationList. The list keeps the pager and the state's selectedIndex in step both ways:
 * state changes scroll the pager, and swipes go back to the view model through onPageChanged.
 * While loading, three placeholder cards take the place of the real ones.
 */
package app.sellator.recommendation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.charging.compose.NoRecommendedLocationsDialog
import app.charging.compose.RecommendationErrorDialog
import app.sellator.recommendation.card.LocationCardPlaceholder
import app.sellator.recommendation.card.RecommendationLocationCard
import app.locationpreview.Location
import app.locationpreview.LocationError
import app.locationpreview.LocationPreviewState
import app.theme.LocalBrandingConfig
import app.ui.address.ExpandChevronButton
import app.ui.buttons.PrimaryButton
import app.ui.components.SortingMenu
import app.ui.components.testTagId
import app.ui.components.toComposeColor
import app.ui.connectivity.NoInternetInfo
import app.ui.widgets.ChargingActionButton
import app.ui.widgets.IconButtonSize
import app.ui.widgets.TrackScreen
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.sellator.recommendation.RecommendationViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * Shows one of three outcomes: placeholder cards while loading, a pager of location cards when the
 * list is non-empty, or nothing at all when loading has finished with an empty list.
 */
@Composable
fun RecommendationList(
    modifier: Modifier = Modifier,
    uiState: LocationPreviewState,
    onLocationClick: (Location) -> Unit,
    onPageChanged: (Int) -> Unit,
    onLoadMore: () -> Unit,
) {
    val selectedIndex = uiState.selectedIndex
    val locations = uiState.locations

    // Loading wins even if an earlier list is still in the state, so a reload always shows
    // placeholders.
    if (uiState.isLoading) {
        RecommendationPlaceholder(modifier.navigationBarsPadding())
    } else if (locations.isNotEmpty()) {
        // With more than one card a wider end padding lets the next card peek in
        val endPadding = if (locations.size == 1) {
            dimensionResource(id = R.dimen.margin_medium)
        } else {
            dimensionResource(id = R.dimen.margin_large)
        }
        val pageSpacing = dimensionResource(id = R.dimen.margin_small)
        // initialPage is read only when the pager state is first remembered; the pageCount lambda
        // reads locations.size each time, so the page count follows later list changes.
        val pagerState = rememberPagerState(initialPage = selectedIndex, pageCount = { locations.size })
        // Animates to the new card whenever selectedIndex changes, for example when the view model
        // selects a card itself.
        LaunchedEffect(selectedIndex) {
            pagerState.animateScrollToPage(uiState.selectedIndex)
        }
        // When the list changes, such as after re-sorting, each page holds a different location,
        // so the pager jumps without animation to the selected index instead of sliding across.
        LaunchedEffect(locations) {
            pagerState.scrollToPage(uiState.selectedIndex)
        }
        // Reports the card the user swiped to
        LaunchedEffect(pagerState) {
            // snapshotFlow emits the first page at once and then only when currentPage changes.
            // Scrolls started by the two effects above are reported here as well, not only swipes.
            snapshotFlow { pagerState.currentPage }.collect { page ->
                onPageChanged(page)
            }
        }
        HorizontalPager(
            state = pagerState,
            modifier = modifier.navigationBarsPadding(),
            contentPadding = PaddingValues(
                start = dimensionResource(id = R.dimen.margin_medium),
                top = dimensionResource(id = R.dimen.margin_medium),
                end = endPadding,
                bottom = dimensionResource(id = R.dimen.margin_medium),
            ),
            pageSpacing = pageSpacing,
        ) { page ->
            RecommendationLocationCard(
                location = locations[page],
                onClick = onLocationClick,
                onLoadMore = onLoadMore,
            )
        }
    }
}

/**
 * Wires the view model to RecommendationBody and records the screen visit under its tracking name.
 */
@Composable
fun RecommendationRoute(
    model: RecommendationViewModel = koinViewModel(),
    onLocationClick: (Location) -> Unit,
    onCloseClick: () -> Unit,
) {
    val viewModel: RecommendationViewModel = model
    TrackScreen("recommendation_nearby")
    val uiState by viewModel.stateHolder.state.collectAsState()
    // Keyed on Unit, so load runs once when the route enters composition and not again on
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.load()
    }
    // The close handler tells the view model first and then the caller, so the view model sees the
    // close before navigation reacts to it.
    RecommendationBody(
        uiState = uiState,
        onPageChanged = { index ->
            viewModel.onCardSwiped(index)
        },
        sort = { index ->
            viewModel.sortBy(index)
        },
        onLocationClick = onLocationClick,
        onReloadButtonClick = {
            viewModel.reload()
        },
        onCloseClick = {
            viewModel.onClose()
            onCloseClick()
        }
    )
}

/**
 * Header row with the sort menu at the start and a close button at the end.
 */
@Composable
fun SortingHeader(
    sort: (Int) -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = dimensionResource(id = R.dimen.margin_medium)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val menuColor = toComposeColor(LocalBrandingConfig.current?.colors?.accentColor)
        // The index passed to sort is the position in this list: 0 sorts by distance, 1 by price.
        // Any new option must be added at the same position in tags.
        val labels = listOf(
            stringResource(id = R.string.charge_map_recommendation_sort_by_distance),
            stringResource(id = R.string.charge_map_recommendation_sort_by_price))

        val tags = listOf("charge_map.recommendation.sort.by_distance", "charge_map.recommendation.sort.by_price")
        SortingMenu(
            color = menuColor,
            testTag = "charge_map.recommendation_sorting_menu",
            texts = labels,
            tags = tags,
            onTextClicked = { index -> sort(index) }
        )

        // The weighted spacer fills the free width, pushing the close button to the end of the
        // row.
        Spacer(modifier = Modifier.weight(1f))

        ChargingActionButton(
            modifier = Modifier
                .padding(dimensionResource(id = R.dimen.margin_very_small))
                .testTagId("close_recommendation"),
            iconResource = R.drawable.ic24_close_small,
            size = IconButtonSize.SMALLMEDIUM,
            onClick = onCloseClick
        )
    }
}

/**
 * The sorting header is always shown; below it comes either an error dialog or the normal content,
 * never both.
 */
@Composable
fun RecommendationBody(
    uiState: LocationPreviewState,
    onPageChanged: (Int) -> Unit = {},
    sort: (Int) -> Unit,
    onLocationClick: (Location) -> Unit,
    onReloadButtonClick: () -> Unit,
    onCloseClick: () -> Unit
) {
    val error = uiState.showErrorScreen

    Column {
        SortingHeader(
            sort = sort,
            onCloseClick = onCloseClick
        )
        if (error != null) {
            // A generic error offers a reload, while an empty recommendation result offers only
            // closing, which calls the same onCloseClick as the header.
            when (error) {
                LocationError.GENERIC_ERROR -> {
                    RecommendationErrorDialog(Modifier.navigationBarsPadding(), onReloadButtonClick)
                }

                LocationError.NO_RECOMMENDED_LOCATIONS -> {
                    NoRecommendedLocationsDialog(Modifier.navigationBarsPadding(), onCloseClick)
                }
            }
        }
        if (error == null) {
            // requireNotNull throws if an address is present without a short address; a null
            // address just skips the chevron.
            uiState.address?.let { address ->
                ExpandChevronButton(
                    Modifier.padding(top = dimensionResource(id = R.dimen.margin_medium)),
                    requireNotNull(address.shortAddress),
                    address.longAddress,
                    false,
                )
            }
            // The offline notice appears above the cards instead of replacing them, so cards
            // already loaded stay visible.
            if (uiState.showNoInternetConnectionError) {
                NoInternetInfo(modifier = Modifier.padding(top = dimensionResource(id = R.dimen.margin_small)))
            }
            // The cards get a no-op onLoadMore here, so the list grows only through state changes
            // from the view model.
            RecommendationList(
                uiState = uiState,
                onLocationClick = onLocationClick,
                onPageChanged = onPageChanged,
                onLoadMore = {},
            )
        }
    }
}

/**
 * Fixed three-page pager that copies the multi-card layout, with the wider end padding so a second
 * placeholder peeks in, but with a smaller top padding than the real list.
 */
@Composable
fun RecommendationPlaceholder(modifier: Modifier) {
    val pagerState = rememberPagerState(pageCount = { 3 })
    HorizontalPager(
        state = pagerState,
        modifier = modifier.navigationBarsPadding(),
        contentPadding = PaddingValues(
            start = dimensionResource(id = R.dimen.margin_medium),
            top = dimensionResource(id = R.dimen.margin_small),
            end = dimensionResource(id = R.dimen.margin_large),
            bottom = dimensionResource(id = R.dimen.margin_medium),
        ),
        pageSpacing = dimensionResource(id = R.dimen.margin_small),
    ) {
        LocationCardPlaceholder()
    }
}

/**
 * Full-width column that centres a single button, which uses the branding primary colour as its
 * background and the theme's onPrimary colour for its text.
 */
@Composable
fun SearchThisAreaButton(onClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val contentColor = MaterialTheme.colorScheme.onPrimary
        val containerColor = toComposeColor(LocalBrandingConfig.current?.colors?.primaryColor)
        val buttonColors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            contentColor = contentColor,
        )
        val buttonPadding = dimensionResource(id = R.dimen.margin_small)

        PrimaryButton(
            modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen.margin_medium)),
            onClick = onClick,
            colors = buttonColors,
            contentPadding = PaddingValues(buttonPadding),
            testTag = "charge_map.recommendation.search_this_area_button",
        ) {
            Text(text = stringResource(id = R.string.charge_map_recommendation_search_this_area))
        }
    }
}
