package app.settings.theme

import app.settings.theme.repository.ThemeSettingsRepository

/**
 * Forwards every ThemeSettingsRepository member to the wrapped delegate unchanged.
 */
class ThemeSettingsDelegate(
    private val delegate: ThemeSettingsRepository,
) : ThemeSettingsRepository by delegate
