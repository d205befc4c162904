package app.ui5

import androidx.fragment.app.Fragment

/**
 * The BaseFragments whose views exist now, in the order their views were created.
 */
object ActivityTracker {
    @JvmField
    val fragments: MutableList<Fragment> = ArrayList()
}
