package app.legaldocument

import app.charging.ChargingLocationMarker

/** What the recommendation map's screen tells its view model. */
sealed class UiEvent

/** New recommendation markers to show. */
class MarkersEvent(val markers: List<ChargingLocationMarker>) : UiEvent()

/** Empties the markers and asks for fresh recommendations. */
object ClearEvent : UiEvent()
