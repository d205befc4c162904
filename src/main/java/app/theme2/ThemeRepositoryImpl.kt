/*
 * Stores a theme setting string under the key "theme" and turns it into both an AppCompat night
 * mode and a ThemeMode. setSessionId applies the night mode and writes the setting through
 * themePreferences. observeState and getRepository read the same key back from that helper's
 * SharedPreferences. Each method accepts two spellings for light and two for dark. Any other
 * value, including null, falls back to themeSystemConfigurator.resolveTheme().
 */
package app.theme2

import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import app.session.SessionSource
import theme.ThemeMode
import app.flow.collect2.ContextMenuPopupHelper
import app.theme3.ThemeResolver

class ThemeRepositoryImpl(
    val themePreferences: ContextMenuPopupHelper,
    val themeSystemConfigurator: ThemeResolver
) : SessionSource {

    /**
     * Read through the helper on every access rather than cached here.
     */
    private val sharedPreferences: SharedPreferences
        get() = themePreferences.sharedPreferences

    override fun setSessionId(themeSetting: String) {
        // Night modes: 1 = light, 2 = dark, -1 = follow system
        val nightMode = when (themeSetting) {
            "LIGHT", "theme_light" -> 1
            "DARK", "theme_dark" -> 2
            else -> -1
        }

        // Re-applies the night mode on every live activity when it changes.
        if (AppCompatDelegate.getDefaultNightMode() != nightMode) {
            AppCompatDelegate.setDefaultNightMode(nightMode)
        }

        // For example, with "theme_dark" stored, passing "theme_dark" writes nothing, but passing
        // "DARK" writes, because the strings differ even though both mean dark.
        if (sharedPreferences.getString("theme", null) != themeSetting) {
            themePreferences.putString("theme", themeSetting)
        }
    }

    override fun observeState(): Flow<ThemeMode> {
        // Emits the stored theme setting now and on every change of it
        val sharedPreferencesFlow = channelFlow<String?> {
            // Captured once so that register and unregister act on the same instance.
            val preferences = sharedPreferences
            send(preferences.getString("theme", null))
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                if (key == "theme") {
                    // trySend is used because the listener callback cannot suspend.
                    trySend(preferences.getString("theme", null))
                }
            }
            preferences.registerOnSharedPreferenceChangeListener(listener)
            // Keeps the producer open until the collector cancels, then removes the listener.
            awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }
        // The comparison is on raw strings, so a change from "DARK" to "theme_dark" still emits
        // DARK a second time.
        return sharedPreferencesFlow
            .distinctUntilChanged()
            .map { themeSetting ->
                when (themeSetting) {
                    "LIGHT", "theme_light" -> ThemeMode.LIGHT
                    "DARK", "theme_dark" -> ThemeMode.DARK
                    else -> themeSystemConfigurator.resolveTheme()
                }
            }
    }

    override fun getRepository(): ThemeMode {
        val themeSetting = sharedPreferences.getString("theme", null)
        return when (themeSetting) {
            "LIGHT", "theme_light" -> ThemeMode.LIGHT
            "DARK", "theme_dark" -> ThemeMode.DARK
            // A missing setting and an unknown string both resolve from the system.
            null -> themeSystemConfigurator.resolveTheme()
            else -> themeSystemConfigurator.resolveTheme()
        }
    }
}
