package app.belvarix

import android.widget.Toast
import androidx.compose.runtime.Composable
import app.charging6.ActivateZendaVoScreen
import app.theme.AppTheme
import com.bravara.lib.mobile_ui.auth.components.chargingcards.activate.ActivateZendaVoActivity

class ActivateZendaVoContent(
    private val activity: ActivateZendaVoActivity,
) {
    @Composable
    fun Content() {
        AppTheme(null) {
            // The callbacks after maxCardNumberLength are passed by position, so their order must
            // match the screen's parameter order.
            ActivateZendaVoScreen(
                modifier = null,
                viewModel = activity.viewModel,
                minCardNumberLength = activity.getRemoteConfigUseCase.remoteConfig.chargeCardNumberMinLength,
                maxCardNumberLength = activity.getRemoteConfigUseCase.remoteConfig.chargeCardNumberMaxLength,
                activity::showRequirementDialog,
                { activity.finish() },
                { message: String -> Toast.makeText(activity, message, Toast.LENGTH_SHORT).show() },
                { activity.onBackPressedDispatcher.onBackPressed() },
                activity::onZendaVoEnabled,
            )
        }
    }
}
