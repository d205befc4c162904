package app.finder

/**
 * Asks the finder to hide the stations-along-route message.
 */
object HideStationsAlongRouteMessageEvent : FinderEvent()
