/*
 * Supplies the station tabs to a ViewPager, one page per TabType in declaration order, each titled
 * from its type's string resource. Pages are rebuilt whenever the data set changes, and fragments
 * holds each created fragment by position until it is destroyed.
 */
package app.charging.stations

import android.content.Context
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * A null fragmentManager throws NullPointerException during construction.
 */
class TabPagerAdapter(fragmentManager: FragmentManager?, private val context: Context) :
    FragmentStatePagerAdapter(
        fragmentManager!!
    ) {
    private val fragments = SparseArray<Fragment?>()

    override fun destroyItem(container: ViewGroup, position: Int, itemObject: Any) {
        fragments.remove(position)
        super.destroyItem(container, position, itemObject)
    }

    override fun getCount() = TabType.values().size

    override fun getItem(position: Int): Fragment {
        val tab = TabType.values()[position]
        // Returns a new fragment on each call; the state adapter restores any saved state into it.
        return TabType.getFragment(tab)
    }

    override fun getItemPosition(itemObject: Any): Int {
        // POSITION_NONE: pages are always recreated when the data set changes
        return -2
    }

    override fun getPageTitle(position: Int): String? {
        return TabType.values()[position].getName(context)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val createdFragment = super.instantiateItem(container, position) as Fragment
        fragments.put(position, createdFragment)
        return createdFragment
    }
}
