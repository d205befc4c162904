/*
 * Builds the network connection service. For NETWORK_CONNECTION it assembles a
 * NetworkConnectionMonitor from the Context, flow store and logger it finds in the same locator.
 */
package com.zalbetia.mxo.internal.services

import android.content.Context
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.network.NetworkConnection
import com.zalbetia.mxo.internal.network.NetworkConnectionMonitor
import com.zalbetia.mxo.internal.services.ServiceLocator.Key
import com.zalbetia.mxo.internal.services.ServiceLocator.ServiceFactory
import com.zalbetia.mxo.internal.state.FlowStore
import com.zalbetia.mxo.internal.state.QuatatoState

internal class ServiceFactoryNetwork(private val serviceLocator: ServiceLocator) : ServiceFactory {

    /**
     * The inner when has no else, so it must cover every ServiceLocatorKeyNetwork constant, and a
     * new constant won't compile until it gets a branch here. Keys of any other type get null.
     */
    @Suppress("KotlinConstantConditions")
    override fun create(key: Key): Any? = when (key) {
        is ServiceLocatorKeyNetwork ->
            when (key) {
                ServiceLocatorKeyNetwork.NETWORK_CONNECTION -> getNetworkConnection()
            }

        else -> null
    }

    private fun getNetworkConnection(): NetworkConnection? {
        val context = serviceLocator.locate(key = ServiceLocatorKeyPhoneConfiguration.PHONE_CONFIGURATION_CONTEXT) as? Context
        val store = serviceLocator.locate(key = ServiceLocatorKeyState.FLOW_STORE) as? FlowStore<QuatatoState> ?: FlowStore.EMPTY_STORE
        val logger = serviceLocator.locate(key = ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger

        // Only the Context is required. The store and logger fall back to FlowStore.EMPTY_STORE
        // and the default Logger, so a missing or mistyped Context is the only case that yields
        // null.
        return if (context != null)
            NetworkConnectionMonitor(
                context,
                store,
                logger
            )
        else null
    }
}
