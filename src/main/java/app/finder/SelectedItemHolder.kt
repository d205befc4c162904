package app.finder

import app.map2.ChargingLocationClusterItem

/**
 * The station selected on the map, shown as its own marker outside the clusters, and whether it
 * was missing from the cluster items when it got selected (so it is not put back there when the
 * selection ends).
 */
class SelectedItemHolder {
    var value: ChargingLocationClusterItem? = null
    var absentFromClusters: Boolean = false
}
