/*
 * Shows the communication-failed dialog with the sheet action wired to onCtaClick. The remember
 * key keeps one wrapper lambda until the callback changes.
 */
package startcharging

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.dialogs.showCommunicationFailedDialog

@Composable
internal fun OutstandingAmountSheet(
    onCtaClick: () -> Unit,
) {
    showCommunicationFailedDialog(null, sheetAction = remember(onCtaClick) { { onCtaClick() } })
}
