package app.finder

/**
 * Asks the finder to show the nearby stations.
 */
object SearchNearbyEvent : FinderEvent()
