/*
 * Runs one action of the finder screen on the owning FinderFragment or its view model, with the
 * action chosen by the number given at construction. The actions refresh markers after a filter
 * change, close info dialogs while storing a do-not-show-again flag, hide the map controls, reset
 * the state, show a network error and reload the stations in the visible bounds. Each instance is
 * a no-argument callback, and any number above 7 falls to the route-info branch.
 */
package app.finder

import android.view.View
import androidx.core.content.edit
import app.finder.state.FinderState
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.views.HinterView

/**
 * Filter, map and dialog actions of the finder screen, selected by [action].
 */
class MapActionFunction(private val owner: FinderFragment, private val action: Int) : () -> Unit {

    override fun invoke() {
        when (action) {
            0 -> {
                with(owner) {
                    // The filtered hint appears only when the current filter is not the default
                    // one.
                    if (!checkCurrentFilterIsDefaultUseCase.isDefault()) {
                        binding.hinterFinder.show(
                            HinterView.HintType.HINT,
                            getString(R.string.charge_map_filter_notification_filtered_title),
                            0,
                            HinterView.Timing.IMMEDIATE,
                            2500,
                            null,
                        )
                    }
                    val manager = mapManager
                    val throttle = manager.refreshThrottle
                    // Markers are cleared and refreshed only once the map exists. While the
                    // throttle is paused, the cluster is cleared but not refilled. After a
                    // refresh, the throttle delay is set to 60000 ms.
                    if (manager.map != null) {
                        manager.clusterManager?.clearItems()
                        if (!throttle.isPaused) {
                            manager.refreshMarkers()
                            throttle.delayMillis = 60000
                        }
                    }
                    getFinderViewModel().refreshFilterIcon()
                }
            }
            1 -> {
                with(owner) {
                    // Branch 1, branch 7 and the else branch share one pattern: write false under
                    // a preference key so the dialog is not offered again, then dismiss the dialog
                    // and drop its reference so a new one can be built.
                    getMobCoreSettings().preferences.edit {
                        putBoolean("k_show_barrier_free", false)
                    }
                    favoritesDialog?.dismiss()
                    favoritesDialog = null
                }
            }
            2 -> {
                with(owner.getFinderViewModel()) {
                    locationButtonVisibility.set(View.GONE)
                    zoomControlsVisibility.set(View.GONE)
                }
            }
            3 -> {
                with(owner.getFinderViewModel()) {
                    updateState(FinderState.DEFAULT_STATE)
                    // The permission flag is only ever set to true here, and only when the service
                    // reports location as enabled; otherwise it is left unchanged.
                    if (owner.getChargingStationsService().isLocationEnabled.value) {
                        hasLocationPermission.value = true
                    }
                }
            }
            4 -> {
                with(owner) {
                    showNetworkError()
                }
            }
            5 -> {
                with(owner.getFinderViewModel()) {
                    // Reloads using the view model's current visible bounds and zoom threshold.
                    loadStationsInBounds(visibleBounds, zoomThreshold)
                }
            }
            6 -> {
                with(owner.getFinderViewModel()) {
                    updateState(FinderState.DEFAULT_STATE)
                }
            }
            7 -> {
                with(owner) {
                    getMobCoreSettings().preferences.edit {
                        putBoolean("k_show_ENBW_charge_station_warning", false)
                    }
                    enbwStationDialog?.dismiss()
                    enbwStationDialog = null
                }
            }
            else -> {
                with(owner) {
                    getMobCoreSettings().preferences.edit {
                        putBoolean("k_show_info_route_planning", false)
                    }
                    routeInfoDialog?.dismiss()
                    routeInfoDialog = null
                }
            }
        }
    }
}
