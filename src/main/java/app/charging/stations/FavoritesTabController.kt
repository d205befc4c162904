package app.charging.stations

import com.bravara.ev.R
import app.finder.FinderFragment
import app.invoice.ui3.DispatchingLambda
import app.analytics.TrackingUtils
import app.connection.LoginSupport
import app.charge.ChargingLocationSelector
import app.ui.binding.TabPanelBinding
import sheet.BottomSheetController

/**
 * Bottom sheet controller for the charging station list tabs.
 *
 * Forwards sheet events to the registered listeners and keeps the favorites
 * tab title up to date.
 */
class FavoritesTabController : BottomSheetController() {
    var tabsBinding: TabPanelBinding? = null
    var favoritesState: FragmentViewModel? = null
    var mapFragment: FinderFragment? = null

    companion object {
        // Listeners notified of sheet events
        val listeners = mutableListOf<BottomSheetCallback>()

        /**
         * Updates the favorites tab title, with the count when favorites exist.
         */
        fun updateTabTitle(controller: FavoritesTabController, favoriteCount: Int) {
            val binding = controller.tabsBinding
            updateTabTitle(binding, favoriteCount)
        }

        @JvmField
        var defaultCallback: (Any?) -> Unit = DispatchingLambda(2)

        private fun updateTabTitle(
            binding: TabPanelBinding?,
            favoriteCount: Int,
        ) {
            if (binding != null) {
                val tabLayout = binding.tabLayout
                if (tabLayout == null) return
                // Nothing changes until the layout holds at least two tabs; the favorites tab is
                // always read from index 0.
                if (tabLayout.tabCount < 2) return

                // Show the count only when there are favorites and the login state flag is set
                val loginState = LoginSupport.sharedState
                // A count of zero or below, or a cleared login flag, shows the empty title. For
                // example, 3 favorites while logged in gives the counted title.
                val showBadge = favoriteCount > 0 && loginState.loggedIn == true

                val favoritesTab = tabLayout.getTabAt(0)
                val newTitle =
                    when (showBadge) {
                        true -> {
                            val fmt = tabLayout.context.getString(R.string.charge_map_charge_stations_list_favorites_title)
                            // The count is formatted into the title string using the default
                            // locale.
                            String.format(fmt, favoriteCount)
                        }

                        false -> {
                            tabLayout.context.getString(R.string.charge_map_charge_stations_list_favorites_empty_title)
                        }
                    }

                if (favoritesTab != null) {
                    favoritesTab.text = newTitle
                }
            }
        }
    }

    /**
     * The favourites changed: the lists refresh (at once, or when a sliding sheet settles) and the
     * favourites tab shows their count.
     */
    fun onFavoritesChanged(favorites: List<*>) {
        for (listener in listeners) {
            listener.onCollapse()
        }
        updateTabTitle(this, favorites.size)
    }

    /** The map's stations changed: the lists refresh as for a change of the favourites. */
    fun onLocationsChanged(locations: List<*>, favorites: ChargingLocationSelector) {
        onFavoritesChanged(favorites.selectedState.value)
    }

    override fun onStateChanged(newState: Int) {
        // Every sheet state other than 0 is ignored.
        if (newState != 0) return

        val fragment = mapFragment
        if (fragment == null) return

        // Run after a delay of 300 ms
        fragment.binding.sheetCoordinator.postDelayed({ fragment.locationPreviewViewModel.refresh() }, 300)
    }

    override fun onDismissed() {
        for (listener in listeners) {
            listener.onExpand()
        }
    }

    override fun setLoading(loading: Boolean) {
        // Listeners are notified before the fragment check, so they hear the event even when no
        // map fragment is attached.
        for (listener in listeners) {
            listener.onExpand()
        }

        val fragment = mapFragment
        if (fragment == null) return

        TrackingUtils.trackScreenView("sellaTor")

        val mapManager = fragment.mapManager
        val wasActive = mapManager.planningRoute.isDrawn
        // Route planning is hidden and the sheet refreshed only while the map manager is active.
        if (wasActive) {
            val viewModel = fragment.routePlanningViewModel
            viewModel.optionsVisible.set(false)
            fragment.refreshSheet()
        }
    }

    override fun isCollapsible() = false

    override fun onSlideOffset(slideOffset: Float) {
        for (listener in listeners) {
            listener.onSlide(slideOffset)
        }
    }
}
