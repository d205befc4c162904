/*
 * Wraps the fused location client and the rotation-vector sensor. It checks location permission
 * and fetches one-shot last or current positions as GeoLocation. It also keeps the latest compass
 * azimuth in a state flow. The location flows read fusedClient and hasLocationPermission from it.
 * orientationListener writes each azimuth it computes into latestValue.
 */
package app.location2

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Context.SENSOR_SERVICE
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import app.preferences.PreferencesStore
import androidx.core.content.ContextCompat
import geo.GeoLocation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.tasks.await

class LocationSource(
    val fusedClient: FusedLocationProviderClient,
    val settings: PreferencesStore,
    val context: Context,
) {
    /**
     * The safe cast leaves sensorManager null if the service is unavailable. rotationSensor is
     * then null as well, and it is also null on devices without a rotation-vector sensor.
     */
    val sensorManager = context.getSystemService(SENSOR_SERVICE) as? SensorManager
    private val rotationSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)

    /** The rotation-vector sensor and the listener of the compass (follow mode's heading). */
    val sensor: Sensor? get() = rotationSensor
    val listener: OrientationListener get() = orientationListener

    private val latestLocation = MutableStateFlow<Location?>(null)
    val latestLocationFlow: StateFlow<Location?> = latestLocation.asStateFlow()

    /** The device's azimuth in degrees, as the orientation listener last reported it. */
    val latestValue = MutableStateFlow<Double?>(null)

    /**
     * Each sensor event overwrites latestValue, so collectors see only the most recent azimuth.
     */
    val orientationListener = OrientationListener { azimuth -> latestValue.value = azimuth }

    fun hasLocationPermission(): Boolean {
        val fineLocation = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
        val coarseLocation = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Either permission is enough, so an app granted only coarse access counts as permitted.
        return fineLocation == PERMISSION_GRANTED || coarseLocation == PERMISSION_GRANTED
    }

    @SuppressLint("MissingPermission")
    suspend fun fetchLastLocation(): GeoLocation? {
        if (hasLocationPermission()) {
            // The cached last fix can be null, and then the method returns null. A failed task
            // throws from await.
            val last = fusedClient.lastLocation.await()
            last?.let { return GeoLocation(it.latitude, it.longitude) }
        }

        return null
    }

    @SuppressLint("MissingPermission")
    suspend fun fetchCurrentLocation(): GeoLocation? {
        if (hasLocationPermission()) {
            // Requests a fresh high-accuracy fix, using a token from a new
            // CancellationTokenSource. If no fix is returned, the method returns null.
            val last = fusedClient.getCurrentLocation(
                Priority.PRIORITY_HIGH_ACCURACY,
                CancellationTokenSource().token,
            ).await()

            last?.let { return GeoLocation(it.latitude, it.longitude) }
        }

        return null
    }
}
