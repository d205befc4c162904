package com.bravara.lib.ui.finder

import kotlinx.coroutines.CoroutineScope

/**
 * Hängt einen Collector an den Filter-Flow an. Bei jeder Filter-Änderung
 * wird [FinderFragment.onFilterChanged] aufgerufen.
 * @param fragment Das Host-[FinderFragment].
 */
internal class FilterCollectionCoroutine(private val fragment: FinderFragment) {

    /**
     * Suspends for as long as filterUpdates keeps emitting; cancelling the calling coroutine ends
     * it.
     */
    suspend fun collectFilters(scope: CoroutineScope) {
        // The emitted value is discarded; each emission only triggers onFilterChanged.
        fragment.filters().filterUpdates().collect { _ ->
            fragment.onFilterChanged()
        }
    }
}
