package location

import android.location.Location
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationResult
import kotlinx.coroutines.channels.SendChannel

/**
 * The fused-location callback of the app's location streams: [kind] 1 and 2 (the precise and
 * balanced location flows) send each fix into the producer's channel held in [target]; kind 3
 * hands each fix to the map's LocationTracker, a LocationListener.
 */
class LocationResultCallback(private val target: Any, private val kind: Int) : LocationCallback() {

    @Suppress("UNCHECKED_CAST")
    override fun onLocationResult(result: LocationResult) {
        // Only the newest fix of a batch is passed on; a batch without one is dropped.
        val location: Location = result.lastLocation ?: return
        when (kind) {
            1, 2 -> (target as SendChannel<Location>).trySend(location)
            else -> (target as LocationListener).onLocationChanged(location)
        }
    }
}
