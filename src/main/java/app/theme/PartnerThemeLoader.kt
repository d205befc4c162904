package app.theme

import app.charging.data.SessionRepository
import app.session.SessionSource

/**
 * Loads the partner theme for the theme mode in force (the partner colours differ between light
 * and dark), so the partner theme follows a switch between light and dark mode.
 */
class PartnerThemeLoader(
    private val partnerThemes: SessionRepository,
    private val themeSource: SessionSource,
) {
    /**
     * Loads the partner theme of the given partner key, or the current partner theme when the key
     * is null.
     */
    suspend fun load(partnerKey: String?) {
        val themeMode = themeSource.repository
        if (partnerKey != null) {
            partnerThemes.loadSessionsPage(partnerKey, themeMode)
        } else {
            partnerThemes.loadSessions(themeMode)
        }
    }
}
