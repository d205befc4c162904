/*
 * Bundles many unrelated callback interfaces into one class, where several methods choose their
 * behavior from the Int tag a, fixed at construction. The caller picks a tag when creating an
 * instance and then passes the instance to whichever API expects one of these interfaces. In each
 * method that switches on a, any tag it does not list goes to its else branch, so a mismatched tag
 * takes the default path without error. Other methods, such as onFailure, closeImageProxy and
 * parseMsisdn, ignore the tag.
 */
package com.google.firebase.appcheck.playintegrity.internal

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.datatransport.Transformer
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.appcheck.internal.AppCheckTokenResponse
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.google.firebase.messaging.reporting.MessagingClientEventExtension
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import com.urbanairship.inputvalidation.o_2
import com.urbanairship.inputvalidation.p_2
import com.urbanairship.json.JsonException
import config.RemoteConfigInitializer
import app.coroutines2.Cancellable
import app.dispatch5.CaptureCallbackHandle
import app.dispatch5.CaptureResult2
import editing.DefaultFormatting
import app.editing.FormattedOutput
import app.editing.TextFormatter
import app.holder.MultiTypeHolder
import http.ResponseParser
import logging.AppLogger
import app.navstate.AnnotatedText
import payment.JsonValue
import threading.ThreadChecks
import util.ViewUtils

// Each instance dispatches on [a] to one of several callbacks.
class c_2(@JvmField val a: Int) : SuccessContinuation<Any?, Any?>, OnFailureListener, Transformer<Any?, Any?>, Continuation<Any?, Any?>, ObjectConstructor<Any?>, Cancellable, ResponseParser, CaptureCallbackHandle, OnCompleteListener<Any?>, OnApplyWindowInsetsListener, MultiTypeHolder, TextFormatter {

    /**
     * The initializer argument is ignored and the tag is set to 25, which no when below lists, so
     * each switching method takes its else branch.
     */
    constructor(initializer: RemoteConfigInitializer) : this(25)

    /**
     * Tag 3 forwards the task to FcmBroadcastProcessor.d; every other tag forwards it to
     * FcmBroadcastProcessor.c.
     */
    override fun then(task: Task<Any?>): Any? = when (a) {
        3 -> FcmBroadcastProcessor.d(task)
        else -> FcmBroadcastProcessor.c(task)
    }

    /**
     * Tag 0 passes the result to PlayIntegrityAppCheckProvider.b, tags 6 and 7 pass it to
     * FirebaseRemoteConfig.g and .d, and any other tag passes it to .f. Each cast throws
     * ClassCastException when the result is not the type that tag expects, while the outer cast
     * checks only that the value is a Task.
     */
    @Suppress("UNCHECKED_CAST")
    override fun then(taskResult: Any?): Task<Any?> = when (a) {
        0 -> PlayIntegrityAppCheckProvider.b(taskResult as AppCheckTokenResponse)
        6 -> FirebaseRemoteConfig.g(taskResult as ConfigFetchHandler.FetchResponse)
        7 -> FirebaseRemoteConfig.d(taskResult as ConfigContainer)
        else -> FirebaseRemoteConfig.f(taskResult as ConfigFetchHandler.FetchResponse)
    } as Task<Any?>

    /**
     * Every failure goes to FirebaseCrashlytics.a, whatever the tag.
     */
    override fun onFailure(e: Exception) {
        FirebaseCrashlytics.a(e)
    }

    /**
     * Tags 9 to 16 each pick a different ConstructorConstructor factory, and any other tag falls
     * back to ConstructorConstructor.t.
     */
    override fun construct(): Any? = when (a) {
        9 -> ConstructorConstructor.p()
        10 -> ConstructorConstructor.c()
        11 -> ConstructorConstructor.j()
        12 -> ConstructorConstructor.a()
        13 -> ConstructorConstructor.h()
        14 -> ConstructorConstructor.b()
        15 -> ConstructorConstructor.l()
        16 -> ConstructorConstructor.r()
        else -> ConstructorConstructor.t()
    }

    /**
     * Cancelling has no effect for any tag.
     */
    override fun cancel() {
    }

    /**
     * Closes an image that was acquired by mistake and logs it first. An IllegalStateException
     * from acquiring or closing is caught and dropped, so the caller never sees that exception.
     */
    override fun closeImageProxy(captureResult: CaptureResult2) {
        try {
            val closeable = captureResult.acquiredImage()
            if (closeable != null) {
                ThreadChecks.check()
                ViewUtils.log("CaptureNode", "Discarding ImageProxy which was inadvertently acquired: $closeable")
                closeable.close()
            }
        } catch (e: IllegalStateException) {
        }
    }

    /**
     * Both branches log the same success or failure message; only tag 23 also calls activate on
     * the singleton RemoteConfig when the task succeeds.
     */
    override fun onComplete(task: Task<Any?>) {
        when (a) {
            23 -> {
                if (task.isSuccessful) {
                    val instance = FirebaseRemoteConfig.getInstance()
                    instance.activate()

                    AppLogger.Companion.log("Firebase RemoteConfig successfully loaded")
                } else {
                    AppLogger.Companion.log("Firebase RemoteConfig failed to load, defaults are loaded")
                }
            }

            else -> {
                if (task.isSuccessful) {
                    AppLogger.Companion.log("Firebase RemoteConfig successfully loaded")
                } else {
                    AppLogger.Companion.log("Firebase RemoteConfig failed to load, defaults are loaded")
                }
            }
        }
    }

    /**
     * Tag 5 serializes the extension to bytes, tag 2 hands the report to
     * DataTransportCrashlyticsReportSender.a, and any other tag returns the input unchanged.
     */
    override fun apply(input: Any?): Any? = when {
        a == 5 -> (input as MessagingClientEventExtension).toByteArray()
        a == 2 -> DataTransportCrashlyticsReportSender.a(input as CrashlyticsReport)
        else -> input
    }

    /**
     * Wraps the text with the shared DefaultFormatting instance, whatever the tag.
     */
    override fun create(annotatedText: AnnotatedText): FormattedOutput {
        return FormattedOutput(annotatedText, DefaultFormatting.instance)
    }

    /**
     * Hands the insets to ViewCompat.m and returns the same object it received.
     */
    override fun onApplyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        ViewCompat.m(v, windowInsets)
        return windowInsets
    }

    // Only 2xx responses carry a validation result.
    override fun parseMsisdn(tag: Int, constraints: LinkedHashMap<*, *>, jsonString: String): Any? {
        // Integer division keeps the hundreds digit: 204 / 100 = 2 goes on to parsing, while 302
        // or 404 return null before the body is read.
        if (tag / 100 != 2) return null
        val constraintsJson = JsonValue.Companion.parseString(jsonString).optMap()
        // A missing 'valid' key is an error, not a false result.
        val msisdnValue = constraintsJson.get("valid") ?: throw JsonException("Missing required field: 'valid'")
        // With false as the fallback, only a true 'valid' leads on to the required 'msisdn' field,
        // which is wrapped in p_2; otherwise the shared o_2.a is returned.
        if (msisdnValue.getBoolean(false)) {
            val msisdnField = constraintsJson.get("msisdn") ?: throw JsonException("Missing required field: 'msisdn'")
            return p_2(msisdnField.optString())
        } else {
            return o_2.a
        }
    }
}
