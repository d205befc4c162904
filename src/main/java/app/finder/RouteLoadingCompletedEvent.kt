package app.finder

/**
 * Sent when a route has finished loading.
 */
object RouteLoadingCompletedEvent : FinderEvent()
