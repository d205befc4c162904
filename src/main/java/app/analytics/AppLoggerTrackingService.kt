package app.analytics

import android.os.Bundle
import com.bravara.mobplus.mobile.App
import timber.log.Timber

/**
 * Sends nothing anywhere: events and user properties only go to the app's log, under the
 * "Tracking" tag, while the service is enabled.
 */
class AppLoggerTrackingService : AnalyticsService {

    private var enabled = true

    override fun init(application: App) {
    }

    override fun setEnabled(isEnabled: Boolean) {
        enabled = isEnabled
    }

    override fun trackEvent(event: String?, params: Map<String?, String>) {
        if (enabled) Timber.tag("Tracking").i("%s %s", event, params)
    }

    override fun logEvent(bundle: Bundle?, event: String) {
        if (enabled) Timber.tag("Tracking").i("%s %s", event, bundle)
    }

    override fun setParameter(property: AnalyticsParam, value: String) {
        if (enabled) Timber.tag("Tracking").i("%s=%s", property.parameterName, value)
    }
}
