package com.bravara.lib.ui.finder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Sammelt die Ladepunkt-Listen des ViewModels und zeigt jede neue Liste
 * im Fragment an.
 * @param fragment Das Host-[FinderFragment].
 */
internal class ChargingLocationsCoroutine(private val fragment: FinderFragment) {

    suspend fun collectChargingLocations(scope: CoroutineScope) {
        // collectLatest cancels the block for an older list once a newer one arrives, so stale
        // lists are dropped rather than queued.
        fragment.viewModel.chargingLocations().collectLatest { locations ->
            fragment.showChargingLocations(locations)
        }
    }
}
