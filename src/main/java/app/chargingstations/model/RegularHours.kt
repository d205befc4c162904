package app.chargingstations.model

import java.io.Serializable

/**
 * The weekdays (Monday = 1) that share the opening periods.
 */
data class RegularHours(val weekdays: List<Int>, val periods: List<Periods>) : Serializable
