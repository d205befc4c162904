package app.theme

import com.bravara.lib.mobile_ui.commonsui.theme.AppThemeViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that asks the view model's theme settings to load; the result is ignored.
 */
fun themeCollectLambda(viewModel: AppThemeViewModel): suspend CoroutineScope.() -> Unit = {
    viewModel.themeSettings.load(null)
}
