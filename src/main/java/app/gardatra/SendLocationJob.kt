/*
 * Sends a NavigateStation event with the given coordinates through the view model's events.
 */
package app.gardatra

import com.bravara.lib.mobile_ui.gardatra.GardaTraViewModel

internal suspend fun sendLocation(viewModel: GardaTraViewModel, latitude: Double, longitude: Double) {
    viewModel.events.send(NavigateStation(latitude, longitude))
}
