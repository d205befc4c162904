/*
 * Route event with visibility and estimated distance and duration text.
 */
package app.torsavik.events

data class RouteDistance(
    val visible: Boolean,
    val estimatedDistance: String,
    val estimatedDuration: String,
) : RouteEvent
