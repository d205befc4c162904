package com.bravara.lib.ui.finder

/**
 * Leitet die Anforderung der Routendetails an [FinderFragment.onShowRouteDetails] weiter.
 *
 * @param fragment Das Host-[FinderFragment].
 */
internal class ShowRouteDetailsCallback(private val fragment: FinderFragment) : (Boolean, Int?, Int?) -> Unit {

    /**
     * v1 is the flag; both Int? values may be null and are forwarded as null.
     */
    override fun invoke(v1: Boolean, v2: Int?, v3: Int?) =
        fragment.onShowRouteDetails(v1, v2, v3)
}
