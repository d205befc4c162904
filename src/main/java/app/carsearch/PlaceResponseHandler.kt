/*
 * Turns a successful Places response into controller output, chosen by kind. Kind 0 treats the
 * response as autocomplete predictions and replaces the list state; any other kind treats it as a
 * fetched place and sends it on the search channel. A kind paired with the wrong response type
 * throws at the cast.
 */
package app.carsearch

import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse

import kotlinx.coroutines.launch

internal class PlaceResponseHandler(
    private val kind: Int,
    private val controller: PlaceSearchController
) : (Any?) -> Unit {

    override fun invoke(response: Any?) {
        when (kind) {
            0 -> {
                val predictionsResponse = response as FindAutocompletePredictionsResponse
                // Predictions whose full text is null or empty are dropped; the rest keep their
                // id, primary text and secondary text.
                val placeItems = predictionsResponse.autocompletePredictions
                    .filter { !it?.getFullText(null).isNullOrEmpty() }
                    .map {
                        SearchPlaceResult(
                            it.placeId,
                            it.getPrimaryText(null).toString(),
                            it.getSecondaryText(null).toString()
                        )
                    }
                    .map { SearchListPlaceResultItem(it) }
                val historyItems = controller.filteredSearchHistory.map { SearchListHistoryItem(it) }
                // Place results come first and history follows, so when the screen trims to its
                // row limit, history rows are cut first.
                controller._state.value = ShowList(placeItems + historyItems)
            }
            else -> {
                val fetchResponse = response as FetchPlaceResponse
                controller.scope.launch {
                    val place = fetchResponse.place
                    // A fetched place without a location is dropped silently: nothing is sent and
                    // the screen stays open.
                    val location = place.location ?: return@launch
                    controller.searchChannel.send(
                        PlaceToSearch(place.formattedAddress.orEmpty(), location, place.viewport)
                    )
                }
            }
        }
    }
}
