package theme

import app.profile2.ProfileMapper
import app.settings.theme.ThemeSettingsDelegate
import settingsdelegate.SettingsDelegate

/**
 * The app's theme mode: settingsSource holds the stored choice (light or dark) and reports its
 * changes; settings and profileMapper are the other settings and profile sources the theme reads.
 */
class ThemeUseCase(
    val settingsSource: ThemeSettingsDelegate,
    val settings: SettingsDelegate,
    val profileMapper: ProfileMapper,
)
