package app.finder

/**
 * Sent when the route sheet is closed.
 */
object FinderEventE : FinderEvent()
