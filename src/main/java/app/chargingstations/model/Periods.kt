package app.chargingstations.model

import java.io.Serializable

/**
 * Represents a time period with a begin and end time.
 *
 * @property begin The start time of the period.
 * @property end The end time of the period.
 */
data class Periods(
    val begin: String?,
    val end: String?
): Serializable
