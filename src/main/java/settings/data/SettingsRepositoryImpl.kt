/*
 * Keeps app settings in a key-value store reached through settingsDao. Each setting has a Flow
 * watching one key, usually a synchronous read, and a setter, all on that same key. Theme is
 * stored as a Theme entry's string value and mapped to the domain ThemeSetting; the filter is
 * stored as Gson JSON, and resetFilterSetting moves a legacy file's filter into that key.
 */
package settings.data

import android.content.Context
import com.bravara.lib.domain.commons.filtering.Filter
import com.google.gson.Gson
import app.settings2.ThemeSetting
import app.export.ExportFormat
import java.io.File
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import timber.log.Timber
import app.flow5.AppThemeContext
import settings.SettingsRepository
import app.settings.theme2.ThemeSetting as Theme

internal class SettingsRepositoryImpl(
    private val settingsDao: AppThemeContext,
    private val gson: Gson
): SettingsRepository {

    override val theme: Flow<ThemeSetting>
        get() {
            // distinctUntilChanged compares the mapped themes, so stored strings "x" then "y",
            // both unknown, emit the system setting only once.
            val flow = settingsDao.stringPreferenceFlow(
                    "theme_setting",
                    Theme.THEME_SYSTEM_SETTING.value,
                )
            // An unknown stored value reads as the system setting, as in readThemeSetting.
            return flow.map { value -> (Theme.entries.find { it.value == value } ?: Theme.THEME_SYSTEM_SETTING).toDomain() }
                .distinctUntilChanged()
        }

    override fun getCurrentSettings(): ThemeSetting = settingsDao.readThemeSetting().toDomain()

    override fun getCurrentThemeValue(): String = settingsDao.readThemeSetting().value

    override fun setSettings(themeType: ThemeSetting) {
        // The when is used as a value, so it must cover every ThemeSetting case; a new case fails
        // to compile until it is mapped here.
        settingsDao.putString("theme_setting", when (themeType) {
            ThemeSetting.THEME_SETTING_LIGHT -> Theme.THEME_SETTING_LIGHT.value
            ThemeSetting.THEME_SETTING_DARK -> Theme.THEME_SETTING_DARK.value
            ThemeSetting.THEME_SYSTEM_SETTING -> Theme.THEME_SYSTEM_SETTING.value
        })
    }

    /**
     * Search history is on until set; the flow and getter share this key and the default true.
     */
    override val searchHistory: Flow<Boolean>
        get() = settingsDao.booleanPreferenceFlow("k_search_history", true)

    override fun isSearchHistoryEnabled(): Boolean = settingsDao.getBoolean("k_search_history", true)

    override fun setSearchHistory(isActive: Boolean) {
        settingsDao.putBoolean("k_search_history", isActive)
    }

    override val filterSetting: Flow<Filter?>
        get() {
            // Emitted strings are ignored: each change rereads the key through getSavedFilter,
            // which already turns bad JSON into null.
            val flow = settingsDao.stringPreferenceFlow("filter_setting", null)
            // A filter that can't be read is logged, and the flow then ends with null.
            return flow.map { getSavedFilter() }.catch { e ->
                Timber.e(e)
                emit(null)
            }
        }

    /**
     * Returns null both when the key is absent and when Gson throws on the stored text.
     */
    override fun getSavedFilter(): Filter? {
        val encoded = settingsDao.getString("filter_setting", null)
        if (encoded != null) {
            try {
                return gson.fromJson(encoded, Filter::class.java)
            } catch (e: Exception) {
                return null
            }
        }
        return null
    }

    override fun setFilterSetting(filter: Filter?) {
        // Gson writes a null filter as the text null, which getSavedFilter reads back as null.
        val json = gson.toJson(filter)
        settingsDao.putString("filter_setting", json)
    }

    override val autostart: Flow<Boolean>
        get() = settingsDao.booleanPreferenceFlow("k_autostart_enabled", false)

    override fun isAutostartEnabled(): Boolean = settingsDao.getBoolean("k_autostart_enabled", false)

    override fun setAutostart(isActive: Boolean) {
        settingsDao.putBoolean("k_autostart_enabled", isActive)
    }

    override val trackingEvent: Flow<Boolean>
        get() = settingsDao.booleanPreferenceFlow(
                "k_tracking_events_notifications",
                false,
            )

    override fun setTrackingEventsPermission(trackingEvent: Boolean) {
        settingsDao.putBoolean("k_tracking_events_notifications", trackingEvent)
    }

    // Moves a filter stored in the old "finder_filter" file into the settings and deletes the file.
    override fun resetFilterSetting() {
        // The legacy file is the JSON-extension finder_filter file in the app's internal files
        // directory.
        val context = settingsDao.context
        val file = File(
            context.filesDir,
            "finder_filter" + ExportFormat.JSON.extension,
        )
        if (file.exists()) {
            var filterString: String? = null
            try {
                file.inputStream().use { inputStream ->
                    val bytes = ByteArray(inputStream.available())
                    // The buffer is sized by available() and filled by one read; at end of stream
                    // filterString stays null.
                    val isEndOfStream = inputStream.read(bytes) == -1
                    inputStream.close()
                    if (!isEndOfStream) {
                        filterString = String(bytes, StandardCharsets.UTF_8)
                    }
                }
            } catch (e: Exception) {
                Timber.e(e, "Couldn't load file")
            }
            filterString?.let {
                // The text is stored raw, without parsing, so a bad file yields null later in
                // getSavedFilter.
                settingsDao.putString("filter_setting", it)
            }
            // The file is deleted even when reading failed or no text was stored.
            file.delete()
        }
    }
}
