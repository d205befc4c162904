package app.scheduling

import app.chargingstations.model.LocationPreview
import app.finder.FinderMapFragment
import com.bravara.ev.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/**
 * The cases of the R8-merged runnable (app/scheduling/TaskRunnable.java) that the running app
 * posts: the finder map's delayed camera moves. Target and argument must have the types the kind
 * casts to, or run() throws ClassCastException.
 */
class TaskRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            26 -> {
                val map = target as FinderMapFragment
                val bounds = argument as LatLngBounds
                // Skipped while the fragment has no context or the map is not ready yet.
                val context = map.mapFragment.context
                if (context != null) {
                    val googleMap = map.googleMap
                    if (googleMap != null) {
                        // The padding is read in pixels and applied to each side of the bounds.
                        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, context.resources.getDimensionPixelSize(R.dimen.finder_mapzoom_padding)))
                    }
                }
            }
            27 -> {
                val preview = target as LocationPreview
                val fragment = argument as FinderMapFragment
                val location = preview.location
                // A preview without a location leaves the camera where it is.
                if (location != null) {
                    fragment.moveCameraTo(LatLng(location.latitude, location.longitude), true)
                }
            }
        }
    }
}
