/*
 * Runs a refresh command picked by kind: 0 starts periodic refresh, 1 cancels any running refresh
 * job, and anything else refreshes once.
 */
package app.locationpreview

import com.bravara.lib.mobile_ui.features.map.locationpreview.LocationPreviewViewModel

class LocationPreviewAction(
    private val model: LocationPreviewViewModel,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> model.startPeriodicRefresh()
            1 -> model.refreshJob?.cancel()
            else -> model.refresh()
        }
    }
}
