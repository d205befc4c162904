package app.location

import app.ui.helpers.ScreenComposables
import app.charging.ChargingLocationMarker
import sellator.MarkerLoader

class ChargingLocationCall(val service: MarkerLoader, val mode: Int) :
    ScreenComposables() {

    override suspend fun executeSuspend(input: Any?): Any? {
        // Any mode other than 1 goes to updateFavorite and yields Unit; mode 1 returns what
        // repository.load gives.
        return when (mode) {
            0 -> updateFavorite(input as String)
            1 -> service.repository.loadChargingLocation(input as String)
            else -> updateFavorite(input as String)
        }
    }

    /** The marker of one location (mode 1); a failed load is a failed result. */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadStation(id: String): Result<ChargingLocationMarker?> =
        runCatchingSuspend(id) as Result<ChargingLocationMarker?>

    suspend fun updateFavorite(chargingLocationId: String): Unit {
        when (mode) {
            // Mode 0 calls addFavorite, and every other mode, including 1 if called directly, calls
            // removeFavorite.
            0 -> service.markerSource.addFavorite(chargingLocationId)
            else -> service.markerSource.removeFavorite(chargingLocationId)
        }
    }
}
