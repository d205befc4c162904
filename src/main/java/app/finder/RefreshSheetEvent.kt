package app.finder

/**
 * Asks the finder to refresh the open details sheet.
 */
object RefreshSheetEvent : FinderEvent()
