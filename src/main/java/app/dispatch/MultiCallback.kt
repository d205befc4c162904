/*
 * MultiCallback implements many unrelated callback interfaces in one class, so one instance can be
 * handed to camera, fragment, Firebase, analytics, car-app or messaging code. Each callback method
 * casts `first` and `second` to the types it needs and either forwards them to a static helper or
 * does a small piece of work itself. The methods apply, onUpdate, execute, g and then each serve
 * several cases, and `kind` chooses the branch. The other methods have a single behavior and
 * ignore `kind`. The instance holds no mutable state, so the only contract is that the creator
 * pairs `kind` and the two values with the interface that will call it.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Surface
import android.view.View
import androidx.camera.core.impl.DeferrableSurface
import androidx.car.app.IStartCarApp
import androidx.car.app.model.e1_2
import androidx.car.app.notification.CarAppNotificationBroadcastReceiver
import androidx.car.app.utils.b_2
import androidx.car.app.utils.e_2
import androidx.car.app.y_2
import androidx.concurrent.futures.k_2
import androidx.concurrent.futures.l_2
import androidx.fragment.app.q1_2
import app.analytics.AdjustLifecycleCallbacks
import app.analytics.AdjustTrackingService
import app.analytics.TrackingUtils
import app.camera3.CaptureCompleterCallback
import app.camera3.ImageCaptureSession
import chargemap.auto.PointOfInterestScreen
import app.coroutines2.EnabledCheck
import app.dispatch5.CameraCaptureProcessor
import app.dispatch5.CaptureCallbackHandle
import app.dispatch5.CaptureResult2
import app.dispatch5.CaptureSurface
import app.embedded.ClickPayload
import app.futures.ListenableResult
import app.futures.ResultFutures
import app.merge.IntervalLimiter
import app.merge.TimeRecord
import app.messagecenter.MessageListEntry
import app.misc.PlacesSessionTokenHolder
import app.order.ui.CameraCallback
import app.order.ui.CameraCaptureHelper
import app.order.ui.CaptureCallback
import app.order.ui.ListEmitState
import app.order.ui.RepeatingRequest
import app.order.ui.SessionConfigCallback
import app.order.ui.SurfaceRequestResult
import app.permissions.fragments.FragmentCallbackLambda
import app.preview.ContextHolder
import profile.ProfileActionHandler
import profile.ProfileFragment
import app.runtime.callbacks.ActionConsumer
import app.runtime.callbacks.CaptureListener
import app.tasks.TaskCompleter
import app.ui.TariffFlowLambda
import app.ui.shared.SurfaceResultHandler
import app.work.CancelFlagRunnable
import app.work.ExecutorSupplier
import app.work.InlineExecutor
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.adjust.sdk.OnIsEnabledListener
import com.bravara.mobplus.mobile.App
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.urbanairship.messagecenter.ui.view.MessageListView
import java.util.Date
import java.util.HashMap
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import k0.a_2
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import r6.g_2
import r6.o_2
import app.camera3.t0_2
import w0.s_2

/**
 * `first` and `second` are only cast when a callback fires, so a wrong pairing shows up as a
 * ClassCastException at call time rather than at construction.
 */
