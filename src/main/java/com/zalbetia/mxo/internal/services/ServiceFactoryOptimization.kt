/*
 * Creates the legacy NotificationManager for OPTIMIZATION_LEGACY_NOTIFICATION_MANAGER and wires it
 * to the state store and logger found in the same locator. Keys of other types yield null.
 */
package com.zalbetia.mxo.internal.services

import com.zalbetia.mxo.internal.legacy.NotificationManager
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocator.Key
import com.zalbetia.mxo.internal.services.ServiceLocator.ServiceFactory
import com.zalbetia.mxo.internal.state.Store
import com.zalbetia.mxo.internal.state.QuatatoState

internal class ServiceFactoryOptimization(private val serviceLocator: ServiceLocator) : ServiceFactory {

    @Suppress("KotlinConstantConditions")
    override fun create(key: Key): Any? =
        when (key) {
            is ServiceLocatorKeyOptimization ->
                when (key) {
                    ServiceLocatorKeyOptimization.OPTIMIZATION_LEGACY_NOTIFICATION_MANAGER -> getNotificationManager()
                }

            else -> null
        }

    /**
     * Never returns null. A missing or mistyped store becomes Store.EMPTY_STORE and a missing
     * logger becomes the default Logger, so a manager is built even when no state store is
     * located.
     */
    private fun getNotificationManager(): NotificationManager {
        val store = serviceLocator.locate(key = ServiceLocatorKeyState.STORE) as? Store<QuatatoState> ?: Store.EMPTY_STORE
        val logger = serviceLocator.locate(key = ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger

        return NotificationManager(
            store,
            logger
        )
    }
}
