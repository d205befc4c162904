package com.bravara.lib.ui.finder

import com.bravara.lib.domain.stations.model.Location

/**
 * Leitet die Auswahl eines Ladepunkts auf der Karte an
 * [FinderFragment.onMapChargingLocationSelected] weiter.
 * @param fragment Das Host-[FinderFragment].
 */
internal class ChargingLocationSelectedCallback(private val fragment: FinderFragment) : (Location) -> Unit {

    /**
     * v1 is the location chosen on the map and is handed on unchanged.
     */
    override fun invoke(v1: Location) =
        fragment.onMapChargingLocationSelected(v1)
}
