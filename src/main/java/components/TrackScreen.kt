package components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.analytics.TrackingUtils

/**
 * Reports a screen view once when the screen enters the composition (and again only when the
 * name changes).
 */
@Composable
fun TrackScreen(screenName: String) {
    LaunchedEffect(screenName) {
        TrackingUtils.trackScreenView(screenName)
    }
}
