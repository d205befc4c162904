/*
 * Lays a standard bottom sheet over the map content, driven by the view model's mode flows and UI
 * state. The scaffold mode moves the sheet to hidden, expanded or partially expanded. The content
 * mode chooses which navigation screen fills the sheet. The state holder supplies the scrim, the
 * peek height and which buttons are shown. When the sheet settles at Hidden, or back is pressed
 * while it is visible, the close goes through the view model's closeBottomSheet, so the view model
 * sees every close.
 */
package app.evvevia.compose

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import buttons.StationDetailButtons
import com.bravara.lib.mobile_ui.sellator.bottomsheet.MapBottomSheetScaffoldViewModel
import com.bravara.lib.mobile_ui.sellator.chargingflow.navigation.ChargingNavigationBar
import com.bravara.lib.mobile_ui.sellator.recommendation.navigation.RecommendationNavigationScreen
import com.bravara.lib.mobile_ui.sellator.search.navigation.SearchNavigation
import effects.ViewModelEffect
import kotlinx.coroutines.launch
import scaffold.SheetScaffold

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MapBottomSheetScaffold(
    viewModel: MapBottomSheetScaffoldViewModel = hiltViewModel(),
    content: @Composable () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // Hidden is the value used until the flow's first value is collected.
    val mapScaffoldSheetMode by viewModel.mapScaffoldMode.scaffoldModeState.collectAsState(SheetValue.Hidden)
    val mapScaffoldContentMode by viewModel.mapScaffoldMode.contentModeState.collectAsState()
    val state by viewModel.stateHolder.state.collectAsState()

    // Starts the view model once for this view model instance, before any user action.
    ViewModelEffect(viewModel) { viewModel.onStart() }

    val bottomSheetScaffoldState = rememberBottomSheetScaffoldState(
        bottomSheetState = rememberStandardBottomSheetState(
            initialValue = SheetValue.Hidden,
            // an empty sheet can only be hidden
            confirmValueChange = { mapScaffoldContentMode != HiddenSheetState.INSTANCE || it == SheetValue.Hidden },
            skipHiddenState = false
        )
    )
    // Both the hidden-state listener and the close callbacks go through this one suspend path.
    val onCloseBottomSheet: suspend () -> Unit = { viewModel.closeBottomSheet() }

    // snapshotFlow emits the starting value too, so the initial Hidden sheet already calls
    // closeBottomSheet once. After that it runs whenever the settled value changes back to Hidden,
    // whether from a drag, a swipe or a programmatic hide.
    LaunchedEffect(bottomSheetScaffoldState) {
        snapshotFlow { bottomSheetScaffoldState.bottomSheetState.currentValue }
            .collect { sheetValue ->
                if (sheetValue == SheetValue.Hidden) onCloseBottomSheet()
            }
    }

    // Enabled only while the sheet is visible, so back does nothing to a hidden sheet and is left
    // to other handlers.
    BackHandler(enabled = bottomSheetScaffoldState.bottomSheetState.isVisible) {
        coroutineScope.launch { onCloseBottomSheet() }
    }

    // Each branch is its own call site, so its effect runs once on entering that mode. Staying in
    // the same mode does not run it again, so a user drag is not undone until the mode changes.
    when (mapScaffoldSheetMode) {
        SheetValue.Hidden -> LaunchedEffect(Unit) { bottomSheetScaffoldState.bottomSheetState.hide() }
        SheetValue.Expanded -> LaunchedEffect(Unit) { bottomSheetScaffoldState.bottomSheetState.expand() }
        SheetValue.PartiallyExpanded -> LaunchedEffect(Unit) { bottomSheetScaffoldState.bottomSheetState.partialExpand() }
    }

    val navigationBars = WindowInsets.navigationBars
    val density = LocalDensity.current
    // Converts the bottom inset from pixels to dp so it can be added to the dp peek height.
    val navigationBarHeight = with(density) { navigationBars.getBottom(density).toDp() }

    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
        // The height passed here includes the navigation bar inset. For example, the default 145
        // plus a 48 dp bar gives 193 dp, so the peeked part sits above the bar.
        SheetScaffold(
            null,
            bottomSheetScaffoldState,
            false,
            state.showScrim,
            state.bottomSheetPeekHeight.dp + navigationBarHeight,
            {
                // The close callback launches in the remembered scope because closeBottomSheet
                // suspends and the click runs outside a coroutine.
                ScaffoldContent(mapScaffoldContentMode) {
                    coroutineScope.launch { onCloseBottomSheet() }
                }
            },
            {
                if (state.showSearchThisAreaButton) {
                    SearchThisAreaButton(onClick = viewModel::onSearchThisAreaClick)
                }
            }
        ) {
            content()
        }
        // It is placed after the scaffold in the Box, so it draws on top at the bottom end, kept
        // clear of the navigation bar.
        StationDetailButtons(
            Modifier.align(Alignment.BottomEnd).navigationBarsPadding(),
            state.showStationDetailButtons,
            state.routeButtonText,
            viewModel::openChargingPointOverview,
            viewModel::openOperatorSupport,
            viewModel::onRouteClick,
            viewModel::onShareClick
        )
    }
}

/**
 * Maps each content mode to its screen, passing the same close callback to every screen. The
 * hidden mode renders nothing, which matches the sheet refusing to open while empty.
 */
@Composable
fun ScaffoldContent(mapBottomSheetScaffoldContentMode: Availability, onCloseClick: () -> Unit) {
    when (mapBottomSheetScaffoldContentMode) {
        ExpandedSheetState.INSTANCE -> RecommendationNavigationScreen(onCloseClick = onCloseClick)
        HiddenSheetState.INSTANCE -> {}//nothing on bottom
        PartiallyExpandedSheetState.INSTANCE -> SearchNavigation(null, null, onCloseClick = onCloseClick)
        is ChargingFlowContent -> ChargingNavigationBar(locationId = mapBottomSheetScaffoldContentMode.locationId, onCloseClick = onCloseClick)
    }
}
