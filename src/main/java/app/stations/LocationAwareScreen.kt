package app.stations

import android.Manifest
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.core.content.ContextCompat
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import location.LocationTracker

/**
 * Abstract screen with functions to collect location updates and request location permission
 * if needed.
 */
abstract class LocationAwareScreen(context: CarContext, val updateIntervalMs: Int, val minDistanceMeters: Float) : Screen(context) {

    var lastLocationTime: Long? = null

    var lastLocation: Location? = null

    private var locationJob: Job? = null
    /**
     * This starts as true, so the first PROVIDERS_CHANGED broadcast with GPS off counts as an
     * enabled-to-disabled transition and calls onLocationUnavailable.
     */
    var locationEnabled = true

    val providersFilter = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)

    val locationManager =
        carContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    val providersReceiver = ProvidersChangedReceiver({ intent ->
        when (intent.action) {
            LocationManager.PROVIDERS_CHANGED_ACTION -> {
                // Only GPS_PROVIDER is checked. A broadcast for another provider changes nothing
                // unless the GPS state differs from locationEnabled.
                val enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                val previouslyEnabled = locationEnabled
                locationEnabled = enabled
                // Only notify for transitions from enabled to disabled and disabled to enabled
                if (previouslyEnabled && !enabled) {
                    // Transition: enabled -> disabled
                    lastLocation = null
                    onLocationUnavailable()
                } else if (!previouslyEnabled && enabled) {
                    // Transition: disabled -> enabled
                    collectLocationUpdates(this)
                }
            }
            else -> Unit
        }
    })

    init {
        // Every subclass gets permission and provider handling tied to its own lifecycle.
        lifecycle.addObserver(LocationPermissionObserver(this))
    }

    /**
     * Hook that is called whenever the application's location permission is not granted and needs
     * to be requested.
     *
     * Return true to display a permission request screen, or return false to skip displaying the
     * request screen.
     */
    abstract fun shouldRequestPermission(): Boolean

    /**
     * Hook that is called when a location has become available or has updated.
     *
     * Subclasses should override this method to receive updates. Note that this method
     * will only be called if the user has already granted location permissions.
     */
    open fun onLocationChanged(location: Location) {}

    /**
     * Hook that is called when no location is available.
     */
    open fun onLocationUnavailable() {}

    /**
     * Either fine or coarse permission is enough.
     */
    fun hasLocationPermission(): Boolean {
        return (ContextCompat.checkSelfPermission(carContext, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED)
            || (ContextCompat.checkSelfPermission(carContext, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED)
    }

    companion object {
        @JvmStatic
        fun collectLocationUpdates(screen: LocationAwareScreen) {
            val carContext = screen.carContext
            // The tracker is shared and created on first use with this screen's carContext. Later
            // screens reuse it.
            if (LocationTracker.instance == null) {
                LocationTracker.instance = LocationTracker(carContext)
            }
            val tracker = LocationTracker.instance!!
            // Forward location updates while the screen is resumed.
            screen.locationJob?.cancel()
            screen.locationJob = screen.lifecycleScope.launch {
                // repeatOnLifecycle stops collecting when the screen drops below RESUMED and
                // restarts on the next resume. lifecycleScope ends the whole launch when the
                // screen is destroyed.
                screen.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    tracker.locationFlow.collect { location ->
                        screen.lastLocation = location
                        screen.onLocationChanged(location)
                    }
                }
            }
        }
    }
}
