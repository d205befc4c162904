package app.theme2

import android.content.SharedPreferences
import android.util.Log
import i.e0_2
import i.s_2
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import o1.a_2
import app.session.SessionSource
import theme.ThemeMode
import app.flow.collect2.ContextMenuPopupHelper
import app.theme3.ThemeResolver
import java.lang.ref.WeakReference

class ThemeRepositoryImpl(
    val themePreferences: ContextMenuPopupHelper,
    val themeSystemConfigurator: ThemeResolver
) : SessionSource {

    private val sharedPreferences: SharedPreferences
        get() = themePreferences.b as SharedPreferences

    /**
     * Any setting other than the four light and dark strings, null included, maps to -1, and the
     * stored string is still written below.
     */
    override fun setSessionId(themeSetting: String) {
        // Night modes: 1 = light, 2 = dark, -1 = follow system
        val nightMode = when (themeSetting) {
            "LIGHT", "theme_light" -> 1
            "DARK", "theme_dark" -> 2
            else -> -1
        }

        val currentNightMode = s_2.b
        if (currentNightMode != nightMode) {
            if (nightMode != -1 && nightMode != 0 && nightMode != 1 && nightMode != 2) {
                Log.d("AppCompatDelegate", "setDefaultNightMode() called with an unknown mode")
            } else if (currentNightMode != nightMode) {
                s_2.b = nightMode
                // The delegate list is walked while holding the s_2.i_3 monitor.
                synchronized(s_2.i_3) {
                    val delegates = s_2.g
                    val iterator = a_2(delegates)
                    // Re-apply the night mode on every live delegate
                    while (iterator.hasNext()) {
                        // Entries are weak references; a cleared entry yields null and is skipped.
                        val delegate = (iterator.next() as WeakReference<*>).get() as s_2?
                        if (delegate != null) {
                            (delegate as e0_2).p(true, true)
                        }
                    }
                }
            }
        }

        // Skips the write when the stored string already equals themeSetting.
        if (sharedPreferences.getString("theme", null) != themeSetting) {
            themePreferences.putString("theme", themeSetting)
        }
    }

    override fun observeState(): Flow<ThemeMode> {
        // Emits the stored theme setting now and on every change of it
        val sharedPreferencesFlow = channelFlow<String?> {
            val preferences = sharedPreferences
            send(preferences.getString("theme", null))
            // Only the "theme" key is forwarded. trySend is used because this callback cannot
            // suspend.
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                if (key == "theme") {
                    trySend(preferences.getString("theme", null))
                }
            }
            preferences.registerOnSharedPreferenceChangeListener(listener)
            awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }
        // Deduplication compares raw strings, so "LIGHT" followed by "theme_light" emits
        // ThemeMode.LIGHT twice.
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
            // A missing setting and an unknown one both fall back to the resolved system theme.
            null -> themeSystemConfigurator.resolveTheme()
            else -> themeSystemConfigurator.resolveTheme()
        }
    }
}
