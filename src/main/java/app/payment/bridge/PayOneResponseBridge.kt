/*
 * Receives PayOne form results from JavaScript in a web view. The bridge parses the JSON with Gson
 * and records malformed or status-less responses to Crashlytics before falling back to
 * callbacks.dispatch(). It then logs an analytics event and calls the dispatcher's callbacks, with
 * the choice made by status and by callbacks.mode. handleStartProcessing only signals that
 * processing began.
 */
package app.payment.bridge

import android.os.Bundle
import android.webkit.JavascriptInterface
import androidx.core.os.bundleOf
import app.analytics.AnalyticsProvider
import app.analytics.Tracking
import app.checkout.RegisterCreditCardRequest
import checkout.StartCreditCardVerification
import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.creditcard.model.PayOneResponse
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import creditcard.PaymentFinishedEvent
import creditcard.PaymentStartEvent
import payment.ActionDispatcher

/**
 * JavaScript interface called from the PayOne form inside a web view, hence the {@code @JavascriptInterface} annotations.
 */
class PayOneResponseBridge(
    val callbacks: ActionDispatcher
) {

    /**
     * The response arrives as a JSON string, therefore it is deserialized first.
     */
    @JavascriptInterface
    fun handleResponse(
        data: String?
    ) {
        // Malformed JSON is recorded and then handled like a missing response; Gson also returns
        // null for null data.
        val payOneResponse = try {
            Gson().fromJson(data, PayOneResponse::class.java)
        } catch (e: JsonSyntaxException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }
        // Without a parsed response, only dispatch() runs and nothing is tracked.
        if (payOneResponse == null) {
            callbacks.dispatch()
            return
        }
        val status = payOneResponse.status
        // A missing status is recorded with the raw data in its message and then gets the same
        // fallback as an unparseable response.
        if (status == null) {
            FirebaseCrashlytics.getInstance().recordException(
                IllegalStateException("PayOne response status is null. data=$data")
            )
            callbacks.dispatch()
            return
        }
        when (status) {
            PayOneResponse.Status.VALID -> {
                val bundle = bundleOf(
                    "payone_response_status" to status.name,
                    "payone_response_card_type" to payOneResponse.cardType
                )
                // Mode 0 tracks the addPayment event and sends PaymentFinishedEvent. Any other
                // mode only tracks the orderFlow event and sends no finished event here.
                when (callbacks.mode) {
                    0 -> {
                        track("addPayment_payone_response_is_valid", bundle)
                        callbacks.onPrimary.invoke(PaymentFinishedEvent)
                    }
                    else -> {
                        track("orderFlow_addPayment_payone_response_is_valid", bundle)
                    }
                }
                RegisterCreditCardRequest(
                    payOneResponse.cardType,
                    payOneResponse.pseudoCardPan,
                    payOneResponse.truncatedCardPan,
                    payOneResponse.expireDate
                )
                val pseudoCardPan = payOneResponse.pseudoCardPan
                // Card verification starts only when a pseudo card PAN is present, and it runs
                // after the tracking in either mode.
                if (pseudoCardPan != null) {
                    callbacks.onSecondary.invoke(StartCreditCardVerification(pseudoCardPan))
                }
            }
            else -> {
                // Invalid responses add the error code and message to the tracked bundle.
                val bundle = bundleOf(
                    "payone_response_status" to status.name,
                    "payone_response_card_type" to payOneResponse.cardType,
                    "payone_response_errorcode" to payOneResponse.errorCode,
                    "payone_response_errormessage" to payOneResponse.errorMessage
                )
                // Both branches send PaymentFinishedEvent; only the tracked event name differs.
                when (callbacks.mode) {
                    0 -> {
                        track("addPayment_payone_response_is_not_valid", bundle)
                        callbacks.onPrimary.invoke(PaymentFinishedEvent)
                    }
                    else -> {
                        track("orderFlow_addPayment_payone_response_is_not_valid", bundle)
                        callbacks.onPrimary.invoke(PaymentFinishedEvent)
                    }
                }
            }
        }
    }

    @JavascriptInterface
    fun handleStartProcessing(
        data: String?
    ) {
        // The data argument is ignored; this only signals that processing started.
        callbacks.onPrimary.invoke(PaymentStartEvent)
    }

    private fun track(eventName: String, bundle: Bundle) {
        // Each event is sent both to the provider's own service and to Tracking.recordEvent.
        for (provider in arrayOf(AnalyticsProvider.FIREBASE)) {
            provider.service.logEvent(bundle, eventName)
            Tracking.recordEvent(eventName, provider, bundle)
        }
    }
}
