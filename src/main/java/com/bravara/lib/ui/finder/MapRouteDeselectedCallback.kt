package com.bravara.lib.ui.finder

/**
 * Leitet das Abwählen einer Route auf der Karte an [FinderFragment.onMapRouteDeselected] weiter.
 * @param fragment Das Host-[FinderFragment].
 */
internal class MapRouteDeselectedCallback(private val fragment: FinderFragment) : () -> Unit {

    /**
     * Takes no arguments, so only the deselection itself is signalled, not which route.
     */
    override fun invoke() = fragment.onMapRouteDeselected()
}
