/*
 * Supplies the security manager to the service locator. create answers the SECURITY key with an
 * AndroidSecurityManager built from a located Context and logger. It returns null for any other
 * key type, or when no Context is found.
 */
package com.zalbetia.mxo.internal.services

import android.content.Context
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.security.AndroidSecurityManager
import com.zalbetia.mxo.internal.security.SecurityManager
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon.COMMON_LOGGER
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyPhoneConfiguration.PHONE_CONFIGURATION_CONTEXT
import com.zalbetia.mxo.internal.services.ServiceLocatorKeySecurity.SECURITY

/**
 * A service factory implementation that creates security related objects.
 *
 * @param serviceLocator the [ServiceLocator] used to locate dependencies.
 *
 */
class ServiceFactorySecurity(private val serviceLocator: ServiceLocator) : ServiceLocator.ServiceFactory {

    //
    // Private
    //

    private fun getSecurityManager(): SecurityManager? {
        val logger = serviceLocator?.locate(COMMON_LOGGER)
        // Falls back to the Logger reference itself when no Logger is located.
        val loggerNonNull = logger as? Logger ?: Logger

        val context = serviceLocator?.locate(PHONE_CONFIGURATION_CONTEXT)
        // The logger is looked up first, but a missing Context still ends with null.
        val contextNonNull = context as? Context ?: return null

        // Each call builds a new manager, since this factory keeps no instance.
        return AndroidSecurityManager(context = contextNonNull, logger = loggerNonNull)
    }

    //
    // ServiceFactory
    //

    override fun create(key: ServiceLocator.Key): Any? {
        return when (key) {
            is ServiceLocatorKeySecurity -> {
                when (key) {
                    // The when has no else, so SECURITY must be the only ServiceLocatorKeySecurity
                    // value.
                    SECURITY -> getSecurityManager()
                }
            }
            else -> null
        }
    }
}
