package settings

import app.settings2.ThemeSetting
import com.bravara.lib.domain.commons.filtering.Filter
import kotlinx.coroutines.flow.Flow

/**
 * The user's app settings: theme, search history, saved map filter, autostart and tracking-event
 * notifications. Each has a flow of its value and plain getters and setters.
 */
interface SettingsRepository {
    val theme: Flow<ThemeSetting>

    fun getCurrentSettings(): ThemeSetting

    fun getCurrentThemeValue(): String

    fun setSettings(themeType: ThemeSetting)

    val searchHistory: Flow<Boolean>

    fun isSearchHistoryEnabled(): Boolean

    fun setSearchHistory(isActive: Boolean)

    val filterSetting: Flow<Filter?>

    fun getSavedFilter(): Filter?

    fun setFilterSetting(filter: Filter?)

    val autostart: Flow<Boolean>

    fun isAutostartEnabled(): Boolean

    fun setAutostart(isActive: Boolean)

    val trackingEvent: Flow<Boolean>

    fun setTrackingEventsPermission(trackingEvent: Boolean)

    fun resetFilterSetting()
}
