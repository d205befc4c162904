package components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.chargingstations.model.PointOfInterestCategory
import app.poi.PointsOfInterestState
import app.uistate.UiState
import com.bravara.lib.mobile_ui.chargingstation.pointsofinterest.PointsOfInterestViewModel
import com.bravara.ev.R
import theme.LocalAppColors
import theme.themeColor

/**
 * The icon of a point-of-interest category (0 when the category has none).
 */
@DrawableRes
fun poiCategoryIcon(category: PointOfInterestCategory?): Int = when (category) {
    PointOfInterestCategory.TOILET -> R.drawable.ic24_toilet
    PointOfInterestCategory.DIY_STORE -> R.drawable.ic24_poi_diy_store
    PointOfInterestCategory.RESTAURANT -> R.drawable.ic24_poi_restaurant
    PointOfInterestCategory.CAFE_BAKERY -> R.drawable.ic24_poi_cafe
    PointOfInterestCategory.PLAYGROUND -> R.drawable.ic24_poi_playground
    PointOfInterestCategory.FAST_FOOD -> R.drawable.ic24_poi_fastfood
    // Supermarkets and shops share the store icon, as in the filter.
    PointOfInterestCategory.SUPERMARKET, PointOfInterestCategory.SHOPPING -> R.drawable.ic24_poi_store
    PointOfInterestCategory.KIOSK -> R.drawable.ic24_poi_24_7_store
    PointOfInterestCategory.PARK -> R.drawable.ic24_tree
    PointOfInterestCategory.SEATING -> R.drawable.ic24_poi_seats
    PointOfInterestCategory.FOOD -> R.drawable.ic24_poi_eating
    PointOfInterestCategory.CHEMIST -> R.drawable.ic24_poi_drug_store
    else -> 0
}

/**
 * The icon in front of a point-of-interest category; nothing is drawn for a category without one.
 */
@Composable
fun CategoryIcon(@DrawableRes icon: Int, modifier: Modifier = Modifier) {
    if (icon == 0) return
    Icon(
        painter = painterResource(icon),
        contentDescription = null,
        modifier = modifier.size(24.dp),
        tint = themeColor(LocalAppColors.current?.icon?.primary),
    )
}

/**
 * The points of interest near a charging station, grouped by category, with the source note at
 * the end. The list scrolls to the item the state names (the category the user tapped).
 */
@Composable
internal fun PointsOfInterestContent(
    state: UiState<PointsOfInterestState>,
    paddingValues: PaddingValues,
) {
    val data = state.dataState
    val listState = rememberLazyListState()
    LaunchedEffect(data.scrollToItem, data.pointsOfInterestBySubCategories) {
        if (!data.pointsOfInterestBySubCategories.isNullOrEmpty()) {
            listState.scrollToItem(data.scrollToItem)
        }
    }
    StateContent(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues),
        dataState = data.pointsOfInterestBySubCategories,
    ) {
        LazyColumn(state = listState, modifier = Modifier.fillMaxSize()) {
            items(data.pointsOfInterestBySubCategories.orEmpty()) { item ->
                PointOfInterestItem(item)
            }
            item {
                PointOfInterestSource()
            }
        }
    }
    UiStateBody(state)
}

/**
 * The points of interest near the charging station [stationId], loaded when the screen opens and
 * scrolled to [category]; back and close both call [onClose].
 */
@Composable
fun PointsOfInterestScreen(
    viewModel: PointsOfInterestViewModel,
    stationId: Int,
    category: PointOfInterestCategory?,
    onClose: () -> Unit,
) {
    LaunchedEffect(stationId, category) {
        viewModel.loadPointOfInterest(stationId, category)
    }
    val state = viewModel.uiState.collectAsState()
    TrackScreen("poi_detailpage")
    // The screen fills 90% of the available height.
    Scaffold(
        modifier = Modifier.fillMaxHeight(0.9f),
        topBar = { PointsOfInterestTopBar(onCloseClick = onClose, onBackClick = onClose) },
        containerColor = themeColor(LocalAppColors.current?.background?.primary),
    ) { paddingValues ->
        PointsOfInterestContent(state = state.value, paddingValues = paddingValues)
    }
}
