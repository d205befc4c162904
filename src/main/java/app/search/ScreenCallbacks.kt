package app.search

import android.location.Location
import android.location.LocationListener

/**
 * The last known user position and the screens' listeners for new positions. Screens add their
 * listener while they are shown and remove it when they stop.
 */
object ScreenCallbacks {
    var lastLocation: Location? = null

    val callbacks: MutableList<LocationListener> = mutableListOf()

    /**
     * Stores the position as the last known one and hands it to every listener.
     */
    fun onLocationChanged(location: Location) {
        lastLocation = location
        callbacks.toList().forEach { it.onLocationChanged(location) }
    }
}
