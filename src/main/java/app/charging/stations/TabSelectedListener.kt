/*
 * Logs a screen view when a tab is picked: position 0 as "favorites" and any other position as
 * "nearbyStations". This matches FAVS being the first TabType.
 */
package app.charging.stations

import app.analytics.TrackingUtils
import com.google.android.material.tabs.TabLayout

class TabSelectedListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        TrackingUtils.trackScreenView(if (tab.position == 0) "favorites" else "nearbyStations")
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
