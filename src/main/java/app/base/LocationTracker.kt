/*
 * Keeps one process-wide tracker that requests high-accuracy fused location fixes and passes them
 * to a map fragment and a feedback fragment that callers set. startLocationUpdates starts a
 * settings check whose result goes to DispatchAdapter, and subscribes locationCallback on the
 * calling thread's looper. onLocationChanged fills the feedback view model once and skips fixes
 * within 5 m of the last accepted one. It moves the map camera and saves the map position, and it
 * restarts the map's periodic refresh after a move of more than 100 m.
 */
package app.base

import android.content.Context
import android.location.Location
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.feedback.send.FeedbackSendFragment
import app.finder.FinderMapFragment
import location.LocationResultCallback
import app.telemetry.state.DispatchAdapter
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.maps.model.LatLng

class LocationTracker(context: Context) : LocationListener {

    companion object {
        var instance: LocationTracker? = null

        @Synchronized
        fun getInstance(context: Context): LocationTracker {
            val locationTracker = instance ?: LocationTracker(context)
            instance = locationTracker
            return locationTracker
        }
    }

    val fusedClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)

    var mapFragment: FinderMapFragment? = null
    var feedbackViewModel: FeedbackSendFragment? = null
    private val settingsClient: SettingsClient =
        LocationServices.getSettingsClient(context)

    fun startLocationUpdates(activity: FragmentActivity) {

        // Clearing both reference points lets the first fix after a start pass the 5 m and 100 m
        // checks.
        lastLocation = null
        lastReportedLocation = null

        val locationRequest = LocationRequest.create().apply {
            interval = 500L
            fastestInterval = 500L
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
        val locationSettingsRequest = LocationSettingsRequest.Builder()
            .setAlwaysShow(true)
            .addLocationRequest(locationRequest)
            .build()

        // The settings check runs alongside the update request; the subscription below does not
        // wait for its result.
        val task = settingsClient.checkLocationSettings(locationSettingsRequest)
        task.addOnCompleteListener(DispatchAdapter(this, activity))
        val looper = Looper.myLooper()

        // If the calling thread has no looper, no updates are requested.
        if (looper != null) {
            fusedClient.requestLocationUpdates(locationRequest, locationCallback, looper)
        }
    }

    val locationCallback = LocationResultCallback(this, 3)

    internal var lastLocation: Location? = null
    internal var lastReportedLocation: Location? = null

    override fun onLocationChanged(location: Location) {
        // let on a nullable receiver without ?. runs this block even when mapFragment is null.
        mapFragment.let {
            val feedback = feedbackViewModel
            // The feedback fragment gets a single fix and is then dropped; if no map fragment is
            // set either, updates stop entirely.
            if (feedback != null) {
                val viewModel = feedback.feedbackSendViewModel
                viewModel.latitude = location.latitude
                viewModel.longitude = location.longitude
                feedbackViewModel = null
                if (mapFragment == null) {
                    lastLocation = null
                    mapFragment = null
                    fusedClient.removeLocationUpdates(locationCallback)
                }
            }
            val previous = lastLocation
            // Example: a fix 3 m from the last accepted one is dropped and lastLocation stays put,
            // so slow drift is measured from that fix; a fix 8 m away goes on.
            if (previous != null && location.distanceTo(previous) <= 5.0f) return@let
            mapFragment.let {
                it?.let { mapFragment ->
                    mapFragment.cameraMode += 1
                    mapFragment.onMapReceivedLocation(location)
                    val latLng = LatLng(location.latitude, location.longitude)
                    val mobCoreSettings = mapFragment.mobCoreSettings
                    // Latitude and longitude are stored as floats under separate keys, each with
                    // its own apply.
                    val editor = mobCoreSettings.getPreferences().edit()
                    editor.putFloat("k_last_lat", latLng.latitude.toFloat())
                    editor.apply()
                    val editor2 = mobCoreSettings.getPreferences().edit()
                    editor2.putFloat("k_last_lon", latLng.longitude.toFloat())
                    editor2.apply()
                    mapFragment.moveCameraTo(latLng, true)
                }
            }
            lastLocation = location
            val reportedLocation = lastReportedLocation
            // Example: with the reported point as origin, a fix 120 m away triggers a refresh and
            // a copy of it becomes the new reference; a fix 80 m away changes nothing.
            if (reportedLocation == null || location.distanceTo(reportedLocation) > 100.0f) {
                mapFragment.let {
                    it?.let { mapFragment ->
                        mapFragment.cameraIdleDebouncer.cancelTimer()
                        mapFragment.startPeriodicRefresh()
                    }
                }
                lastReportedLocation = Location(location)
            }
            if (lastReportedLocation == null) {
                lastReportedLocation = location
            }
        }
    }
}
