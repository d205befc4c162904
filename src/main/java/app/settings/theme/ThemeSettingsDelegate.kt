package app.settings.theme

import app.session.SessionSource

/**
 * Forwards every SessionSource member to the wrapped delegate unchanged.
 */
class ThemeSettingsDelegate(
    private val delegate: SessionSource,
) : SessionSource by delegate
