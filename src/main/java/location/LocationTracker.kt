package location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Location updates for the car screens. One instance is shared by all screens (see
 * LocationAwareScreen.collectLocationUpdates); each collector gets its own GPS subscription,
 * which ends when the collector stops.
 */
class LocationTracker(context: Context) {

    private val locationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * Emits the last known GPS fix first, if any, then every new fix. Callers check the location
     * permission before collecting.
     */
    @SuppressLint("MissingPermission")
    val locationFlow: Flow<Location> = callbackFlow {
        val listener = LocationListener { location -> trySend(location) }
        locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)?.let { trySend(it) }
        locationManager.requestLocationUpdates(
            LocationManager.GPS_PROVIDER,
            UPDATE_INTERVAL_MS,
            MIN_DISTANCE_METERS,
            listener,
            Looper.getMainLooper()
        )
        awaitClose { locationManager.removeUpdates(listener) }
    }

    companion object {
        private const val UPDATE_INTERVAL_MS = 15000L
        private const val MIN_DISTANCE_METERS = 500f

        @JvmStatic
        var instance: LocationTracker? = null
    }
}
