/*
 * Routes events to each provider's tracking service and then to Tracking's record methods. Every
 * method except logEvent targets Firebase only. Screen views are sent as a "screen_view" event.
 */
package app.analytics

import android.os.Bundle
import app.utils.MiscUtils

@Suppress("unused")
object TrackingUtils {

    @JvmStatic
    fun setUserProperty(userProperty: AnalyticsParam, value: String) {
        arrayOf(AnalyticsProvider.FIREBASE).forEach { tracker ->
            tracker.service.setParameter(userProperty, value)
        }
    }

    @JvmStatic
    fun logEvent(event: String, vararg trackers: AnalyticsProvider) {
        // When no trackers are passed, nothing is sent or recorded. Each tracker gets the event
        // without parameters.
        trackers.forEach { tracker ->
            tracker.service.logEvent(null, event)
            Tracking.recordEventParams(event, tracker, null)
        }
    }

    @JvmStatic
    fun logFirebaseEvent(event: String) {
        logEvent(event,
                AnalyticsProvider.FIREBASE
        )
    }

    /** Logs a plain event (no parameters) to Firebase, as logFirebaseEvent does. */
    @JvmStatic
    fun trackEvent(event: String) {
        logFirebaseEvent(event)
    }

    @JvmStatic
    fun logEventWithBundle(bundle: Bundle?, event: String) {
        arrayOf(AnalyticsProvider.FIREBASE).forEach { tracker ->
            tracker.service.logEvent(bundle, event)
            Tracking.recordEvent(event, tracker, bundle)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun trackScreenView(screenName: String, bundle: Bundle? = null) {
        val trackers = arrayOf(AnalyticsProvider.FIREBASE)
        val tracker = AnalyticsProvider.FIREBASE
        // Both values are FIREBASE, so this check always holds.
        if (tracker in trackers) {
            (tracker.service as FirebaseTrackingService).logEvent(MiscUtils.singleStringBundle("screen_name", screenName).apply {
                bundle?.let { putAll(it) }
            }, "screen_view")
            // The record gets only the caller's bundle, without the screen-name entry. The name is
            // carried in the event text instead.
            Tracking.recordEvent("screen: $screenName", tracker, bundle)
        }
    }
}
