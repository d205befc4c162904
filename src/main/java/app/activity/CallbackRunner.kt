/*
 * Runs one of eight deferred callbacks chosen by kind. Each branch casts target and payload to the
 * types it expects and uses code as a request code, height, torch value, sequence id or error
 * code. If kind and argument types do not match, the run fails with a ClassCastException. The
 * secondary constructor only reorders its arguments, so callers can pass payload before code.
 */
package app.activity

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.view.ViewGroup
import androidx.camera.core.CameraControl
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.activity.result.ActivityResultCallback
import app.activity.result.RegisteredCallback
import airship.setup.AirshipBootstrap
import app.camera3.CaptureCallbackForwarder
import app.camera3.DashboardItemModel
import app.camera3.StateCallbackForwarder
import app.dispatch5.DiscoveryResult
import app.dispatch5.IndexedCallback
import app.util.CallbackDispatcher
import app.core2.WrappedValue
import java.io.Serializable

class CallbackRunner(
    val target: Any?,
    val code: Int,
    val payload: Any?,
    val kind: Int,
) : Runnable {

    constructor(target: Any?, payload: Any?, code: Int, kind: Int) : this(target, code, payload, kind)

    override fun run() {
        when (kind) {
            0 -> {
                val t = target as ActivityResultRegistry
                val incomingValue = (payload as WrappedValue).target as Serializable?

                val key = t.requestCodeToKey[code] as String?
                if (key != null) {
                    // Unknown request codes are dropped silently. With no live callback, the raw
                    // value is parked in pendingResults and any earlier parsed result for the key
                    // is discarded, so the newer value wins.
                    val registered = t.keyToCallback[key] as RegisteredCallback?
                    if (registered?.callback == null) {
                        t.parsedResults.remove(key)
                        t.pendingResults.put(key, incomingValue)
                    } else {
                        val callback = registered.callback as ActivityResultCallback<Any?>
                        // The callback fires only while the key is still marked as launched;
                        // removing the mark means a repeated result for the same launch is
                        // ignored.
                        if (t.launchedKeys.remove(key)) {
                            callback.onActivityResult(incomingValue)
                        }
                    }
                }
                return
            }

            1 -> {
                val request = target as ActivityResultRegistry
                val intentSenderRequest = payload as IntentSender.SendIntentException?

                val intent = Intent()
                    .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", intentSenderRequest)

                // A failed intent-sender launch is reported as a cancelled result whose intent
                // carries the exception, so it travels the normal result path.
                request.dispatchResult(code, Activity.RESULT_CANCELED, intent)
            }

            2 -> {
                val coordinatorLayout = target as CoordinatorLayout
                val child = payload as ViewGroup
                val heightMargin = code

                // Setting the height to parent height minus (parent height minus code) leaves it
                // equal to code. For example, parent 800 and code 200 give lp 600 and a child
                // height of 200.
                val lp = coordinatorLayout.height - heightMargin

                val childLayoutParams = child.layoutParams
                (childLayoutParams as CoordinatorLayout.LayoutParams).height =
                    coordinatorLayout.height - lp
                child.layoutParams = childLayoutParams
            }

            3 -> {
                CallbackDispatcher.dispatch(target as CallbackDispatcher?, code, payload)
            }

            4 -> {
                val callback = target as IndexedCallback
                val options = payload as AirshipBootstrap?
                callback.onOptions(code, options)
            }

            5 -> {
                val discoveryResult = payload as DiscoveryResult?
                val callback = target as IndexedCallback
                callback.onDiscoveryResult(code, discoveryResult)
            }

            6 -> {
                val dashboardManager = target as DashboardItemModel
                val callback = payload as CallbackToFutureAdapter.Completer<Void>?

                if (!dashboardManager.hasFlashUnit) {
                    // Without a flash unit, the request fails at once and the torch state is left
                    // untouched.
                    callback?.setException(IllegalStateException("No flash unit"))
                } else {
                    // When the camera is inactive, the torch state is reset to 0 before the
                    // request fails.
                    if (!dashboardManager.isActive) {
                        dashboardManager.updateTorchState(0)
                        callback?.setException(
                            CameraControl.OperationCanceledException("Camera is not active.")
                        )
                        return
                    }

                    // Any nonzero code counts as enabling the torch.
                    val isTorchEnable = code != 0
                    dashboardManager.targetTorchEnabled = isTorchEnable
                    dashboardManager.cameraControl.setTorch(code)
                    dashboardManager.updateTorchState(code)

                    // Only one torch request stays pending. The previous completer is failed
                    // before the new one replaces it, so its caller is not left waiting.
                    val oldValue = dashboardManager.torchCompleter
                    oldValue?.setException(
                        CameraControl.OperationCanceledException(
                            "There is a new enableTorch being set"
                        )
                    )

                    dashboardManager.torchCompleter = callback
                }
            }

            7 -> {
                val auth = target as CaptureCallbackForwarder
                val session = payload as CameraCaptureSession

                val result = auth.callback as CameraCaptureSession.CaptureCallback
                // Forwards the aborted capture sequence, with code passed as the sequence id.
                result.onCaptureSequenceAborted(session, code)
            }

            else -> {
                val auth = target as StateCallbackForwarder
                val device = payload as CameraDevice

                val result = auth.callback as CameraDevice.StateCallback
                // Forwards a device error, with code passed as the platform error code.
                result.onError(device, code)
            }
        }
    }
}
