/*
 * Pairs a conflated channel of any values with a replaying shared flow, which is also exposed
 * read-only as events.
 */
package app.flow6

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class EventFlowHolder {

    val eventChannel = Channel<Any>(Channel.CONFLATED)

    val mutableEvents = MutableSharedFlow<Any>(replay = 1)

    val events = mutableEvents.asSharedFlow()

}
