/*
 * Stand-in for Airship's com.urbanairship.Airship (Airship is not served by the registry): take-off
 * records the application and options and flies at once; the channel, push, analytics and inbox are
 * local stand-ins that reach no Airship server.
 */
package com.urbanairship

import android.app.Application
import com.urbanairship.analytics.Analytics
import com.urbanairship.channel.AirshipChannel
import com.urbanairship.push.PushManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object Airship {

    fun interface OnReadyCallback {
        fun onAirshipReady(airship: Airship)
    }

    const val ACTION_AIRSHIP_READY = "com.urbanairship.AIRSHIP_READY"

    private val statusState = MutableStateFlow(AirshipStatus.TAKEOFF_NOT_CALLED)
    private val readyCallbacks = mutableListOf<OnReadyCallback>()

    private var app: Application? = null
    private var options: AirshipConfigOptions? = null

    val statusFlow: StateFlow<AirshipStatus> = statusState.asStateFlow()

    val status: AirshipStatus
        get() = statusState.value

    @JvmStatic
    val isFlying: Boolean
        get() = status == AirshipStatus.IS_FLYING

    @JvmStatic
    val isTakingOff: Boolean
        get() = status == AirshipStatus.TAKING_OFF

    @JvmStatic
    val application: Application
        get() = app ?: throw IllegalStateException("TakeOff must be called first.")

    @JvmStatic
    val airshipConfigOptions: AirshipConfigOptions
        get() = requireFlying().let { options ?: AirshipConfigOptions.newBuilder().build() }

    /**
     * In this stub these components are built on first use without checking take-off, while the
     * Airship SDK's accessors require takeOff to have been called.
     */
    @JvmStatic
    val channel: AirshipChannel by lazy { AirshipChannel() }

    @JvmStatic
    val push: PushManager by lazy { PushManager() }

    @JvmStatic
    val analytics: Analytics by lazy { Analytics() }

    @JvmStatic
    val urlAllowList: UrlAllowList by lazy { UrlAllowList() }

    private fun requireFlying() {
        check(status != AirshipStatus.TAKEOFF_NOT_CALLED) { "TakeOff must be called first." }
    }

    @JvmStatic
    @JvmOverloads
    fun takeOff(application: Application, options: AirshipConfigOptions? = null, onReady: (Airship.() -> Unit)? = null) {
        val callbacks: List<OnReadyCallback>
        synchronized(this) {
            check(status == AirshipStatus.TAKEOFF_NOT_CALLED) { "Takeoff can only be called once!" }
            statusState.value = AirshipStatus.TAKING_OFF
            app = application
            this.options = options
            // In this stub the status reaches IS_FLYING and every ready callback runs on the
            // caller's thread before takeOff returns, while the Airship SDK finishes take-off in
            // the background and calls back afterward.
            statusState.value = AirshipStatus.IS_FLYING
            callbacks = readyCallbacks.toList()
            readyCallbacks.clear()
        }
        UALog.i { "Airship stand-in is flying (no Airship servers are contacted)." }
        onReady?.invoke(this)
        callbacks.forEach { it.onAirshipReady(this) }
    }

    @JvmStatic
    fun takeOff(application: Application, options: AirshipConfigOptions?, callback: OnReadyCallback) {
        takeOff(application, options) { callback.onAirshipReady(this) }
    }

    /** Runs the callback now when flying, else once take-off is done. */
    @JvmStatic
    fun onReady(callback: OnReadyCallback) {
        synchronized(this) {
            if (!isFlying) {
                readyCallbacks.add(callback)
                return
            }
        }
        callback.onAirshipReady(this)
    }
}
