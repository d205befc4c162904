package app.chargingstations.model

import java.io.Serializable

/**
 * periods is typed as ArrayList, which is Serializable; weekdays is typed only as List.
 */
data class RegularHours(val weekdays: List<Weekday>, val periods: ArrayList<TimeSpan>) : Serializable
