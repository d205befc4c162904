/*
 * Any map tap clears the fragment's selection, deselects the current marker if a marker manager
 * exists, and drops the selected route.
 */
package app.finder

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng

class MapClickHandler(
    val mapFragment: FinderMapFragment,
) : GoogleMap.OnMapClickListener {
    override fun onMapClick(it: LatLng) {
        mapFragment.clearSelection()
        mapFragment.markerManager?.deselectMarker()
        mapFragment.onMapRouteDeselected()
    }
}
