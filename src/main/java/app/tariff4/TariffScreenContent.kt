/*
 * Builds the tariff screen's Compose tree as extensions on TariffFragment. The app theme wraps a
 * full-size white box that creates a navigation controller, connects the navigation effects and
 * the order flow to it, and stores it on the fragment. The box then places the charging station
 * map at the bottom. The map and the hint-event observer share one remembered state holder.
 */
package app.tariff4

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.fragment.app.FragmentActivity
import app.charging6.ChargingStationMap
import app.charging6.ObserveHinterEvents
import app.orderflow.onOrderFlowSuccess
import app.theme.ProvideAppTheme
import app.ui.ComposeStateHolder
import app.order.ui.rememberMapContent
import app.ui.ComposeScreens

/**
 * Root content wrapped in the app theme
 */
@Composable
fun TariffFragment.Content() {
    ProvideAppTheme(null) {
        TariffNavigationContent()
    }
}

/**
 * Sets up navigation, the order flow and hint event handling
 */
@Composable
fun TariffFragment.TariffNavigationContent() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        val navController = rememberMapContent()

        app.navigation.compose.NavigationEffects(
            lifecycleOwnerNavigator,
            navController,
            activity,
            this@TariffNavigationContent
        )

        ComposeScreens.OrderFlowNavigation(
            activity = activity as FragmentActivity,
            navHostController = navController,
            navigator = lifecycleOwnerNavigator,
            onSuccessfulOrderFlow = this@TariffNavigationContent::onOrderFlowSuccess
        )

        // This runs on every recomposition, so the fragment's navController field keeps pointing
        // at the controller from rememberMapContent.
        this@TariffNavigationContent.navController = navController

        // Because of remember, one holder lives across recompositions, so the observer and the map
        // keep working on the same state.
        val mapInitState = remember { ComposeStateHolder() }

        ObserveHinterEvents(
            layoutState = mapInitState,
            queue = hinterEventQueue,
            lifecycleOwner = LocalLifecycleOwner.current
        )

        // As the Box's last child, the map draws over any earlier children that emit layout, and
        // it stays pinned to the bottom edge.
        ChargingStationMap(
            mapInitState = mapInitState,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
        )
    }
}
