package app.torsavik.events

/** The map switched to route planning: the route controls are shown. */
data object RouteEnabled : RouteEvent

/** The map left route planning: the route controls are hidden. */
data object RouteDisabled : RouteEvent

/** Closes the expanded map sheet: it goes back to its partially expanded state. */
data object CloseScaffold : RouteEvent
