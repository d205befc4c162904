/*
 * Builds the work manager when its key is located. It takes the logger and coroutine dispatchers
 * from the locator, falling back to the companion defaults when they are absent. It then wraps a
 * single-threaded processor on the default dispatcher in the priority manager.
 */
package com.zalbetia.mxo.internal.services

import com.zalbetia.mxo.internal.coroutines.CoroutineDispatchers
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.work.WorkManagerPriority
import com.zalbetia.mxo.internal.work.WorkProcessorSingleThreaded

/** Creates the SDK's work queue: work by priority, run one at a time. */
internal class ServiceFactoryWork(private val serviceLocator: ServiceLocator) : ServiceLocator.ServiceFactory {
    /**
     * A key that is not a ServiceLocatorKeyWork casts to null and yields null, which locate treats
     * as no service and logs as missing when asked to.
     */
    override fun create(key: ServiceLocator.Key): Any? = when (key as? ServiceLocatorKeyWork) {
        ServiceLocatorKeyWork.WORK_MANAGER -> {
            val logger = serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
            val dispatchers =
                serviceLocator.locate(ServiceLocatorKeyCommon.COMMON_COROUTINE_DISPATCHERS) as? CoroutineDispatchers
                    ?: CoroutineDispatchers
            WorkManagerPriority(WorkProcessorSingleThreaded(dispatchers.default, logger), logger, dispatchers)
        }
        null -> null
    }
}
