/*
 * Signal-only bus where trigger emits Unit without suspending, and each collector of events
 * receives the signals emitted while it is subscribed.
 */
package app.events3

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class EventBus {

    /**
     * With no replay, late collectors miss earlier signals; the single buffer slot with
     * DROP_OLDEST lets tryEmit always succeed, so a slow collector may see a burst as fewer
     * signals.
     */
    private val mutableEvents = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val events: SharedFlow<Unit> = mutableEvents.asSharedFlow()

    fun trigger() {
        mutableEvents.tryEmit(Unit)
    }
}
