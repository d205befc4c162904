/*
 * Input for a route preview: target coordinates, an optional station id and parameters.
 */
package app.chargingstations.model

data class RoutePreviewInput(
    val latitude: Double,
    val longitude: Double,
    val stationId: String?,
    val params: RoutePreviewParams
)
