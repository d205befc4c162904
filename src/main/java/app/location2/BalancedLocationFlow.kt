/*
 * Streams balanced-accuracy location updates from the fused client into a producer scope, then
 * suspends until that channel closes.
 */
package app.location2

import android.location.Location
import android.os.Looper
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority
import location.LocationResultCallback
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal class BalancedLocationFlow(private val locationSource: LocationSource) {
    suspend operator fun invoke(scope: ProducerScope<Location>) {
        // Without fine or coarse permission the scope is closed normally, so the flow completes
        // without emitting a location and no updates are requested.
        if (!locationSource.hasLocationPermission()) {
            scope.close()
            return
        }

        // Balanced power accuracy every 1000 ms, delivered only after moving at least 100 metres.
        val locationRequest = LocationRequest.Builder(
            Priority.PRIORITY_BALANCED_POWER_ACCURACY,
            1000L,
        )
            .setMinUpdateDistanceMeters(100f)
            .build()

        val locationListener = LocationResultCallback(scope, 2)
        // Location callbacks are delivered on the main looper.
        locationSource.fusedClient.requestLocationUpdates(locationRequest, locationListener, Looper.getMainLooper())
        val runnable = DispatchRunnable(1, locationSource, locationListener)

        // Suspends until the channel is closed or the collector cancels. Then it runs the
        // DispatchRunnable built from the same source and listener.
        scope.awaitClose(runnable)
    }
}
