package com.bravara.lib.ui.finder

import androidx.fragment.app.Fragment

/**
 * Liefert das übergebene Fragment zurück.
 * @param fragment Das aufrufende Fragment.
 */
class FragmentProvider(private val fragment: Fragment) : () -> Fragment {

    /**
     * Returns the instance given at construction; nothing is created here.
     */
    override fun invoke() = fragment
}
