/*
 * Sends events to Adjust by turning a bundle or a string map into callback parameters on one
 * Adjust event and then tracking it. Enable and disable calls go straight to the default Adjust
 * instance, and init asks that instance for its enabled state.
 */
package app.analytics

import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.AdjustInstance
import com.bravara.mobplus.mobile.App

class AdjustTrackingService : AnalyticsService {

    /**
     * Fetched once when the service is created, then used for enable, disable and the enabled
     * query.
     */
    val adjust: AdjustInstance = Adjust.getDefaultInstance()

    override fun init(application: App) {
        // The enabled state is read through a callback, not returned, so the result arrives in
        // AdjustEnabledListener.
        adjust.isEnabled(
                application,
                AdjustEnabledListener(this, application)
        )
    }

    override fun setEnabled(isEnabled: Boolean) {
        if (isEnabled) adjust.enable() else adjust.disable()
    }

    override fun logEvent(bundle: Bundle?, event: String) {
        // Only String values are copied, because getString returns null for any other type and
        // those keys are skipped. A null bundle gives an event with no parameters.
        AdjustEvent(event).also { event ->
            bundle?.let { b ->
                b.keySet()?.forEach { key ->
                    b.getString(key)?.let { event.addCallbackParameter(key, it) }
                }
            }
            Adjust.trackEvent(event)
        }
    }

    override fun trackEvent(event: String?, params: Map<String?, String>) {
        AdjustEvent(event).apply {
            for ((key, value) in params) {
                addCallbackParameter(key, value)
            }
            Adjust.trackEvent(this)
        }
    }

    override fun setParameter(property: AnalyticsParam, value: String) {}
}
