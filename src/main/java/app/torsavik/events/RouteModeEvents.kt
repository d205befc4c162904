package app.torsavik.events

/** The map switched to route planning: the route controls are shown. */
data object RouteEnabled : RouteEvent

/** The map left route planning: the route controls are hidden. */
data object RouteDisabled : RouteEvent
