package com.bravara.lib.ui.finder

import androidx.fragment.app.Fragment

/**
 * Liefert das übergebene Fragment zurück.
 * @param fragment Das aufrufende Fragment.
 */
class FragmentResolver(private val fragment: Fragment) : () -> Fragment {

    /**
     * Returns the constructor's fragment unchanged on every call.
     */
    override fun invoke() = fragment
}
