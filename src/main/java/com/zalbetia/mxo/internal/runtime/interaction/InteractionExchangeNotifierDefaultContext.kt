/*
 * Decorates an exchange so that, after each automatic interaction, registered listeners receive
 * the request and the response on a background coroutine. Listeners sit in a list guarded by a
 * read-write lock. Registering one returns a function that unregisters it. After destroy cancels
 * the scope, exchanges still run but no notifications are launched.
 */
package com.zalbetia.mxo.internal.runtime.interaction

import com.zalbetia.mxo.internal.Destroyable
import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.logging.Logger
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class InteractionExchangeNotifierDefaultContext(
    coroutineDispatchers: CoroutineDispatchers,
    private val interactionExchange: InteractionExchange,
    internal val logger: Logger,
) : InteractionExchangeNotifier, Destroyable {

    /**
     * Errors from cancelling are logged, not rethrown, so destroy never throws.
     */
    override fun destroy() {
        try {
            scope.cancel()
        } catch (t: Throwable) {
            logger.error(t)
        }
    }

    /**
     * The SupervisorJob keeps one failed notification coroutine from cancelling the scope and
     * blocking later notifications.
     */
    private val scope = CoroutineScope(coroutineDispatchers.default + SupervisorJob())

    // region Data members
    internal val lock: ReentrantReadWriteLock = ReentrantReadWriteLock()
    // endregion

    // region MultiCallback
    internal val onBrandInteractionReceivedCallbacks: MutableList<(CustomerInteractionData, BrandInteractionData) -> Unit> =
        ArrayList()

    // endregion

    override fun onBrandInteractionReceived(
        block: (CustomerInteractionData, BrandInteractionData) -> Unit
    ): () -> Unit {
        // Duplicates are allowed: a block registered twice runs twice per notification.
        lock.write {
            onBrandInteractionReceivedCallbacks.add(block)
        }
        // Each call of the returned function removes at most one matching entry, so a block
        // registered twice needs two calls to disappear.
        return {
            lock.write {
                onBrandInteractionReceivedCallbacks.remove(block)
            }
        }
    }

    override suspend fun exchange(data: CustomerInteractionData): BrandInteractionData {
        return try {
            val brandInteractionData = interactionExchange.exchange(data)

            // Only automatic interactions notify. Once destroy has cancelled the scope, isActive
            // is false and the result is returned without notifying.
            if (data.isAutomatic && scope.isActive) {
                // launch does not wait, so the caller usually gets the result before or while the
                // callbacks run.
                scope.launch {
                    try {
                        lock.read {
                            // Snapshot the callbacks so they run outside the lock
                            onBrandInteractionReceivedCallbacks.toList()
                        }.forEach {
                            // A try around each callback means one failing listener does not skip
                            // the ones after it.
                            try {
                                it(data, brandInteractionData)
                            } catch (t: Throwable) {
                                logger.error(t) { "onBrandInteractionReceived callback failed." }
                            }
                        }
                    } catch (t: Throwable) {
                        logger.error(t)
                    }
                }
            }

            brandInteractionData
        } catch (t: Throwable) {
            logger.error(t)
            BrandInteractionData.FailureData(t)
        }
    }
}
