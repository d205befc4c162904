/*
 * Renders the card activation screen inside AppTheme and wires its callbacks to the owning
 * activity. Length limits come from remote config, back finishes the activity, entered codes go to
 * the view model's activate, and a finished activation reaches onZendaVoEnabled.
 */
package app.belvarix

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.charging6.ActivateZendaVoScreen
import app.theme.AppTheme
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.auth.components.chargingcards.activate.ActivateZendaVoActivity

class ActivateZendaVoContent(
    private val activity: ActivateZendaVoActivity,
) {
    @Composable
    fun Content() {
        AppTheme(null) {
            // The callbacks are named: continue activates the card, the QR icon opens the scanner.
            ActivateZendaVoScreen(
                modifier = Modifier,
                viewModel = activity.viewModel,
                minLength = activity.getRemoteConfigUseCase.remoteConfig.inputTypeChargeCardNumberMinLength,
                maxLength = activity.getRemoteConfigUseCase.remoteConfig.inputTypeChargeCardNumberMaxLength,
                onProfileRequirementsUnmet = { activity.showRequirementDialog(activity.getString(R.string.access_management_dialog_incomplete_profile_body)) },
                onBackClicked = { activity.finish() },
                onEnterCodeClicked = { cardNumber: String -> activity.viewModel.activate(cardNumber) },
                onQrCodeIconClicked = { ZendaVoActivationAction(activity, 1).invoke() },
                onZendaVoActivated = activity::onZendaVoEnabled,
            )
        }
    }
}
