package app.reference

import com.google.android.gms.maps.model.LatLng

/**
 * Told when the search panel opens and closes.
 */
fun interface FragmentStateListener {
    fun onStateChanged(newState: FragmentEvent)
}

/**
 * The listeners the search panel tells of its opening and closing.
 */
val filterListeners: MutableList<FragmentStateListener> = mutableListOf()

/**
 * The place last chosen in the search. While it is set, the location preview searches around it
 * instead of the saved map position; clearing the search clears it.
 */
object FragmentListeners {
    var selectedLocation: LatLng? = null
}
