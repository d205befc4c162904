package app.finder

/**
 * Asks the finder to show the recommendations sheet.
 */
object ShowRecommendationsEvent : FinderEvent()
