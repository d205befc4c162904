package app.charging2

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.navigation
import app.animation.NavRouteHandler
import app.core.MixedComponent
import com.bravara.lib.mobile_ui.features.map.navigation.ChargingStationNavRoute

/**
 * The station module graph (ChargingStationNavContent.showChargingStationRoute with its builder,
 * SwitchFunction kind 1): a nested graph that starts at the details of stationId, whose
 * destinations NavRouteHandler kind 1 adds.
 */
@Composable
fun showChargingStationRoute(navController: NavHostController, mixedComponent: MixedComponent, stationId: Int) {
    NavHost(navController, startDestination = ChargingStationNavRoute.ChargingStationModuleRoute) {
        navigation<ChargingStationNavRoute.ChargingStationModuleRoute>(
            startDestination = ChargingStationNavRoute.ChargingStationDetailsRoute(stationId),
        ) {
            NavRouteHandler(mixedComponent, 1).invoke(this)
        }
    }
}
