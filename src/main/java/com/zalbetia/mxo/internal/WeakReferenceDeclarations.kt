/*
 * Runs a block on a weakly held object only while it is still reachable. Returns the block's
 * result, or null once the object has been collected.
 */
package com.zalbetia.mxo.internal

import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.logging.SystemCode
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import java.lang.ref.WeakReference

internal fun <T : Any, R> WeakReference<T>?.use(
    code: SystemCode? = null,
    block: T.() -> R,
): R? {
    val value = this?.get()
    return if (value != null) {
        value.block()
    } else {
        // With no ServiceLocator instance the logger is null and nothing is logged.
        val logger = ServiceLocator.instance?.let {
            it.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger
        }
        if (code != null) {
            logger?.log(code)
        } else {
            logger?.debug { "WeakReference null." }
        }
        null
    }
}
