/*
 * Renders two full-width action buttons separated by a themed divider inside a dialog column, with
 * labels and identifier strings chosen by kind. In both variants the first button runs retryAction
 * and the second runs dismissAction. The caller supplies both handlers, and this class only lays
 * them out in that fixed order.
 */
package app.gardatra

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.theme.DimensionsLocal
import app.ui.BorderDivider
import app.ui.buttons.DialogActionButton
import app.ui.colors.colorFromInt
import app.ui.resources.getStringResource
import app.session2.ThemeColors
import com.bravara.ev.R

// Button column of the stop-charging failure dialog (kind 0) or of the terminated-contract dialog (other kinds).
class DialogContent(
    val retryAction: () -> Unit,
    val dismissAction: () -> Unit,
    val kind: Int,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(
        dialogScope: ColumnScope,
        composer: Composer,
        changed: Int,
    ) {
        when (kind) {
            0 -> {
                // This is the usual Compose skip check: when the changed bits show nothing to
                // redo, the else branch skips the whole group instead of emitting the buttons
                // again.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val modifier = Modifier.fillMaxWidth(1.0f)
                    // The primary button fills the width and runs retryAction, and the dotted
                    // string identifies it as the retry button of the stop-charging failure
                    // dialog.
                    DialogActionButton(
                        getStringResource(composer, R.string.retry_dialog_action_retry), modifier, retryAction,
                        null, null, null, false, "charging_monitor.stop_charging_failed.dialog.retry",
                        composer, 12582960, 120,
                    )

                    // The divider color is read from the theme colors provided through
                    // DimensionsLocal. If those colors or their tab colors are absent, null is
                    // passed on to colorFromInt.
                    val themeColors: ThemeColors? = composer.consume(DimensionsLocal)
                    BorderDivider(null, 0.0f, colorFromInt(themeColors?.getTabColors()?.d()), composer, 0, 3)

                    val modifier2 = Modifier.fillMaxWidth(1.0f)
                    // The secondary button uses the same layout and arguments, but shows the
                    // cancel label and runs dismissAction.
                    DialogActionButton(
                        getStringResource(composer, R.string.charge_monitor_dialog_action_cancel), modifier2,
                        dismissAction, null, null, null, false, "charging_monitor.stop_charging_failed.dialog.cancel",
                        composer, 12582960, 120,
                    )
                } else {
                    // Skipping keeps the buttons emitted by the previous composition.
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                // The terminated-contract variant uses the same skip check and layout, with labels
                // taken from access-management strings. Here retryAction is the "lets go" choice
                // and dismissAction the "not now" choice.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val modifier3 = Modifier.fillMaxWidth(1.0f)
                    DialogActionButton(
                        getStringResource(composer, R.string.access_management_dialog_missing_profile_primary_button_title),
                        modifier3, retryAction, null, null, null, false,
                        "charging_monitor.stop_charging_failed.terminated_contract.dialog.lets_go",
                        composer, 12582960, 120,
                    )

                    val themeColors: ThemeColors? = composer.consume(DimensionsLocal)
                    BorderDivider(null, 0.0f, colorFromInt(themeColors?.getTabColors()?.d()), composer, 0, 3)

                    val modifier4 = Modifier.fillMaxWidth(1.0f)
                    DialogActionButton(
                        getStringResource(composer, R.string.access_management_white_screen_create_profile_secondary_action_title),
                        modifier4, dismissAction, null, null, null, false,
                        "charging_monitor.stop_charging_failed.terminated_contract.dialog.not_now",
                        composer, 12582960, 120,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
