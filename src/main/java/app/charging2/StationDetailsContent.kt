package app.charging2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.compose.rememberNavController
import app.charging6.ChargingStationMap
import app.charging6.ObserveHinterEvents
import app.theme.ProvideAppTheme

import app.navigation.compose.NavigationEffects
import com.bravara.lib.mobile_ui.features.map.stationdetails.ChargingStationDetailsActivity

/**
 * The details screen in the app theme: the station navigation graph, starting at selectedIndex,
 * and the hint banner host over the whole box.
 */
@Composable
fun StationDetailsContent(activity: ChargingStationDetailsActivity, selectedIndex: Int?) {
    ProvideAppTheme {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            val navController = rememberNavController()
            val navigator = activity.lifecycleOwnerNavigator
            NavigationEffects(navigator, navController, activity)

            // A null selectedIndex starts at index 0.
            showChargingStationRoute(navController, navigator, if (selectedIndex == null) 0 else selectedIndex)

            // The holder is created once and reused on later recompositions.
            val stateHolder = remember { SnackbarHostState() }
            val eventQueue = activity.hinterEventQueue
            // The same holder goes to the event observer and to the map, so events
            // collected here reach the map.
            ObserveHinterEvents(stateHolder, eventQueue, LocalLifecycleOwner.current)

            // The map is centred and fills the whole box, since fraction 1.0f means full
            // size.
            ChargingStationMap(Modifier.align(Alignment.Center).fillMaxSize(1.0f), stateHolder)
        }
    }
}
