/*
 * Tracks the networks the system reports through a connectivity callback and turns their
 * capabilities into Wi-Fi and internet flags held in the store. During construction a collector is
 * started first, so the cached flags and SDK version follow the store, and only then is the
 * callback registered. Each system callback updates the tracked network list and, where it
 * applies, calls checkInternetConnectionState. That method dispatches
 * NetworkAction.UpdateConnectivity only when its computed pair differs from the cached one, so the
 * store both supplies the comparison values and receives the result.
 */
package com.quatato.android.infrastructure.network

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import com.quatato.android.domain.systemcodes.NetworkCode
import com.quatato.android.infrastructure.phoneconfiguration.PhoneConfigurationSelectors
import com.quatato.android.state.QuatatoState
import com.quatato.sdk.coroutines.CoroutineDispatchers
import com.quatato.sdk.logging.Logger
import com.quatato.sdk.state.FlowStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

internal class ConnectionNetworkMonitor @JvmOverloads constructor(
    context: Context,
    private val store: FlowStore<QuatatoState>,
    private val logger: Logger = Logger,
    coroutineDispatchers: CoroutineDispatchers = CoroutineDispatchers,
    networkRequestBuilder: NetworkRequestBuilder = NetworkRequestBuilder.newBuilder()
) : ConnectivityManagerNetworkCallbackGuard() {
    /**
     * Hosts the store collector that is launched while networkRequest is initialised.
     */
    private val scope = CoroutineScope(coroutineDispatchers.default)

    /**
     * The as? cast leaves this null when the service is missing or of another type; every use goes
     * through ?., so the monitor then registers nothing and reads no capabilities.
     */
    private val connectivityManager: ConnectivityManager? =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    /**
     * Written only by the store collector; checkInternetConnectionState compares against it to
     * decide whether a dispatch is needed.
     */
    internal var hasInternet: Boolean = false
        private set
    internal var hasWifi: Boolean = false
        private set

    /**
     * Stays at LOLLIPOP until the collector reads the SDK version from state; it chooses both the
     * network comparison and whether doOnAvailable checks state itself.
     */
    private var buildVersion = Build.VERSION_CODES.LOLLIPOP

    private val _activeNetworks: MutableList<Network> = mutableListOf()

    /**
     * Used for deduplication and removal, and null on either side never matches. With buildVersion
     * 23 or higher, networkHandle values are compared; with 22 or lower, hashCode values are
     * compared.
     */
    @SuppressLint("NewApi")
    private val compareNetwork: (Network?, Network?) -> Boolean =
        { network, secondNetwork ->
            if (network == null || secondNetwork == null) {
                false
            } else {
                when (buildVersion) {
                    in Build.VERSION_CODES.M..Int.MAX_VALUE -> {
                        network.networkHandle == secondNetwork.networkHandle
                    }
                    else -> {
                        network.hashCode() == secondNetwork.hashCode()
                    }
                }
            }
        }

    /**
     * Asks for the internet capability on any of the ethernet, cellular or Wi-Fi transports, built
     * with the builder passed to the constructor.
     */
    private val networkRequest = networkRequestBuilder.run {
        addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
        addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        addTransportType(NetworkCapabilities.TRANSPORT_WIFI)

        build()
    }.also {
        try {
            // UNDISPATCHED runs the collector in this thread up to its first suspension, so
            // anything the flow yields without suspending is mirrored before the callback is
            // registered.
            scope.launch(start = CoroutineStart.UNDISPATCHED) {
                store.stateFlow.collect { state ->
                    hasInternet = NetworkSelectors.selectHasInternet(state)
                    hasWifi = NetworkSelectors.selectHasWifi(state)
                    buildVersion = PhoneConfigurationSelectors.selectAndroidSdkVersion(state)
                }
            }
            // Registration happens while the object is still being constructed, so callbacks can
            // arrive right away; _activeNetworks and compareNetwork are declared above and are
            // therefore already initialised.
            connectivityManager?.registerNetworkCallback(it, this)
        } catch (e: Exception) {
            logger.log(
                NetworkCode.ERROR_UPDATING_NETWORK_STATE,
                e
            )
        }
    }

    internal val activeNetworks: List<Network>
        get() = _activeNetworks  //    use copy if we need to prevent modify it

    /**
     * Cellular or ethernet transport counts as internet even without NET_CAPABILITY_INTERNET; null
     * capabilities give false.
     */
    private fun checkHasInternet(capabilities: NetworkCapabilities?): Boolean {
        return capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
            || capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true
            || capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    private fun checkHasWifi(capabilities: NetworkCapabilities?): Boolean {
        return capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
    }

    /**
     * A negative Wi-Fi result for this network falls back to the other tracked networks only when
     * more than one is tracked; a negative internet result falls back whenever any is tracked.
     */
    private fun checkInternetConnectionState(network: Network?) {
        try {
            val currentHasWifi =
                checkHasWifi(connectivityManager?.getNetworkCapabilities(network))
            val currentHasInternet =
                checkHasInternet(connectivityManager?.getNetworkCapabilities(network))
            // Example: the current network has no Wi-Fi and two networks are tracked, one of them
            // on Wi-Fi, so the result is true. With only one tracked network, the current
            // network's false stands.
            val hasWifi = if (currentHasWifi) {
                true
            } else {
                if (_activeNetworks.size > 1) {
                    activeNetworks.any { connectivityManager?.getNetworkCapabilities(it).let(::checkHasWifi) }
                } else {
                    currentHasWifi
                }
            }
            val hasInternet = if (currentHasInternet) {
                true
            } else {
                // After doOnLost removes a network, if that network reports no capabilities the
                // answer comes only from the remaining tracked networks; an empty list gives
                // false.
                _activeNetworks.any { connectivityManager?.getNetworkCapabilities(it).let(::checkHasInternet) }
            }
            // The cached flags change only when the collector sees the new state, not at dispatch
            // time.
            if (hasInternet != this.hasInternet || hasWifi != this.hasWifi) {
                store.dispatch(
                    NetworkAction.UpdateConnectivity(
                        hasWifi = hasWifi,
                        hasInternet = hasInternet
                    )
                )
            }
        } catch (e: Exception) {
            logger.log(
                NetworkCode.ERROR_UPDATING_NETWORK_STATE,
                e
            )
        }
    }

    /**
     * Only records the network; on O and above, state is evaluated when the platform follows up
     * with doOnCapabilitiesChanged.
     */
    override fun doOnAvailable(network: Network?) {
        super.doOnAvailable(network)
        network?.let {
            try {
                // Repeated availability for the same network keeps a single entry.
                if (_activeNetworks.none { compareNetwork(it, network) }) {
                    _activeNetworks.add(network)
                }
                // The version comes from the store's state rather than Build.VERSION.
                if (buildVersion < Build.VERSION_CODES.O) {
                    checkInternetConnectionState(network)
                }
            } catch (e: Exception) {
                logger.log(
                    NetworkCode.ERROR_UPDATING_NETWORK_STATE,
                    e
                )
            }
        }
    }

    override fun doOnCapabilitiesChanged(
        network: Network,
        capabilities: NetworkCapabilities?
    ) {
        super.doOnCapabilitiesChanged(network, capabilities)
        try {
            checkInternetConnectionState(network)
        } catch (e: Exception) {
            logger.log(
                NetworkCode.ERROR_UPDATING_NETWORK_STATE,
                e
            )
        }
    }

    override fun doOnLost(network: Network?) {
        super.doOnLost(network)
        try {
            // Removing first means the fallback in checkInternetConnectionState considers only the
            // networks still tracked.
            _activeNetworks.removeAll { compareNetwork(it, network) }
            checkInternetConnectionState(network)
        } catch (e: Exception) {
            logger.log(
                NetworkCode.ERROR_UPDATING_NETWORK_STATE,
                e
            )
        }
    }
}
