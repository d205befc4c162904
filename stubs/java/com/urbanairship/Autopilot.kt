/* Stand-in for Airship's com.urbanairship.Autopilot (Airship is not served by the registry): the app's subclass supplies the options and is told when Airship is ready. */
package com.urbanairship

import android.app.Application
import android.content.Context

open class Autopilot : Airship.OnReadyCallback {

    override fun onAirshipReady(airship: Airship) = Unit

    open fun createAirshipConfigOptions(context: Context): AirshipConfigOptions? = null

    open fun isReady(context: Context): Boolean = true

    open fun allowEarlyTakeOff(context: Context): Boolean = true

    companion object {
        const val AUTOPILOT_MANIFEST_KEY = "com.urbanairship.autopilot"

        /** Takes off with the given autopilot, once. */
        @JvmStatic
        fun automaticTakeOff(application: Application, autopilot: Autopilot) {
            if (Airship.status != AirshipStatus.TAKEOFF_NOT_CALLED || !autopilot.isReady(application)) return
            Airship.takeOff(application, autopilot.createAirshipConfigOptions(application), autopilot)
        }
    }
}
