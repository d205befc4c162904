/*
 * Serializable rectangle given by its bottom-left and top-right geolocations.
 */
package app.chargingstations.model

import java.io.Serializable

data class ViewPort(
    val bottomLeft: GeoLocation,
    val topRight: GeoLocation
) : Serializable
