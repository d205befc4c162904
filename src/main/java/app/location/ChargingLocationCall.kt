package app.location

import app.ui.helpers.ScreenComposables
import sellator.MarkerLoader

class ChargingLocationCall(val service: MarkerLoader, val mode: Int) :
    ScreenComposables() {

    override suspend fun executeSuspend(input: Any?): Any? {
        // Any mode other than 1 goes to fetchLocation and yields Unit; mode 1 returns what
        // repository.load gives.
        return when (mode) {
            0 -> fetchLocation(input as String)
            1 -> service.repository.load(input as String)
            else -> fetchLocation(input as String)
        }
    }

    suspend fun fetchLocation(input: String): Unit {
        when (mode) {
            // Mode 0 calls getMarkers, and every other mode, including 1 if called directly, calls
            // loadMarkers.
            0 -> service.markerSource.getMarkers(input)
            else -> service.markerSource.loadMarkers(input)
        }
    }
}
