/*
 * Uses the single flag a as a shared switch: it gates analytics logging, answers both availability
 * checks, becomes the sticky value in toBundle and guards the two flash checks on capture
 * requests. The flag is set by a constructor or setEnabled and cleared by init, so init must run
 * before setEnabled or it undoes it. The companion function g does not touch the flag and builds a
 * copy of an OrderFlowStore with a FLASH_MODE option of 0 added.
 */
package androidx.browser.trusted

import app.analytics.AnalyticsParam
import app.analytics.AnalyticsService
import android.hardware.camera2.CaptureRequest
import android.os.Bundle
import androidx.camera.camera2.internal.compat.quirk.StillCaptureFlashStopRepeatingQuirk
import androidx.camera.camera2.internal.compat.quirk.TorchIsClosedAfterImageCapturingQuirk
import camera.ConfigUpdate2
import com.bravara.mobplus.mobile.App
import dimension.Size2
import dispatch.ConfigBuilder
import dispatch.ImmutableConfig
import app.dispatch5.MutableConfig
import dispatch.OrderFlowStore
import image.ChargingAvailability
import imaging.QuirkLookup
import logging.AppLogger

public class h_2 : i_2, AnalyticsService, ChargingAvailability {
    @JvmField
    public var a: Boolean = false

    constructor()

    /**
     * Only enabled is stored; flag is never read.
     */
    constructor(enabled: Boolean, flag: Boolean) {
        a = enabled
    }

    // 7 checks for the torch quirk, any other value for the flash stop-repeating quirk.
    public constructor(id: Int) {
        a = if (id == 7) {
            QuirkLookup.registry.find(TorchIsClosedAfterImageCapturingQuirk::class.java) != null

        } else {
            QuirkLookup.registry.find(StillCaptureFlashStopRepeatingQuirk::class.java) != null
        }
    }

    companion object {

        @JvmStatic
        fun g(w0: OrderFlowStore): OrderFlowStore {
            val defaultConfigSession = MutableConfig.create()
            // The value 0 is CaptureRequest.FLASH_MODE_OFF.
            defaultConfigSession.put(ConfigUpdate2.optionFor(CaptureRequest.FLASH_MODE), 0)

            // The copy takes w0's type, surfaces and options, then adds the flash option after
            // them.
            val config = ConfigBuilder(0).apply {
                type = w0.type
                w0.surfaces.forEach { surfaces.add(it) }
                addOptions(w0.options)
                addOptions(ConfigUpdate2(ImmutableConfig.from(defaultConfigSession), 1))
            }
            return config.build()
        }
    }

    override fun setParameter(property: AnalyticsParam, value: String) {

    }

    /**
     * The bundle is ignored; only the name is logged, and nothing happens while a is false.
     */
    override fun logEvent(bundle: Bundle?, name: String) {
        return if (a) {
            (AppLogger.instance.log("App Logger Event : $name"))
        } else {
            Unit
        }
    }

    override fun isAvailableFor(value: Size2): Boolean {
        return a
    }

    override fun isAvailable(): Boolean {
        return a
    }

    /**
     * The context is unused; this always clears the flag, so logging and availability stay off
     * until setEnabled(true).
     */
    override fun init(context: App) {
        a = false
    }

    override fun trackEvent(eventName: String, parameters: Map<*, *>?) {
        return if (a) AppLogger.instance.log("App Logger Event : $eventName $parameters") else Unit
    }

    fun h(
        configs: ArrayList<CaptureRequest>,
        forceFlash: Boolean
    ): Boolean {
        // Returns true only when both flags hold and some request has FLASH_MODE_TORCH; a request
        // without FLASH_MODE yields null and simply doesn't match.
        if (a && forceFlash)
            configs.forEach {
                when (it.get(CaptureRequest.FLASH_MODE)) {
                    CaptureRequest.FLASH_MODE_TORCH -> return true

                }
            }
        return false
    }

    fun i(
        configs: ArrayList<CaptureRequest>,
        forceFlash: Boolean
    ): Boolean {
        if (a && forceFlash)
            configs.forEach {
                // The !! throws if a request lacks CONTROL_AE_MODE, which can only happen once a
                // and forceFlash are both true; the loop returns on the first auto or always flash
                // mode.
                when (it.get(CaptureRequest.CONTROL_AE_MODE)!!) {
                    CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH ->
                        return true

                    CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH ->
                        return true

                }
            }
        return false
    }

    override fun setEnabled(arg: Boolean) {
        a = arg
    }

    override fun toBundle(): Bundle {
        return Bundle().apply {
            putInt("androidx.browser.trusted.displaymode.KEY_ID", 1)
            putBoolean("androidx.browser.trusted.displaymode.KEY_STICKY", a)
            putInt("androidx.browser.trusted.displaymode.KEY_CUTOUT_MODE", 0)
        }

    }
}
