/*
 * A searched place with two address texts and coordinates.
 */
package app.sellator.route

data class SearchDestination(
    val shortAddress: String,
    val longAddress: String,
    val lat: Double,
    val lon: Double,
) {
    /**
     * Coordinate-only places have blank short addresses, so route texts show the fallback.
     */
    constructor(lat: Double, lon: Double) : this("", "", lat, lon)
}
