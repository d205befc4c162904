/*
 * Keeps tracking state for each AnalyticsProvider entry: a pending-event list, a history that can
 * also hold clear markers, and an event counter. resetTracking empties the pending lists, zeroes
 * the counters, cancels each provider's notification and marks every non-empty history.
 * recordEvent flattens a bundle into a string map for recordEventParams.
 */
package app.analytics

import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import com.bravara.mobplus.mobile.App
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

object Tracking {

    /**
     * While this is null, resetTracking returns at once, because it needs the app to reach the
     * notification manager.
     */
    @JvmField
    @Volatile
    var app: App? = null

    /**
     * Gives 24-hour times, for example 14:05:09.
     */
    @JvmField
    val dateFormat = SimpleDateFormat("HH:mm:ss", Locale.GERMANY)

    /**
     * Stores all pending events for each tracking provider.
     */
    @JvmField
    val pendingEvents = AnalyticsProvider.entries.associateWithTo(LinkedHashMap()) {
        Collections.synchronizedList(ArrayList<TrackedEvent>())
    }

    /**
     * Stores the event history for each tracking provider, including clear markers.
     */
    @JvmField
    val pendingEventsByTracker = AnalyticsProvider.entries.associateWithTo(LinkedHashMap()) {
        Collections.synchronizedList(ArrayList<Any>())
    }

    /**
     * Stores the counter of all events that were logged for each tracking provider
     */
    @JvmField
    val eventCounters = AnalyticsProvider.entries.associateWithTo(LinkedHashMap()) {
        AtomicInteger(0)
    }

    @JvmStatic
    fun resetTracking() {
        val currentApp = app ?: return
        val notificationHelper = NotificationManagerCompat.from(currentApp)
        val timestamp = System.currentTimeMillis()
        for (provider in AnalyticsProvider.entries) {
            pendingEvents[provider]?.let { list ->
                synchronized(list) { list.clear() }
            }
            eventCounters[provider]?.set(0)
            // Each provider has its own notification id: ordinal 0 gives 99900 and ordinal 2 gives
            // 99902.
            val notificationId = provider.ordinal + 99900
            notificationHelper.cancel(null, notificationId)
            val events = pendingEventsByTracker[provider]
            // A marker goes to the front only when the history already has entries, so an empty
            // history stays empty.
            if (!events.isNullOrEmpty()) {
                // Add clear marker.
                synchronized(events) {
                    events.add(0, ClearMarker(timestamp))
                }
            }
        }
    }

    @JvmStatic
    fun recordEvent(event: String, tracker: AnalyticsProvider, bundle: Bundle?) {
        val params: Map<String, String>? = bundle?.let { b ->
            b.keySet()?.associateWithTo(LinkedHashMap()) { key ->
                (b.get(key) ?: "").toString()
            }
        }
        recordEventParams(event, tracker, params)
    }

    @JvmStatic
    fun recordEventParams(event: String, tracker: AnalyticsProvider, params: Map<String, String>?) {
        // Intentionally does nothing.
    }
}
