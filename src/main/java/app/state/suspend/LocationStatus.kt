/*
 * Reports whether device location is switched on, using the context from the use case's location
 * settings. On Android P and newer it asks LocationManager. On older versions it reads the secure
 * LOCATION_MODE setting, defaulting to off, and treats any mode other than off as enabled.
 */
package app.state.suspend

import android.content.Context
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import app.flow6.LocationPermissionUseCase

class LocationStatus(val contextProvider: LocationPermissionUseCase) {

    /**
     * Retrieve the current location access state.
     */
    fun isLocationEnabled(): Boolean {
        val context = contextProvider.locationSettings.context
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            (context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).isLocationEnabled
        } else {
            val mode = Settings.Secure.getInt(
                context.contentResolver, Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF
            )
            mode != Settings.Secure.LOCATION_MODE_OFF
        }
    }
}
