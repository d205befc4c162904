/*
 * Wraps an InteractionExchange that may not exist yet, resolving it from the service locator on
 * first use and forwarding exchanges to it. A mutex serialises the lookup and caching in
 * getExchange. While nothing can be resolved, exchange answers DelayData. Any throwable is logged
 * and returned as FailureData.
 */
package com.zalbetia.mxo.internal.runtime.interaction

import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyRuntime
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class InteractionExchangeLazyHttpApi(
    private val serviceLocator: ServiceLocator?,
    private var interactionExchange: InteractionExchange?,
    private val logger: Logger,
) : InteractionExchange {

    /**
     * Returns the cached delegate if set, otherwise asks the locator. A located object that is not
     * an InteractionExchange counts as absent. While the result is null, every call repeats the
     * lookup.
     */
    private suspend fun getExchange(): InteractionExchange? {
        return mutex.withLock {
            val instance = if (interactionExchange != null) {
                interactionExchange
            } else {
                serviceLocator
                        ?.locate(ServiceLocatorKeyRuntime.RUNTIME_INTERACTION_EXCHANGE_HTTP_API)?.let {
                            it as? InteractionExchange
                        }
            }
            // Caches a found delegate so later calls skip the locator.
            interactionExchange = instance
            instance
        }
    }

    private val mutex: Mutex = Mutex()

    override suspend fun exchange(data: CustomerInteractionData): BrandInteractionData {
        // The inner return hands back DelayData straight from exchange when no delegate resolves,
        // without calling the delegate.
        return try {
            (getExchange() ?: return BrandInteractionData.DelayData).exchange(data) ?: BrandInteractionData.DelayData
        } catch (t: Throwable) {
            logger.error(t)
            BrandInteractionData.FailureData(t)
        }
    }
}
