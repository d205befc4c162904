/*
 * Pairs a semaphore of i permits with a policy.
 */
package app.sync3

import kotlinx.coroutines.sync.Semaphore

internal class SemaphoreKey(i: Int, val key: DecodePolicy) {
    val semaphore = Semaphore(i)

    /**
     * All instances are equal and share one hash, whatever i or key is.
     */
    override fun equals(other: Any?): Boolean = other is SemaphoreKey

    override fun hashCode(): Int = SemaphoreKey::class.java.hashCode()
}
