/*
 * Runs one of several actions chosen by an integer type code when the runnable executes, casting
 * both target and argument to the classes that case expects, so a mismatched pair fails with
 * ClassCastException. The cases report a surface-reset session error, refresh the camera list,
 * stop a repeating request, detach views or surface callbacks, or forward an authentication error.
 * Any code above 9 schedules the argument as a WorkRequest on the target Scheduler.
 */
package app.camera3

import android.media.ImageWriter
import android.util.Log
import android.util.LongSparseArray
import android.view.View
import android.view.ViewGroup
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.core.CameraUnavailableException
import androidx.concurrent.futures.k_2
import app.auth.AuthCallbackHandler
import app.base.TimerTaskCallback
import app.camera.CameraState
import app.camera.bridge.CameraBridge
import app.contentcapture.ContentCaptureTracker
import app.dispatch5.SessionErrorCode
import app.dispatch5.SessionErrorInfo
import app.dispatch5.SessionErrorListener
import app.entry.EntryHandler
import app.fragment.FragmentNavigator
import app.injection.TaggedWrapper
import app.order.ui.CameraEntry
import app.order.ui.ListEmitState
import app.order.ui.OrderUpdate
import app.order.ui.RepeatingRequest
import app.surface.SurfaceCallbackHost
import app.surface.SurfaceProvider
import app.util2.Scheduler
import app.work.WorkRequest
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.provider.AuthenticationActivity
import java.util.concurrent.atomic.AtomicBoolean

class TaskRunnable(val type: Int, val target: Any, val argument: Any) : Runnable {
    override fun run() {
        when (type) {
            0 -> (this.target as SessionErrorListener).onSessionError(this.argument as SessionErrorInfo, SessionErrorCode.SESSION_ERROR_SURFACE_NEEDS_RESET)
            1 -> {
                val cameraPresenceSource = target as CameraPresenceSource
                val completer = this.argument as k_2<List<CameraEntry>>
                try {
                    val cameraIdList = cameraPresenceSource.cameraManager.getCameraIdList()
                    val result = ArrayList<CameraEntry>(cameraIdList.size)
                    // Each camera id becomes its own entry holding a one-element id list.
                    for (i in cameraIdList.indices) {
                        val cameraIds = arrayListOf(cameraIdList[i])
                        result.add(CameraEntry(cameraIds, null))
                    }
                    Log.d("Camera2PresenceSrc", "[FetchData] Refreshed camera list: " + result.joinToString())
                    // The list is published to the source before it is passed to the completer's
                    // b. On a CameraAccessExceptionCompat, the source gets a null list with the
                    // wrapped error, and the same error is passed to the completer's d.
                    cameraPresenceSource.publishCameras(result, null)
                    completer.b(result)
                } catch (ex: CameraAccessExceptionCompat) {
                    Log.e("Camera2PresenceSrc", "[FetchData] Failed to get camera list for refresh.", ex)
                    val error = CameraUnavailableException(ex)
                    cameraPresenceSource.publishCameras(null, error)
                    completer.d(error)
                }
            }
            2 -> {
                val repeatingHelper = target as RepeatingRequest
                val bridge = this.argument as CameraBridge
                repeatingHelper.cancelRequest()
                (bridge.secondary as AtomicBoolean).set(false)
                val captureSurface = bridge.primary as ImageWriter?
                captureSurface?.close()
            }
            3 -> app.chargingstation.ui.ChargingStationUiKt.applyTranslations(target as ContentCaptureTracker, this.argument as LongSparseArray<*>)
            4 -> EntryHandler.handle(target as CameraState, this.argument as OrderUpdate)
            5 -> (target as ViewGroup).removeView(this.argument as View)
            6 -> {
                val navigator = target as FragmentNavigator
                val timeoutCallback = this.argument as TimerTaskCallback
                // The pending flag is cleared before the timeout callback runs, so the callback
                // already sees it false.
                navigator.pending = false
                timeoutCallback.onTimeout()
            }
            // The callback is added to the host held inside the tagged wrapper, not to the wrapper
            // itself.
            7 -> ((target as TaggedWrapper).target as SurfaceCallbackHost).callbacks.add(this.argument as ListEmitState)
            8 -> {
                val surfaceProvider = target as SurfaceProvider
                val lifecycleCallback = this.argument as ListEmitState
                val listener = surfaceProvider.listener
                // The listener and surface are cleared only when the stored listener is this same
                // instance, so a different listener set in the meantime stays; the dispatcher is
                // called and dropped either way.
                if (listener != null && listener === lifecycleCallback) {
                    surfaceProvider.listener = null
                    surfaceProvider.surface = null
                }
                surfaceProvider.dispatcher?.let { dispatcher ->
                    dispatcher.b()
                    surfaceProvider.dispatcher = null
                }
            }
            9 -> {
                val handler = target as AuthCallbackHandler
                val error = this.argument as AuthenticationException
                (handler.activity as AuthenticationActivity).a(error)
            }
            else -> Scheduler.schedule(target as Scheduler, this.argument as WorkRequest)
        }
    }
}
