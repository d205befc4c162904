package com.bravara.lib.ui.finder

/**
 * Leitet Zoom-Änderungen der Karte an [FinderFragment.onZoomChanged] weiter.
 * @param fragment Das Host-[FinderFragment].
 */
internal class ZoomChangedCallback(private val fragment: FinderFragment) : (Double, Float) -> Unit {

    /**
     * v1 (Double) and v2 (Float) reach onZoomChanged in the same order.
     */
    override fun invoke(v1: Double, v2: Float) =
        fragment.onZoomChanged(v1, v2)
}
