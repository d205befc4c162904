/*
 * Builds the start-charging screen by wrapping a full-screen box in the app theme. The box hosts
 * navigation effects, the info bottom sheet for the activity's charging point, hint-event handling
 * and the charging station map. Every input is read from the activity, which must already hold an
 * evseId. The hint-event observer and the map share one snackbar host state.
 */
package startcharging

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.compose.rememberNavController
import app.ui.colors.toComposeColor
import app.charging6.ChargingStationMap
import app.charging6.ObserveHinterEvents
import app.navigation.InfoBottomSheet
import app.ui.shared.ColorsLocal
import app.navigation.compose.NavigationEffects
import app.theme.ProvideAppTheme
import androidx.compose.material3.SnackbarHostState
import com.bravara.lib.mobile_ui.startcharging.StartChargingActivity

@Composable
internal fun StartChargingContent(
    activity: StartChargingActivity,
    isFromQR: Boolean,
) {
    ProvideAppTheme {
        StartChargingLayout(
            activity = activity,
            isFromQR = isFromQR,
        )
    }
}

@Composable
private fun StartChargingLayout(
    activity: StartChargingActivity,
    isFromQR: Boolean,
) {
    // Each lookup in the colour chain is null-safe, so toComposeColor can receive null when no
    // colours are provided.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding()
            .background(toComposeColor(ColorsLocal.colors.current?.surface()?.background())),
        contentAlignment = Alignment.TopStart,
    ) {
        // The remembered controller survives recomposition and is the same one that
        // NavigationEffects and InfoBottomSheet use.
        val navController = rememberNavController()
        NavigationEffects(activity.lifecycleOwnerNavigator, navController, activity)

        // Throws IllegalStateException with this message when the activity has no evseId, so the
        // screen can't be composed without one.
        val chargingPointIdentifier = checkNotNull(
            value = activity.evseId,
            lazyMessage = { "No charging point identifier provided" }
        )

        // A missing hotline is passed on as an empty string, while plugTypeGroup may stay null.
        InfoBottomSheet(
            navController = navController,
            lifecycleOwnerNavigator = activity.lifecycleOwnerNavigator,
            chargingPointIdentifier = chargingPointIdentifier,
            plugTypeGroup = activity.plugTypeGroup,
            isFromQR = isFromQR,
            hotline = activity.hotline.orEmpty()
        )

        // Remembered once, so that the observer and the map get the same instance on every
        // recomposition.
        val stateHolder = remember { SnackbarHostState() }

        // Hint events from the activity's queue are observed with the current lifecycle owner and
        // this shared host state.
        ObserveHinterEvents(stateHolder, activity.hinterEventQueue, LocalLifecycleOwner.current)

        ChargingStationMap(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth(),
            mapInitState = stateHolder,
        )
    }
}
