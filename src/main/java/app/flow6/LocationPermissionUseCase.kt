/*
 * Checks and requests location permission and resolves the device location through a
 * LocationSource. onLocationPermissionResult emits RequestLocationPermission on a private
 * EventFlowHolder and suspends until a value arrives on its channel. It then rechecks the
 * permission and updates a stored request counter, and that counter chooses between the granted,
 * rationale and denied results.
 */
package app.flow6

import android.annotation.SuppressLint
import kotlin.coroutines.cancellation.CancellationException
import app.location2.LocationSource
import geo.GeoLocation

class LocationPermissionUseCase(
    val locationSettings: LocationSource
) {

    private val eventBus = EventFlowHolder()

    fun isLocationPermissionGranted(): Boolean {
        return locationSettings.hasLocationPermission()
    }

    @SuppressLint("MissingPermission")
    suspend fun resolveLocation(): GeoLocation? {
        // Falls back to the last known location only when the current fetch returns null, so the
        // result is null only if both are null.
        return locationSettings.fetchCurrentLocation() ?: locationSettings.fetchLastLocation()
    }

    suspend fun onLocationPermissionResult(): Any? = try {
        eventBus.mutableEvents.tryEmit(RequestLocationPermission)
        // The received value is ignored; it only marks when to recheck the permission.
        eventBus.eventChannel.receive()
        isLocationPermissionGranted().also {
            if (it) {
                locationSettings.settings.setLocationPermissionRequestCount(0)
            } else {
                val lastRequestCount = locationSettings.settings.getPreferences()
                    .getInt(KEY_LOCATION_PERMISSION_REQUEST_COUNT, 0)
                val newRequestCount = lastRequestCount + 1
                locationSettings.settings.setLocationPermissionRequestCount(newRequestCount)
            }
        }.let {
            // The count is read after the update. For example, a second denial stores 2 and gives
            // Denied, a third stores 3 and gives Rationale, and a grant resets it to 0.
            val shouldShowRationale =
                locationSettings.settings.getPreferences().getInt(
                    KEY_LOCATION_PERMISSION_REQUEST_COUNT, 0
                ) > 2
            if (it) {
                LocationPermissionGranted
            } else {
                if (shouldShowRationale)
                    LocationPermissionRationale else LocationPermissionDenied
            }
        }
    } catch (error: CancellationException) {
        throw error
    } catch (error: Exception) {
        // Any other failure maps to LocationPermissionDenied; coroutine cancellation is rethrown.
        LocationPermissionDenied
    }

    companion object {
        private const val KEY_LOCATION_PERMISSION_REQUEST_COUNT = "k_amount_location_permission_requests"
    }
}
