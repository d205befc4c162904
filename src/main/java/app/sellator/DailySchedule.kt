package app.sellator

/**
 * Daily schedule given by its start and end time points.
 */
data class DailySchedule(
    val start: TimePoint,
    val end: TimePoint,
)
