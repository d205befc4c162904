/*
 * Runs one decode step while holding a permit of the shared semaphore, which caps how many run at
 * the same time.
 */
package app.sync3

import app.request.ImageRequest
import app.dispatch7.TaskDispatcher
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore

internal class LimitedCall(
    val source: FavoritesListener,
    val reader: ImageRequest,
    val semaphore: Semaphore,
    val policy: DecodePolicy
) {
    suspend fun acquireAndRun(): DecodeResult {
        semaphore.acquire()
        try {
            return runInterruptible(block = TaskDispatcher(this, 16)) as DecodeResult
        } finally {
            semaphore.release()
        }
    }
}
