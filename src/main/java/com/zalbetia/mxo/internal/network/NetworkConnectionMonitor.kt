/*
 * Watches connectivity through ConnectivityManager callbacks and keeps the store's internet flag
 * in step with the active network. The constructor registers this object for networks with the
 * internet capability on cellular, Wi-Fi, Ethernet or VPN. Each available, capabilities-changed or
 * lost callback re-checks the active network and dispatches a NetworkUpdate when the stored flag
 * has to change. hasInternet answers from the live active network when there is one and falls back
 * to the stored flag otherwise, and destroy unregisters the callback.
 */
package com.zalbetia.mxo.internal.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_ETHERNET
import android.net.NetworkCapabilities.TRANSPORT_VPN
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.net.NetworkRequest

import com.zalbetia.mxo.internal.Destroyable
import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.state.FlowStore
import com.zalbetia.mxo.internal.state.QuatatoState
import com.zalbetia.mxo.internal.systemcodes.SystemCodeNetwork

internal class NetworkConnectionMonitor @JvmOverloads constructor(
    context: Context,
    private val store: FlowStore<QuatatoState>,
    private val logger: Logger,
    networkRequestBuilder: NetworkRequestBuilder = NetworkRequestBuilder.newBuilder(),
    private val connectivityManager: ConnectivityManager? =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
) : ConnectivityManagerNetworkCallbackGuard(), NetworkConnection, Destroyable {
    /**
     * The request only filters which networks trigger callbacks; the active network is checked
     * again in hasInternet(network) with the same capability and transport test.
     */
    private val networkRequest: NetworkRequest = networkRequestBuilder.run {
        addCapability(NET_CAPABILITY_INTERNET)
        addTransportType(TRANSPORT_CELLULAR)
        addTransportType(TRANSPORT_WIFI)
        addTransportType(TRANSPORT_ETHERNET)
        addTransportType(TRANSPORT_VPN)
        build()
    }

    init {
        // With no connectivity service, no callback is registered, so this class never updates the
        // store and hasInternet returns the stored value.
        if (connectivityManager != null) {
            try {
                connectivityManager.registerNetworkCallback(networkRequest, this)
            } catch (e: Exception) {
                // A failed registration is only logged; construction still succeeds, but no
                // callbacks will arrive.
                logger.log(SystemCodeNetwork.ERROR_UPDATING_NETWORK_STATE, e)
            }
        }
    }

    private fun checkInternetConnectionState() {
        try {
            // Only the single active network is examined, so this list holds zero or one element.
            val networks = listOfNotNull(connectivityManager?.activeNetwork)
            if (networks.isEmpty()) {
                // No active network dispatches false every time, even when the stored flag is
                // already false.
                store.dispatch(NetworkAction.NetworkUpdate(hasInternet = false))
            } else {
                val someNetworkHasInternet = someNetworkHasInternet(networks)

                // Dispatch only on a change: for example, stored false with the active network now
                // connected dispatches true, while stored true and still connected dispatches
                // nothing.
                if (someNetworkHasInternet && !selectNetworkHasInternet(store.state)) {
                    store.dispatch(NetworkAction.NetworkUpdate(hasInternet = true))
                } else if (!someNetworkHasInternet && selectNetworkHasInternet(store.state)) {
                    store.dispatch(NetworkAction.NetworkUpdate(hasInternet = false))
                }
            }
        } catch (throwable: Throwable) {
            logger.log(SystemCodeNetwork.ERROR_UPDATING_NETWORK_STATE, throwable)
        }
    }

    /**
     * Stops at the first network that passes hasInternet(network).
     */
    private fun someNetworkHasInternet(networks: List<Network>): Boolean {
        var found = false

        for (network in networks) {
            if (hasInternet(network)) {
                found = true
                break
            }
        }

        return found
    }

    override fun destroy() {
        // After this the stored flag is no longer updated by this class.
        connectivityManager?.unregisterNetworkCallback(this)
    }

    override fun doOnAvailable(network: Network?) {
        // The guard base class runs first; the state is then read from the active network rather
        // than from the network passed in, which may be null.
        super.doOnAvailable(network)
        try {
            checkInternetConnectionState()
        } catch (e: Exception) {
            logger.log(SystemCodeNetwork.ERROR_UPDATING_NETWORK_STATE, e)
        }
    }

    override fun doOnCapabilitiesChanged(
        network: Network?,
        networkCapabilities: NetworkCapabilities?
    ) {
        super.doOnCapabilitiesChanged(network, networkCapabilities)
        try {
            checkInternetConnectionState()
        } catch (e: Exception) {
            logger.log(SystemCodeNetwork.ERROR_UPDATING_NETWORK_STATE, e)
        }
    }

    override fun doOnLost(network: Network?) {
        // Losing one network does not force false: if another network is active, it decides the
        // result.
        super.doOnLost(network)
        try {
            checkInternetConnectionState()
        } catch (e: Exception) {
            logger.log(SystemCodeNetwork.ERROR_UPDATING_NETWORK_STATE, e)
        }
    }

    /**
     * The stored flag is used only when there is no manager or no active network; an active
     * network with no capabilities yields false rather than the stored value.
     */
    override fun hasInternet(): Boolean =
        connectivityManager?.activeNetwork?.let { hasInternet(it) }
            ?: selectNetworkHasInternet(store.state)

    private fun hasInternet(network: Network): Boolean = connectivityManager
        ?.getNetworkCapabilities(network)
        ?.run {
            // The internet capability and any one of these transports are needed, so a Wi-Fi
            // network without NET_CAPABILITY_INTERNET does not count as connected. Missing
            // capabilities count as no connection.
            hasCapability(NET_CAPABILITY_INTERNET) &&
                (hasTransport(TRANSPORT_CELLULAR) ||
                    hasTransport(TRANSPORT_WIFI) ||
                    hasTransport(TRANSPORT_ETHERNET) ||
                    hasTransport(TRANSPORT_VPN))
        } ?: false
}
