/*
 * Event asking for the rating overlay, with a ratingEvents string and its trigger threshold.
 */
package app.gardatra

data class TriggerRatingOverlay(
    val ratingEvents: String,
    val ratingEventTriggerThreshold: Int,
) : GardaTraEvent
