package app.finder

import android.content.Context
import android.os.Looper
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices

/**
 * The map's location updates: the request and callback kept for them and whether they run. A
 * request made while the map was paused is sent when the finder resumes, with the priority kept in
 * pendingPriority (0 keeps the request's own priority).
 */
class LocationUpdates {
    var request: LocationRequest? = null
    var callback: LocationCallback? = null
    var isRequesting: Boolean = false
    var pendingPriority: Int = 0

    fun requestUpdates(context: Context, priority: Int, request: LocationRequest) {
        val callback = callback ?: return
        val effective = if (priority != 0) LocationRequest.Builder(request).setPriority(priority).build() else request
        this.request = effective
        LocationServices.getFusedLocationProviderClient(context)
            .requestLocationUpdates(effective, callback, Looper.getMainLooper())
        isRequesting = true
    }
}
