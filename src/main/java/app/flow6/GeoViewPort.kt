/*
 * Describes a rectangular map area by its north-east and south-west corners.
 */
package app.flow6

import geo.GeoLocation

data class GeoViewPort(
    val northEast: GeoLocation,
    val southWest: GeoLocation
)