class MultiCallback(val kind: Int, val first: Any?, val second: Any?) :
    l_2, CaptureCallbackHandle, y_2, TaskCompleter,
    SynchronizationGuard.CriticalSection<Any?>, Continuation<Any?, Any?>, EnabledCheck, o_2,
    q1_2, e_2, OnFailureListener, CameraCallback, a_2,
    e1_2, OnIsEnabledListener {

    @Override
    override fun accept(sessionConfigCallback: SessionConfigCallback) {
        SurfaceResultHandler.handle(first as SurfaceResultHandler, second as ListEmitState, sessionConfigCallback)
    }

    @Override
    override fun apply(obj: Any?): ListenableFuture<*> {
        // Kind 22 releases a capture surface, and every other kind validates the list of surfaces
        // gathered for opening a capture session.
        when (kind) {
            22 -> {
                val capturePipeline = first as t0_2
                val surfaceRequestResult: CaptureSurface = second as SurfaceRequestResult
                val ignored = obj as Void?
                capturePipeline.b()
                surfaceRequestResult.release()
                return capturePipeline.m()
            }

            else -> {
                val session = first as ImageCaptureSession
                val surfaces = second as ArrayList<*>
                val surfaceList = obj as List<*>
                yb.b_2.y("SyncCaptureSessionBase", "[$session] getSurface done with results: $surfaceList")
                // An empty result list fails with IllegalArgumentException. A null entry marks a
                // closed surface, and its index picks the matching entry from `surfaces`: results
                // [s0, null, s2] report surfaces[1]. This relies on both lists being
                // index-aligned.
                return if (surfaceList.isEmpty()) {
                    ListenableResult(IllegalArgumentException("Unable to open capture session without surfaces"), 1)
                } else if (surfaceList.contains(null)) {
                    ListenableResult(DeferrableSurface.SurfaceClosedException(surfaces[surfaceList.indexOf(null)] as CaptureSurface, "Surface closed"), 1)
                } else {
                    ResultFutures.completed(surfaceList)
                }
            }
        }
    }

    @Override
    override fun b(bundle: Bundle, key: String) {
        val profileActionHandler = first as ProfileActionHandler
        val profileFragment = second as ProfileFragment
        // The handler call and the tracking event happen only when the bundle carries a string
        // under that key.
        bundle.getString("orderFlow_showSuccessBanner")?.let {
            profileActionHandler.invoke(it)
            TrackingUtils.trackEvent("orderFlow_confirmOrder")
        }
        // This runs whether or not the banner string was present.
        profileFragment.parentFragmentManager.k("orderFlowResult")
    }

    @Override
    override fun c() {
        MessageListView.c(first as MessageListView, second as MessageListEntry)
    }

    @Override
    override fun call(): Any? {
        return CarAppNotificationBroadcastReceiver.a(first as IStartCarApp, second as Intent)
    }

    @Override
    override fun check(): Boolean {
        val intervalLimiter = first as IntervalLimiter
        val timeRecord = second as TimeRecord
        // Once `blocked` is true, later calls skip the update and return true without advancing
        // `timeRecord`. Otherwise the record's time is advanced from the limiter's time source,
        // and `blocked` becomes true if that time plus `offset` falls outside the limit measured
        // from `reference`.
        if (!intervalLimiter.blocked) {
            intervalLimiter.update()
            timeRecord.lastTimeMillis = TimeRecord.advance(intervalLimiter.timeSource, timeRecord.lastTimeMillis)
            intervalLimiter.blocked = !intervalLimiter.isWithinLimit(intervalLimiter.reference, timeRecord.lastTimeMillis + timeRecord.offset)
        }
        return intervalLimiter.blocked
    }

    @Override
    override fun onUpdate(captureResult: CaptureResult2) {
        when (kind) {
            // Kind 2 routes to RepeatingRequest, and every other kind routes to CaptureListener.
            // Both also receive `second` as the callback handle.
            2 -> RepeatingRequest.dispatch(first as RepeatingRequest, second as CaptureCallbackHandle, captureResult)
            else -> CaptureListener.dispatch(first as CaptureListener, second as CaptureCallbackHandle, captureResult)
        }
    }

    @Override
    override fun execute(): Any? {
        return when (kind) {
            // Kind 8 expects an Iterable as `second`, and every other kind expects a HashMap.
            8 -> Uploader.e(first as Uploader, second as Iterable<*>)
            else -> Uploader.h(first as Uploader, second as HashMap<*, *>)
        }
    }

    @Override
    override fun g(completer: k_2): Any? {
        // Kinds 25, 26 and 28 return a descriptive label, kind 1 and kind 3 return their helper's
        // result, and the fallback returns c50.f0_2.a.
        when (kind) {
            1 -> {
                return CameraCaptureHelper.initialize(first as CameraCaptureHelper, second as Context, completer)
            }

            3 -> {
                return ListEmitState.attach(first as ListEmitState, second as AtomicReference<*>, completer)
            }

            25 -> {
                val captureCallback = first as CaptureCallback
                @Suppress("UNCHECKED_CAST")
                val arrayList = second as ArrayList<Any>
                // The wrapper is added to the shared list before it is registered with the
                // processor, so the list already holds it if a result arrives straight away.
                val callback = CaptureCompleterCallback(completer, captureCallback)
                arrayList.add(callback)
                (captureCallback as CameraCaptureProcessor).register(ExecutorSupplier.executor(), callback)
                return "waitForCaptureResult"
            }

            26 -> {
                val surfaceProvider = first as s_2
                val surface = second as Surface
                yb.b_2.y("TextureViewImpl", "Surface set on Preview.")
                // The completer is wrapped in ActionConsumer and passed as the listener for the
                // surface request's outcome. The provider's executor runs it.
                surfaceProvider.request.provideSurface(surface, ExecutorSupplier.executor(), ActionConsumer(completer, 5))
                return "provideSurface[request=${surfaceProvider.request} surface=$surface]"
            }

            28 -> {
                val executor = first as Executor
                val function0 = second as TariffFlowLambda
                // One AtomicBoolean is shared by the CancelFlagRunnable registered on the
                // completer and the b_2 task given to `executor`. The runnable is registered
                // before the task is submitted, so it is attached before the task can start.
                val atomicBoolean = AtomicBoolean(false)
                completer.a(CancelFlagRunnable(atomicBoolean, 0), InlineExecutor.INSTANCE)
                executor.execute(b_2(atomicBoolean, 26, completer, function0))
                return "setForegroundAsync"
            }

            else -> {
                // This follows the same pattern as kind 28, with tags 1 and 27 and an r50.a_2
                // function instead of TariffFlowLambda.
                val executor2 = first as Executor
                val function02 = second as r50.a_2
                val atomicBoolean2 = AtomicBoolean(false)
                completer.a(CancelFlagRunnable(atomicBoolean2, 1), InlineExecutor.INSTANCE)
                executor2.execute(b_2(atomicBoolean2, 27, completer, function02))
                return c50.f0_2.a
            }
        }
    }

    @Override
    override fun j(obj: Any?) {
        val pointOfInterestScreen = first as PointOfInterestScreen
        val resultListener = second as y_2
        // The flag is cleared before the result is forwarded, so the listener already sees the
        // screen as no longer in progress.
        pointOfInterestScreen.pushInProgress = false
        resultListener.j(obj)
    }

    @Override
    override fun onFailure(exception: Exception) {
        val placesSessionTokenHolder = first as PlacesSessionTokenHolder
        val producerScope = second as ProducerScope<*>
        // On failure a new session token replaces the old one before the producer scope is
        // cancelled, so later requests do not reuse the failed session's token.
        placesSessionTokenHolder.sessionToken = AutocompleteSessionToken.newInstance()
        producerScope.cancel(null)
    }

    @Override
    override fun onIsEnabledRead(isEnabled: Boolean) {
        val adjustTrackingService = first as AdjustTrackingService
        val app = second as App
        val adjust = adjustTrackingService.adjust
        // The `isEnabled` value is not consulted. The SDK is initialized for the production
        // environment with logging suppressed, and only then are lifecycle callbacks registered on
        // the app.
        val logLevel = LogLevel.SUPPRESS
        val adjustConfig = AdjustConfig(app, "ADJUST_APP_TOKEN", "production")
        adjustConfig.setLogLevel(logLevel)
        adjust.initSdk(adjustConfig)
        app.registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks(adjust))
    }

    @Override
    override fun perform(view: View, arguments: g_2?): Boolean {
        val fragmentCallbackLambda = first as FragmentCallbackLambda
        val clickPayload = second as ClickPayload
        // This always reports the action as handled.
        fragmentCallbackLambda.invoke(clickPayload)
        return true
    }

    @Override
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            // Kinds 10 and 11 go to ConfigFetchHandler with a Date or a map, and any other kind
            // goes to the realtime client together with another task.
            10 -> return ConfigFetchHandler.c(first as ConfigFetchHandler, second as Date, task)
            11 -> return ConfigFetchHandler.d(first as ConfigFetchHandler, second as HashMap<*, *>, task)
            else -> return ConfigRealtimeHttpClient.a(first as ConfigRealtimeHttpClient, second as Task<*>, task)
        }
    }

    /**
     * This constructor fixes `kind` at 25, so g takes the capture-result branch, with
     * `captureCallback` as `first` and `list` as `second`.
     */
    constructor(holder: ContextHolder, captureCallback: CaptureCallback, list: ArrayList<*>) : this(25, captureCallback, list)
}
