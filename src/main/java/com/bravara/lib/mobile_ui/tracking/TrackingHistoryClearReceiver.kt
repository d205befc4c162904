/*
 * Clears queued tracking data when a broadcast arrives. If the intent names a tracker, it drops
 * that tracker's pending events, zeroes its counter, cancels its notification and puts a
 * ClearMarker with the current time at the head of its per-tracker list. Without the extra, it
 * calls Tracking.resetTracking instead.
 */
package com.bravara.lib.mobile_ui.tracking

import app.analytics.ClearMarker
import app.analytics.AnalyticsProvider
import app.analytics.Tracking
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat

class TrackingHistoryClearReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val trackerName = intent.getStringExtra("extra_tracker")

        if (trackerName != null) {
            // A name that matches no AnalyticsProvider constant makes valueOf throw; runCatching
            // turns that into null, and the broadcast is then ignored.
            val tracker = Result.runCatching {
                AnalyticsProvider.valueOf(trackerName)
            }.getOrNull()

            tracker?.let { t ->
                val app = Tracking.app
                // When Tracking.app is null, none of the steps below run, not even the list
                // clears.
                if (app != null) {
                    Tracking.pendingEvents[t]?.let { list ->
                        synchronized(list) { list.clear() }
                    }

                    Tracking.eventCounters[t]?.set(0)

                    // Each tracker has its own notification id, offset by its ordinal
                    NotificationManagerCompat.from(app).cancel(t.ordinal + 99900)

                    Tracking.pendingEventsByTracker[t]?.let { list ->
                        synchronized(list) {
                            list.add(0, ClearMarker(System.currentTimeMillis()))
                        }
                    }
                }
            }
        } else {
            Tracking.resetTracking()
        }
    }
}
