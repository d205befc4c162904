package app.finder

/**
 * Sent when the map legend button is clicked; the finder opens the legend sheet.
 */
object MapLegendClicked : FinderEvent()
