/*
 * A singleton that turns error, success and neutral notices into NoticeMessage values on a hot
 * SharedFlow, which UI code collects. Errors, successes and pairing starts are also sent as
 * analytics events. For every provider in its one-element list (FIREBASE), each of these calls
 * logs through the provider's service and through Tracking. The notice calls emit to the flow
 * after logging.
 */
package app.coroutines4

import android.os.Bundle
import app.analytics.AnalyticsProvider
import app.analytics.Tracking
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@Singleton
class NoticeEvents @Inject constructor() {

    /**
     * Subscribers that join late never see earlier notices. Because of the spare slot and
     * DROP_OLDEST, tryEmit never suspends and always returns true. If a notice is still
     * undelivered when another arrives, the older one is dropped.
     */
    private val mutableEvents = MutableSharedFlow<NoticeMessage>(
        replay = 0, // No replay
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /** Public SharedFlow exposed as events */
    val events: SharedFlow<NoticeMessage> = mutableEvents.asSharedFlow()

    /**
     * Logs "error_note" with the text under "message", then emits an ErrorMessage.
     */
    fun publishError(message: String): Boolean {
        val bundle = Bundle()
        bundle.putString("message", message)
        for (provider in arrayOf(AnalyticsProvider.FIREBASE)) {
            provider.getService().logEvent(bundle, "error_note")
            Tracking.recordEvent("error_note", provider, bundle)
        }
        // The analytics event is sent even when no one collects the emitted notice.
        return mutableEvents.tryEmit(ErrorMessage(message))
    }

    /** A plain notice, neither an error nor a success; it is not logged. */
    fun publishNeutral(message: String): Boolean = mutableEvents.tryEmit(NeutralMessage(message))

    /**
     * Same steps as publishError, but with the "success" event and a SuccessMessage.
     */
    fun publishSuccess(message: String): Boolean {
        val bundle = Bundle()
        bundle.putString("message", message)
        for (provider in arrayOf(AnalyticsProvider.FIREBASE)) {
            provider.getService().logEvent(bundle, "success")
            Tracking.recordEvent("success", provider, bundle)
        }
        return mutableEvents.tryEmit(SuccessMessage(message))
    }

    /**
     * Records that AutoCharge pairing was started at [chargingPointIdentifier]. Nothing is shown,
     * so no message is emitted.
     */
    fun emitStartPairingEvent(chargingPointIdentifier: String?) {
        val bundle = Bundle()
        // A null identifier is stored as a null "evse_id" value.
        bundle.putString("evse_id", chargingPointIdentifier)
        for (provider in arrayOf(AnalyticsProvider.FIREBASE)) {
            provider.getService().logEvent(bundle, "auto_charge_start_pairing")
            Tracking.recordEvent("auto_charge_start_pairing", provider, bundle)
        }
    }
}
