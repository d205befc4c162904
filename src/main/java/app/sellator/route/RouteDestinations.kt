/*
 * Pairs the optional start and end places the route collector reads.
 */
package app.sellator.route

data class RouteDestinations(
    val startAddress: SearchDestination?,
    val destinationAddress: SearchDestination?,
)
