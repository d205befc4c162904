/*
 * Turns a throwable callback into cancelling the wrapped continuation, whichever throwable
 * arrives.
 */
package prineno

import kotlinx.coroutines.CancellableContinuationImpl

class CancelHandler(
    val continuation: CancellableContinuationImpl<*>,
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        continuation.cancel()
    }
}
