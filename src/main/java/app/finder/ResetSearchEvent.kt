package app.finder

/**
 * Sent when the search is cleared; the finder removes the search marker.
 */
object ResetSearchEvent : FinderEvent()
