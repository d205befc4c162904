package app.stationdetails

import app.charging.ChargingLocationDetails

/**
 * What the station details screen learns about its charging location; StationDetailsCollector
 * (index 0) turns each event into screen state.
 */
sealed interface StationEvent

/** The location was cleared: loading ends and the panel shows nothing. */
object Cleared : StationEvent

/** The location was loaded with its details (opening times, distance, favourite flag). */
data class DetailsLoaded(val location: ChargingLocationDetails) : StationEvent

/** The location is known, but its current details could not be loaded. */
data class DetailsUnavailable(val location: ChargingLocationDetails) : StationEvent
