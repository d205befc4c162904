package app.belvarix

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.charging6.ActivateZendaVoScreen
import app.theme.AppTheme
import com.bravara.lib.mobile_ui.auth.components.chargingcards.activate.ActivateZendaVoActivity

class ActivateZendaVoContent(
    private val activity: ActivateZendaVoActivity,
) {
    @Composable
    fun Content() {
        AppTheme(null) {
            // The callbacks after maxLength are passed by position, so their order must
            // match the screen's parameter order.
            ActivateZendaVoScreen(
                modifier = Modifier,
                viewModel = activity.viewModel,
                minLength = activity.getRemoteConfigUseCase.remoteConfig.inputTypeChargeCardNumberMinLength,
                maxLength = activity.getRemoteConfigUseCase.remoteConfig.inputTypeChargeCardNumberMaxLength,
                activity::showRequirementDialog,
                { activity.finish() },
                { message: String -> Toast.makeText(activity, message, Toast.LENGTH_SHORT).show() },
                { activity.onBackPressedDispatcher.onBackPressed() },
                activity::onZendaVoEnabled,
            )
        }
    }
}
