/*
 * Reads the stored theme choice from shared preferences and maps it to a ThemeSetting entry.
 */
package app.flow5

import android.content.Context
import app.preferences.SharedPreferencesStore
import app.settings.theme2.ThemeSetting

internal class AppThemeContext(val context: Context, themeRes: Int) : SharedPreferencesStore(context, themeRes) {
    internal fun readThemeSetting(): ThemeSetting {
        // A missing key or a null value falls back to the system-setting value string.
        val prefValue = sharedPreferences.getString("theme_setting", ThemeSetting.THEME_SYSTEM_SETTING.value) ?: ThemeSetting.THEME_SYSTEM_SETTING.value
        // A stored string that matches no entry's value also yields THEME_SYSTEM_SETTING.
        return ThemeSetting.entries.find {
            it.value == prefValue
        } ?: ThemeSetting.THEME_SYSTEM_SETTING
    }
}
