/*
 * Applies values from several AddressSearchViewModel flows to the view model. The classId fixed at
 * construction picks the branch of emit, and each branch casts the value to the type it expects.
 * Connectivity, place predictions, search events, errors and, for any other id, query strings each
 * become either a UI state copy through mutableUiState.update or a view-model call.
 */
package address.search

import androidx.lifecycle.viewModelScope
import app.auth.errors.ErrorInfo
import places.PlacesPrediction
import app.reference.SearchResult
import app.search.events.ClearEvent
import app.search.events.IndexEvent
import app.search.events.ListEvent
import app.search.events.ResultsEvent
import app.search.events.SearchEvent
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.sellator.search.AddressSearchViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Collector shared by the flows of [AddressSearchViewModel]; [classId] selects which flow it handles.
 */
class AddressSearchCollector(
    val viewModel: AddressSearchViewModel,
    val classId: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (classId) {
            0 -> {
                // A value of the wrong type throws ClassCastException, so each id must be paired
                // with a flow of the matching element type.
                val isConnected = value as Boolean
                viewModel.mutableUiState.update {
                    it.copy(showNoInternetConnectionError = !isConnected)
                }
            }
            1 -> {
                val predictions = value as List<PlacesPrediction>
                val results = predictions.map { prediction ->
                    // The prediction distance is given in meters
                    val distanceInKm = prediction.distanceMeters?.let { it / 1000.0 }
                    val stringResources = viewModel.stringResources
                    val unit = stringResources.getString(R.string.unit_kilometer)
                    // Starts as the unknown-distance text built from the kilometre unit, and stays
                    // that way when the prediction has no distance.
                    var distanceText = stringResources.getFormattedString(R.string.prefix_unknown_symbol, unit)
                    if (distanceInKm != null) {
                        // Large distances collapse to a fixed label: 1,500,000 m gives 1500.0 km
                        // and shows "999+" plus the unit, while 2,500 m gives 2.5 km and goes to
                        // the formatter with zero as its last argument.
                        distanceText = if (distanceInKm > 999.0) {
                            "999+ $unit"
                        } else {
                            viewModel.distanceFormatter.formatDistance(distanceInKm.toFloat(), true, 0)
                        }
                    }
                    SearchResult(
                        prediction.placeId,
                        prediction.primaryText,
                        prediction.secondaryText,
                        distanceText = distanceText,
                        placeType = prediction.placeType,
                    )
                }
                // The arrival of results ends loading, and an empty list is what raises the
                // address-not-found flag.
                viewModel.mutableUiState.update {
                    it.copy(
                        isLoading = false,
                        showAddressNotFound = results.isEmpty(),
                        searchResults = results,
                    )
                }
            }
            2 -> {
                val event = value as SearchEvent
                // ResultsEvent and ListEvent both launch the station-mapping coroutine in
                // viewModelScope, so emit returns without waiting for the mapping to finish.
                when (event) {
                    is ClearEvent -> viewModel.resetSearch()
                    is IndexEvent -> viewModel.setResults(selectedIndex = event.index)
                    is ResultsEvent -> viewModel.viewModelScope.launch(
                        block = AddressSearchResultsCoroutine(viewModel, event.results),
                    )
                    is ListEvent -> viewModel.viewModelScope.launch(
                        block = AddressSearchResultsCoroutine(viewModel, event.results),
                    )
                }
            }
            3 -> {
                value as ErrorInfo
                viewModel.setLoading(true)
            }
            else -> {
                val query = value as String
                // An empty query clears the shown results without searching, and any other query
                // is passed to searchLocation.
                if (query.isNotEmpty()) {
                    viewModel.searchLocation(query)
                } else {
                    viewModel.mutableUiState.update {
                        it.copy(searchResults = emptyList())
                    }
                }
            }
        }
    }
}
