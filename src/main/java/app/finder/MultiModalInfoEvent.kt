package app.finder

/**
 * Asks the finder to show the multi-modal info sheet.
 */
object MultiModalInfoEvent : FinderEvent()
