/*
 * Kinds 0 and 1 send an UpdateProfileRequest through the owner's profile repository. Other kinds,
 * such as the 2 from the secondary constructor, delay a suspend block based on the view model's
 * lastUpdate.
 */
package app.checkout2

import app.chargingstatus.ChargingStatusViewModel
import app.profiles.ProfileRepository
import app.profiles.UpdateProfileRequest
import kotlinx.coroutines.delay
import java.util.concurrent.TimeUnit

class ExpiryWaitLambda(
    private val owner: Any,
    private var remaining: Long,
    private val key: Any,
    private val kind: Int,
) {
    constructor(owner: ChargingStatusViewModel, block: suspend () -> Boolean) : this(
        owner,
        0L,
        block,
        2,
    )

    suspend operator fun invoke(): Any? {
        if (kind in 0..1) {
            val repository: ProfileRepository = (owner as ProfileSyncManager).profilesRepository
            return repository.execute(
                UpdateProfileRequest(repository, remaining, key as String, kind),
            )
        }
        val viewModel = owner as ChargingStatusViewModel
        // Keeps at least five seconds since the last update, then pauses briefly before running the block.
        val waitTime = TimeUnit.SECONDS.toMillis(5) + viewModel.lastUpdate - System.currentTimeMillis()
        // Example: if lastUpdate was 3000 ms ago, waitTime is 5000 - 3000 = 2000, so it sleeps
        // 2000 ms. If it was 6000 ms ago, waitTime is -1000 and it skips the wait.
        if (waitTime > 0L) {
            remaining = waitTime
            delay(waitTime)
        }
        remaining = waitTime
        delay(200L)
        val result = (key as suspend () -> Boolean)()
        // Setting lastUpdate after the block makes the next call count its five seconds from when
        // this run ended.
        viewModel.lastUpdate = System.currentTimeMillis()
        return result
    }
}
