package usecases

import app.checkout2.ProfileSyncManager
import kotlinx.coroutines.flow.Flow

/**
 * Watches the user's profiles: emits the current list, then each list the profile provider
 * publishes after a sync or a local change.
 */
class WatchProfilesChangesUseCase(private val profileProvider: ProfileSyncManager) {
    fun changes(): Flow<Any> = profileProvider.profilesFlow
}
