package session

/**
 * The signed-in session as the help bot task (app.settings.ThemeSyncTask) sees it: it gives the
 * help bot's chat page for a charge point (EVSE) and car, either of which may be unknown.
 */
interface Session {
    suspend fun getHelpBotUrl(evseId: String?, carId: String?): String
}
