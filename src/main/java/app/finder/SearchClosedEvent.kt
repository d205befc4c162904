package app.finder

/**
 * Sent after the search is cleared and closed.
 */
object SearchClosedEvent : FinderEvent()
