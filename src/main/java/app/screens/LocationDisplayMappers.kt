package app.screens

import app.chargingstations.model.FavoriteChargingStation
import app.chargingstations.model.Location2
import app.chargingstations.model.LocationPin

/** A station pin of a search result as the map and list show it: its preview's station id and the pin. */
fun mapToDisplayModel(pin: LocationPin): Location2 =
    Location2(stationId = pin.locationPreview?.stationId, locationPin = pin)

/**
 * A favourite station as a location of the favourites list: a pin with its charge point counts and
 * preview, marked as favourite.
 */
fun favoriteToDisplayModel(station: FavoriteChargingStation): Location2 =
    Location2(
        stationId = station.locationPreview?.stationId,
        locationPin = LocationPin(
            station.unknownChargePointCount,
            station.availableChargePointCount,
            station.allChargePointCount,
            station.handicappedAccessible,
            null,
            null,
            station.locationPreview
        ),
        isHiddenWithActiveProfile = station.isHiddenWithActiveProfile,
        isFavorite = true
    )
