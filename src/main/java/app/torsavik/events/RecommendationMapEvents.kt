package app.torsavik.events

/** The map zoomed to the recommendations: the recommendation mode starts again with its route line. */
data object ZoomMapEvent2 : TariffEvent

/** The map type changed ([mapType] is a GoogleMap.MAP_TYPE_* value): the route line is shown again. */
data class ChangeMapType(val mapType: Int) : TariffEvent
