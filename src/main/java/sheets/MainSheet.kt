package sheets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The main screen's sheet for a location permission that was denied again and again: it tells that
 * the map has no location data and offers the app's system settings.
 */
@Composable
fun MainSheet(modifier: Modifier = Modifier, onButtonClick: () -> Unit) {
    NoLocationDataDialog(modifier, onButtonClick)
}
