/*
 * Shows the no-location-data information dialog on the theme's dialog background, with a fixed
 * icon, title, left-aligned description and one settings button whose click goes straight to the
 * caller.
 */
package sheets

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.LocalThemeColors
import app.ui.colors.toComposeColor
import com.bravara.ev.R
import components.InformationDialog

// NoLocationDataDialog of the R8-merged app/charging/compose/EvveViaUtils.kt (kept out of the
// build), the dialog MainSheet shows.

@Composable
fun NoLocationDataDialog(
    modifier: Modifier,
    onButtonClick: () -> Unit,
) {
    // Taken from LocalThemeColors, so the colour follows whichever theme is provided at this point
    // in the tree.
    val backgroundColor = toComposeColor(LocalThemeColors.current.dialogColors.storedValue())
    // The background is drawn onto the caller's modifier with square corners over the dialog's
    // full bounds.
    InformationDialog(
        modifier = modifier.background(color = backgroundColor, shape = RectangleShape),
        icon = R.drawable.no_location_data,
        title = stringResource(R.string.charge_map_dialog_no_location_data_title),
        text = stringResource(R.string.charge_map_dialog_no_location_data_description),
        textAlign = TextAlign.Left,
        buttonTitle = stringResource(R.string.charge_map_dialog_no_location_data_action_settings),
        buttonTestTag = "charge_map.dialog.no_location_data.action.settings",
        onButtonClick = onButtonClick,
    )
}
