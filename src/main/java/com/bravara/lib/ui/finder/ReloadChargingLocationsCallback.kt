package com.bravara.lib.ui.finder

import com.google.android.gms.maps.model.LatLngBounds

/**
 * Empfängt „Ladepunkte neu laden angefordert" von der Karte und gibt
 * den sichtbaren Bereich samt Zoom an das Fragment weiter.
 * @param fragment Das Host-[FinderFragment].
 */
internal class ReloadChargingLocationsCallback(private val fragment: FinderFragment) : (LatLngBounds, Float) -> Unit {

    /**
     * v1 is the visible map area and v2 the zoom level; both are forwarded in that order.
     */
    override fun invoke(v1: LatLngBounds, v2: Float) =
        fragment.onMapReloadChargingLocationsRequested(v1, v2)
}
