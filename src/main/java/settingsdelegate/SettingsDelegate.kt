package settingsdelegate

import app.settings2.ThemeSetting
import settings.SettingsRepository

/**
 * Holds the settings repository for the settings use cases: they read through [delegate] and
 * write the theme and the three switches (search history, automatic start, tracking events)
 * through the setters here.
 */
class SettingsDelegate(val delegate: SettingsRepository) {

    fun setThemeSetting(setting: ThemeSetting) = delegate.setSettings(setting)

    fun updateFirstToggle(enabled: Boolean) = delegate.setSearchHistory(enabled)

    fun updateSecondToggle(enabled: Boolean) = delegate.setAutostart(enabled)

    fun updateThirdToggle(enabled: Boolean) = delegate.setTrackingEventsPermission(enabled)
}
