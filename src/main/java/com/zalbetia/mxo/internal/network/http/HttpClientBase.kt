package com.zalbetia.mxo.internal.network.http

import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.systemcodes.SystemCodeHttpSystem

/**
 * Base implementation of an [HttpClient] that works with instances in parametrized type [T].
 *
 * @property instance    The instance held by the [HttpClient].
 * @property logger      The [Logger] in use by the [HttpClient].
 */
internal abstract class HttpClientBase<T>(
    protected val instance: T,
    logger: Logger
) : HttpClient {

    // Instance Properties

    protected val logger = logger

    // Instance Methods

    override fun <T : Any> getInstance(clazz: Class<T>): T? {
        var value: T? = null

        try {
            // A type mismatch is logged and yields null rather than throwing; a null instance also
            // yields null.
            value = clazz.cast(instance)
        } catch (e: ClassCastException) {
            logger.log(SystemCodeHttpSystem.ERROR_GETTING_INSTANCE, e)
        }

        return value
    }
}
