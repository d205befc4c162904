package app.stations

import android.content.Context
import android.location.LocationManager
import android.os.Build
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.auto.permission.LocationPermissionScreen
import carlocation.LocationMissingScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LocationPermissionObserver(val screen: LocationAwareScreen) :
    DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        // This ensures that we are notified any time a change in location providers
        // might have happened.
        screen.apply {
            // RECEIVER_NOT_EXPORTED exists only from API 33, and older versions use the overload
            // without flags. The receiver is unregistered in onStop, so the two calls must stay
            // paired.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                carContext.registerReceiver(
                    providersReceiver,
                    providersFilter,
                    Context.RECEIVER_NOT_EXPORTED
                )
            } else {
                carContext.registerReceiver(providersReceiver, providersFilter)
            }
        }

        if (screen.hasLocationPermission()) {
            if (screen.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // Collect location updates if GPS is already enabled.
                LocationAwareScreen.collectLocationUpdates(screen)
            } else if (screen.shouldRequestPermission()) {
                // Otherwise ask user to enable it, once this screen's own push is through: pushed
                // from inside onStart, the screen manager starts this screen again and it asked twice.
                screen.lifecycleScope.launch(Dispatchers.Main) {
                    screen.screenManager.push(LocationMissingScreen(screen.carContext))
                }
            }
        } else if (screen.shouldRequestPermission()) {
            // The callback runs when the permission screen is popped, and updates start only if
            // permission was actually granted there.
            screen.screenManager.pushForResult(
                LocationPermissionScreen(screen.carContext).apply {
                    marker = "RequestPermissionScreen"
                    lifecycle.addObserver(this)
                }
            ) {
                // Start collecting once the permission has been granted.
                if (screen.hasLocationPermission()) {
                    LocationAwareScreen.collectLocationUpdates(screen)
                }
            }
        }
    }

    /**
     * Clearing lastLocation keeps a stale fix from surviving a stop/start cycle.
     */
    override fun onStop(owner: LifecycleOwner) {
        screen.apply {
            carContext.unregisterReceiver(providersReceiver)
            lastLocation = null
        }
    }
}
