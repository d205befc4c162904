package app.chargingstations.map

import geo.GeoLocation

/**
 * The two ends the user chose for route planning; either may still be missing.
 */
data class RouteEndpoints(val origin: GeoLocation?, val destination: GeoLocation?)
