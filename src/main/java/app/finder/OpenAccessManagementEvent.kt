package app.finder

/**
 * Asks the finder to open the access management.
 */
object OpenAccessManagementEvent : FinderEvent()
