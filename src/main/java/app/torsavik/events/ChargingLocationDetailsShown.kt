/*
 * Route event carrying details visibility and the route button's text.
 */
package app.torsavik.events

data class ChargingLocationDetailsShown(val visible: Boolean, val routeButtonText: String) : RouteEvent
