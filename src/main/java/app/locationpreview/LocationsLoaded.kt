package app.locationpreview

import app.chargingstations.model.Location2

/**
 * One-off event of the location preview: the periodic refresh loaded [stations]; with
 * [clearPreselected] the preselected station is dropped from the list.
 */
data class LocationsLoaded(
    val stations: List<Location2>,
    val clearPreselected: Boolean,
)
