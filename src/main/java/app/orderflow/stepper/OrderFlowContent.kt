/*
 * Builds the order flow screen's composable body inside the app theme. A hint host state links the
 * session-backed observer, which feeds it, to the map at the top, which receives it. One
 * remembered navigation controller is shared by the navigation effects and by the host of the step
 * destinations.
 */
package app.orderflow.stepper

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.charging6.ChargingStationMap
import app.charging6.ObserveHinterEvents
import app.theme.ProvideAppTheme
import com.bravara.lib.mobile_ui.orderflow.navigation.DetailsStep

// Content of the order flow screen: hint bar on top of the order flow navigation host.
internal fun orderFlowContent(fragment: ComposeHostFragment): @Composable () -> Unit = {
    ProvideAppTheme {
        Box(modifier = Modifier.fillMaxSize()) {
            // Remembered so recomposition keeps one host state; a new instance would cut the
            // observer off from the map.
            val hintHostState = remember { SnackbarHostState() }
            ObserveHinterEvents(hintHostState, fragment.sessionRepository, LocalLifecycleOwner.current)
            ChargingStationMap(Modifier.align(Alignment.TopCenter).fillMaxWidth(1.0f), hintHostState)
            val navController = rememberNavController()
            // requireActivity is called during composition, so the fragment must already be
            // attached when this first composes.
            app.navigation.compose.NavigationEffects(fragment.trackingService, navController, fragment.requireActivity())
            NavHost(navController, DetailsStep.INSTANCE) {
                orderFlowDestinations(fragment, navController)
            }
        }
    }
}
