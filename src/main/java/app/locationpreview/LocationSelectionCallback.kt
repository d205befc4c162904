/*
 * Handles a choice from the list screen: kind 0 takes a sort order and re-sorts, and any other
 * kind takes a list position and selects the station there.
 */
package app.locationpreview

import com.bravara.lib.mobile_ui.features.map.locationpreview.LocationPreviewViewModel

class LocationSelectionCallback(
    private val model: LocationPreviewViewModel,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val sort = value as RecommendationType
                model.sortStations(sort)
            }
            else -> {
                val index = value as Int
                val flow = model.stationsFlow
                // Out-of-range positions and stations without an id are ignored; with three
                // stations, position 3 does nothing.
                if (index >= 0 && index < flow.value.size) {
                    val id = flow.value[index].stationId
                    if (id != null) {
                        model.selectStation(id, true)
                    }
                }
            }
        }
    }
}
