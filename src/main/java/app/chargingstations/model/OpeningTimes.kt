package app.chargingstations.model

import java.io.Serializable

/**
 * Represents the opening times of a place.
 *
 * @property regularHours List of regular opening times.
 * @property twentyFourSeven Indicates whether the place is open 24/7 or not.
 * @property closedOnHolidays Indicates whether the place is closed on holidays or not.
 * @property nextOpeningTime The next opening time.
 * @property nextClosingTime The next closing time.
 */
data class OpeningTimes(
    val regularHours: List<RegularHours>,
    val twentyFourSeven: Boolean?,
    val closedOnHolidays: Boolean?,
    val nextOpeningTime: String?,
    val nextClosingTime: String?
): Serializable
