package app.charging.data

import kotlinx.coroutines.flow.Flow
import partner.PartnerImage
import partner.PrineNo
import theme.ThemeMode

/**
 * Loading, paging and syncing suspend; only observeSessions returns a Flow directly.
 */
interface SessionRepository {
    suspend fun loadSessions(themeMode: ThemeMode): PrineNo?

    suspend fun loadSessionsPage(key: String, themeMode: ThemeMode)

    fun observeSessions(): Flow<PrineNo?>

    suspend fun syncSessions(themeMode: ThemeMode): List<PartnerImage>
}
