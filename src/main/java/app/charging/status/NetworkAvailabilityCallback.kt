/*
 * Turns network callbacks into Boolean connectivity values for a producer and tracks the available
 * networks in a shared set.
 */
package app.charging.status

import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.channels.ProducerScope
import java.util.LinkedHashSet

class NetworkAvailabilityCallback(
    val networks: LinkedHashSet<Network>,
    val producer: ProducerScope<Boolean>
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        networks.add(network)
        producer.trySend(true)
    }

    override fun onLost(network: Network) {
        networks.remove(network)
        // Reports false only when no tracked network remains; trySend does not suspend when the
        // value cannot be delivered.
        producer.trySend(networks.isNotEmpty())
    }

    override fun onUnavailable() {
        producer.trySend(false)
    }
}
