package app.chargingstations

import app.chargingstations.model.FavoriteChargingStation

/**
 * The favourite stations around a position, as ChargingStationRepository.loadFavorites returns
 * them. A null list means the backend sent none.
 */
data class FavoriteChargingStationsResponse(
    val favorites: List<FavoriteChargingStation>?,
)
