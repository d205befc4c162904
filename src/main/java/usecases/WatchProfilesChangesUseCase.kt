package usecases

import app.checkout2.ProfileSyncManager
import kotlinx.coroutines.flow.Flow

/**
 * Watches the user's profiles: [changes] emits the current profile list and each list that
 * replaces it.
 */
class WatchProfilesChangesUseCase(private val profileProvider: ProfileSyncManager) {

    fun changes(): Flow<Any?> = profileProvider.profilesFlow
}
