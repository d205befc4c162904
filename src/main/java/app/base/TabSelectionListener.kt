/*
 * Passes tab selections to a callback, skipping the tab already recorded as selected; reselection
 * and unselection are ignored.
 */
package app.base

import com.google.android.material.tabs.TabLayout

class TabSelectionListener(private val onTabSelected: (TabLayout.Tab) -> Unit) : TabLayout.OnTabSelectedListener {

    private var selectedTab: TabLayout.Tab? = null

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // selectedTab starts null, so the first selection always passes.
        if (tab != selectedTab) {
            selectedTab = tab
            onTabSelected.invoke(tab)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }
}
