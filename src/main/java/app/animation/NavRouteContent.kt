package app.animation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.core.MixedComponent
import app.navigation.StartChargingSheet
import com.bravara.lib.mobile_ui.features.map.navigation.ChargingStationNavRoute
import com.bravara.lib.mobile_ui.features.map.stationdetails.ChargingStationDetailsScreen
import com.bravara.lib.mobile_ui.features.map.stationimagegallery.ChargingStationGalleryScreen

/**
 * The content of the station module's destinations that NavRouteHandler adds: the picture gallery
 * (kind 0, opened at the route's picture), the station details (kind 1) and the start-charging
 * sheet (9). Back and close go through the module's navigator.
 */
@Composable
fun NavRouteContent(source: MixedComponent, kind: Int, entry: NavBackStackEntry) {
    when (kind) {
        0 -> {
            val route = entry.toRoute<ChargingStationNavRoute.ChargingStationGalleryRoute>()
            ChargingStationGalleryScreen(
                viewModel = hiltViewModel(),
                navigateBack = source::navigateBack,
                stationId = route.stationId,
                stationImages = route.imagesString,
                sliderImageClickedIndex = route.sliderImageClickedIndex,
            )
        }
        1 -> ChargingStationDetailsScreen(navigator = source, viewModel = hiltViewModel())
        else -> StartChargingSheet(onClose = source::emitReady)
    }
}
