package menu2

import app.auth.AuthManager
import auth.BusinessSystem
import com.bravara.lib.mobile_ui.main.MainViewModel
import eco.permissions.EcoPermissionsPrompt
import kotlinx.coroutines.CoroutineScope
import permissions.EcoPermissions

/**
 * Each check returns early; the dialog state changes only when every step succeeds.
 */
class MainViewModelLoadCoroutine(
    private val viewModel: MainViewModel,
    private val key: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // key is the user's email passed in by MainViewModelCoroutine.
        val value = viewModel.deepLinkHandler.runCatchingSuspend(key)
        if (value.isFailure) {
            return
        } else {
            val prompt = value.getOrNull() as EcoPermissionsPrompt
            if (!prompt.canBeShown) {
                return
            } else {
                // Comparing with false lets a null result continue like a granted one.
                if (false == AuthManager.hasBusinessSystem(BusinessSystem.PERMISSION)) {
                    return
                } else {
                    val result = viewModel.navigator.runCatchingSuspend(false)
                    if (!result.isFailure) {
                        val permissions = result.getOrNull() as EcoPermissions
                        // only prompt while the master topic is off and the settings are still the defaults
                        if (!permissions.masterTopic.enabled && permissions.isDefault) {
                            // The dialog carries how often the prompt was already shown.
                            viewModel.mutableState.value =
                                PermissionPromptDialog(prompt.timesShown)
                            return
                        }
                    }
                    // A failed lookup or changed settings leave the state untouched.
                    return
                }
            }
        }
    }
}
