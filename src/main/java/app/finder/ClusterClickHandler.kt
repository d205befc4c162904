/*
 * Handles taps on map clusters and on single cluster items, moving the camera or selecting a
 * location through the map fragment. A cluster tap builds bounds around every item in the cluster
 * and animates the camera to fit them with a padding taken from resources. An item tap zooms to
 * the item's location-cluster viewport, or selects the location when it has no location cluster.
 */
package app.finder

import app.map2.ChargingLocationClusterItem
import com.bravara.ev.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager

class ClusterClickHandler(
    val mapFragment: FinderMapFragment,
) : ClusterManager.OnClusterClickListener<ChargingLocationClusterItem>, ClusterManager.OnClusterItemClickListener<ChargingLocationClusterItem> {
    override fun onClusterClick(cluster: Cluster<ChargingLocationClusterItem>): Boolean {
        // An empty cluster leaves the camera unchanged, because LatLngBounds.builder().build()
        // needs at least one included point.
        if (!cluster.items.isEmpty()) {
            val builder = LatLngBounds.builder()
            for (item in cluster.items) {
                builder.include(item.position)
            }
            val bounds = builder.build()
            // Without a context the padding dimension cannot be resolved, so the camera stays put;
            // a null googleMap also skips the animation.
            val context = mapFragment.mapFragment.context
            if (context != null) {
                mapFragment.googleMap?.animateCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        bounds,
                        context.resources.getDimensionPixelSize(R.dimen.finder_mapzoom_padding)
                    )
                )
            }
        }
        // Returning true consumes the click even when nothing moved, so the cluster manager's
        // default behaviour does not run.
        return true
    }

    override fun onClusterItemClick(item: ChargingLocationClusterItem): Boolean {
        val location = item.location
        val locationCluster = location.locationCluster
        // Items that belong to a location cluster zoom instead of selecting; a null viewport makes
        // the tap do nothing.
        if (locationCluster != null) {
            val viewPort = locationCluster.mapFocusViewPort
            if (viewPort != null) {
                mapFragment.zoomToBounds(viewPort)
            }
        } else {
            mapFragment.onMapChargingLocationSelected(location)
        }
        return true
    }

}
