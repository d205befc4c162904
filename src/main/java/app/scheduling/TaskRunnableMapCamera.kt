package app.scheduling

import app.chargingstations.model.GeoLocation
import app.finder.FinderMapFragment
import com.bravara.ev.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/**
 * The cases of the R8-merged TaskRunnable (TaskRunnable.java) that the running app uses: the
 * finder map's delayed camera moves, 26 (zoom to bounds) and 27 (centre on a location). The other
 * cases are library callbacks (CameraX, Firebase, Adjust, ...) and stay in the original file.
 *
 * Target and argument must have the types the kind casts to, or run() throws ClassCastException.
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
                val context = map.mapFragment.context ?: return
                val googleMap = map.googleMap ?: return
                // The padding is read in pixels and applied to each side of the bounds.
                googleMap.animateCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        bounds,
                        context.resources.getDimensionPixelSize(R.dimen.finder_mapzoom_padding)
                    )
                )
            }
            27 -> {
                val location = target as GeoLocation
                val fragment = argument as FinderMapFragment
                fragment.moveCameraTo(LatLng(location.latitude, location.longitude), true)
            }
        }
    }
}
