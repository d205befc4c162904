/*
 * Exposes a rendezvous Unit channel as a flow: each event reaches one collector, and send waits
 * until it is received.
 */
package app.gardatra

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class EventChannelHolder {
    val channel = Channel<Unit>()
    val events: Flow<Unit> = channel.receiveAsFlow()
}
