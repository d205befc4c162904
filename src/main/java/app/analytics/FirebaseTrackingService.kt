/*
 * Sends events and user properties to Firebase Analytics and writes each event to the "Tracking"
 * log. init sets collection from a stored preference that defaults to false. trackEvent turns the
 * string map into a bundle and goes through logEvent.
 */
package app.analytics

import android.os.Bundle
import androidx.preference.PreferenceManager
import com.bravara.mobplus.mobile.App
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import timber.log.Timber

class FirebaseTrackingService : AnalyticsService {
    override fun init(application: App) {
        val enabled = PreferenceManager.getDefaultSharedPreferences(application)
                .getBoolean("k_statistical_firebase_analytics", false)
        setEnabled(enabled)
    }

    override fun setEnabled(isEnabled: Boolean) {
        Firebase.analytics.setAnalyticsCollectionEnabled(isEnabled)
        Timber.i("Firebase Analytics enabled: $isEnabled")
    }

    override fun logEvent(bundle: Bundle?, event: String) {
        // Firebase gets its own copy: it reads the bundle on its worker while the keys are logged here.
        Firebase.analytics.logEvent(event, bundle?.let(::Bundle))
        bundle?.let {
            // Writes one log line per key, with event, key and value. A value that is not a String
            // is logged as null, because getString returns null for it.
            for (key in it.keySet()) {
                Timber.tag("Tracking").i("%s %s %s", event, key, it.getString(key))
            }
        } ?: Timber.tag("Tracking").i("%s", event)
    }

    override fun trackEvent(event: String?, params: Map<String?, String>) {
        val bundle = Bundle()
        for ((key, value) in params) {
            bundle.putString(key, value)
        }
        // The !! throws a NullPointerException for a null event before anything is logged.
        logEvent(bundle, event!!)
    }

    override fun setParameter(property: AnalyticsParam, value: String) {
        Firebase.analytics.setUserProperty(property.parameterName, value)
    }
}
