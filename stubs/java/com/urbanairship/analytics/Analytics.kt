/* Stand-in for Airship's com.urbanairship.analytics.Analytics (Airship is not served by the registry): events are kept in memory, not uploaded. */
package com.urbanairship.analytics

import com.urbanairship.UALog
import com.urbanairship.json.JsonSerializable

class Analytics internal constructor() {

    private val events = mutableListOf<JsonSerializable>()

    fun addEvent(event: JsonSerializable) {
        synchronized(events) { events.add(event) }
        UALog.d { "Event recorded: ${event.toJsonValue()}" }
    }

    /** The events recorded so far, oldest first. */
    val recordedEvents: List<JsonSerializable>
        get() = synchronized(events) { events.toList() }
}
