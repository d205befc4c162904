package app.locationpreview3

import androidx.compose.runtime.Composable
import app.charging.compose.NoRecommendedLocationsDialog

/**
 * Shows a dialog whose dismissal invokes [hideBottomSheetTrigger]
 */
@Composable
fun LocationPreviewSheet(hideBottomSheetTrigger: () -> Unit) {
    // Every dismissal goes straight to the caller's trigger.
    NoRecommendedLocationsDialog(onDismiss = { hideBottomSheetTrigger() })
}
