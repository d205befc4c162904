/*
 * Kinds 0 to 2 send a ProfileRequest through the owner's profiles repository and return its
 * result. Other kinds run a session-store transaction and return Unit.
 */
package app.checkout2

import app.collector.SessionHolder
import app.profiles.ProfileRequest
import app.ui.chargingstation.withTransactionResult
import app.ui.lambdas.DispatchingFunction

class BatchLambda(
    private val owner: Any,
    private val timeout: Long,
    private val kind: Int,
) {
    suspend operator fun invoke(): Any? {
        if (kind in 0..2) {
            // The owner must be a ProfileSyncManager here, or the cast throws ClassCastException.
            val repository = (owner as ProfileSyncManager).profilesRepository
            return repository.execute(ProfileRequest(repository, timeout, kind))
        }
        val sessionStore = (owner as SessionHolder).sessionStore
        withTransactionResult(sessionStore.service, false, true, DispatchingFunction(timeout, 10))
        return Unit
    }
}
