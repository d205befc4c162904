package app.charge

import app.chargingstations.model.Location2
import app.chargingstations.model.LocationPin

/** A search result's pin (a LocationPin) as a map location, keyed by its preview's station id. */
fun mapToDisplayModel(pin: Any?): Location2 {
    val locationPin = pin as LocationPin
    return Location2(stationId = locationPin.locationPreview?.stationId, locationPin = locationPin)
}
