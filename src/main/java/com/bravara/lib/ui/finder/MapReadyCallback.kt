package com.bravara.lib.ui.finder

/**
 * Leitet das Bereit-Signal der Karte an [FinderFragment.onMapReady] weiter.
 * @param fragment Das Host-[FinderFragment].
 */
internal class MapReadyCallback(private val fragment: FinderFragment) : () -> Unit {

    /**
     * Pure forwarder; the fragment reference is kept for the callback's whole lifetime.
     */
    override fun invoke() = fragment.onMapReady()
}
