/*
 * Hands back the observe result of the theme settings delegate's mode store, unchanged.
 */
package app.flow4

import app.settings.theme.ThemeSettingsDelegate
import app.usecase.UseCase

class ObserveThemeModeUseCase(
    private val themeService: ThemeSettingsDelegate,
) : UseCase<Unit, Any?>() {

    override fun resolve(target: Unit) = themeService.themeModeStore.observe()
}
