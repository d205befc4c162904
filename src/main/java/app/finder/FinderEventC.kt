package app.finder

/**
 * Sent when the location preview stops tracking.
 */
object FinderEventC : FinderEvent()
