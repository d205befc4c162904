package app.finder

/**
 * Asks the finder to show the route planning info dialog.
 */
object ShowRoutePlanningInfoEvent : FinderEvent()
