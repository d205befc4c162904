package com.zalbetia.mxo.internal.services

import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.systemcodes.SystemCodeCommon

/**
 * <p>
 * Quick access to a cached service instance; if the service is not found -- for performance -- an
 * error will be logged. As a result, be sure to only use this method when the services are known.
 *
 * @param find
 * Lambda used to find and extract the service instance.
 *
 * @return
 * Returns the service reference found at [find] as type [T], or `null` if none found.
 *
 * @see [ServiceLocator.getInstance]
 */
inline fun <reified T : Any> findServiceOrLog(find: ServiceLocator.() -> T?): T? =
    ServiceLocator.getInstance()?.run {
        // When no instance is set, nothing runs and nothing is logged. A null result logs
        // ERROR_SERVICE_NOT_FOUND with T's simple name, which is why T is reified, using the
        // Logger singleton when no logger is registered.
        find().also { service ->
            if (service == null) {
                (locate(ServiceLocatorKeyCommon.COMMON_LOGGER, assertOnMissing = false) as? Logger ?: Logger).log(
                    systemCode = SystemCodeCommon.ERROR_SERVICE_NOT_FOUND,
                    throwable = null,
                    T::class.simpleName
                )
            }
        }
    }

/**
 * <p>
 * Quick access to a cached service instance; if the service is not found -- for performance -- an
 * error will be logged. As a result, be sure to only use this method when the services are known.
 *
 * @receiver
 * [ServiceLocator] used as the receiver to locate services.
 *
 * @param find
 * Lambda used to find and extract the service instance.
 *
 * @return
 * Returns the service reference found at [find] as type [T], or `null` if none found.
 */
inline fun <reified T : Any> ServiceLocator.findServiceOrLog(find: ServiceLocator.() -> T?): T? =
    find().also { service ->
        if (service == null) {
            (locate(ServiceLocatorKeyCommon.COMMON_LOGGER, assertOnMissing = false) as? Logger ?: Logger).log(
                systemCode = SystemCodeCommon.ERROR_SERVICE_NOT_FOUND,
                throwable = null,
                T::class.simpleName
            )
        }
    }
