package com.bravara.lib.ui.finder

import androidx.fragment.app.Fragment

/**
 * Liefert das übergebene Fragment zurück.
 * @param fragment Das aufrufende Fragment.
 */
class FragmentSupplier(private val fragment: Fragment) : () -> Fragment {

    /**
     * Always the instance passed in; no lookup or creation takes place.
     */
    override fun invoke() = fragment
}
