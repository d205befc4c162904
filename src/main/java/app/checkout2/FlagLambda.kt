/*
 * When invoked, builds an UpdateInterestRequest from the timeout and force flag, runs it through
 * the owner's profiles repository, and returns what execute yields.
 */
package app.checkout2

import app.profiles.ProfileRepository
import app.profiles.UpdateInterestRequest

class FlagLambda(
    private val owner: ProfileSyncManager,
    private val timeout: Long,
    private val force: Boolean,
) {
    suspend operator fun invoke(): Any? {
        val repository: ProfileRepository = owner.profilesRepository
        return repository.execute(
            UpdateInterestRequest(repository, timeout, force),
        )
    }
}
