/*
 * Keeps a route preview, possibly null, for the coordinates it was computed for.
 */
package app.chargingstations.model

import com.bravara.lib.domain.chargingstations.model.RoutePreview

data class RoutePreviewCache(
    val lat: Double,
    val lon: Double,
    val routePreview: RoutePreview?
)
