/*
 * Runs car place search through the Places SDK and publishes the outcome as a state flow plus
 * result and error flows. Typed queries go to fetchSearchPredictions, and PlaceResponseHandler
 * turns the response into a ShowList state. Selecting a row either emits a stored history place at
 * once or fetches the place first. Failures surface as string resource ids on errors. The handler
 * classes write straight into this instance's channels, state and session token.
 */
package app.carsearch

import app.auto.permission.CallbackAdapter
import app.finder.MultiTypeAdapter
import app.search.SearchHistoryService
import app.search.SearchHistoryWriter
import places.SearchHistoryItem

import android.location.Location

import androidx.car.app.CarContext

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

internal class PlaceSearchController(
        carContext : CarContext , val scope: CoroutineScope ,
        private val historyReader: SearchHistoryService ,
        private val historySaver: SearchHistoryWriter
) {
    /**
     * Assigned by loadSearchHistory from init, so reads after construction never hit an
     * uninitialized lateinit; both hold the same sorted list.
     */
    private lateinit var searchHistory : List<SearchHistoryItem>
    internal lateinit var filteredSearchHistory : List<SearchHistoryItem>
    private val placesClient : PlacesClient
    private val placeFields: List<Place.Field>
    /**
     * Both requests cast target to AutocompleteSessionToken, so anything else stored there throws
     * on the next search or fetch.
     */
    internal val sessionTokenHolder=  MultiTypeAdapter(18)
    internal val _state: MutableStateFlow<SearchState> = MutableStateFlow(PlaceholderItem)
    val state: StateFlow<SearchState> =_state.asStateFlow()
    /**
     * A default Channel() is rendezvous, so each send suspends until the screen collects; that is
     * why sends run inside scope.launch.
     */
    internal val searchChannel = Channel<PlaceToSearch>()
    val searchResults: Flow<PlaceToSearch> = searchChannel.receiveAsFlow()
    internal val errorChannel = Channel<Int>()
    val errors: Flow<Int> = errorChannel.receiveAsFlow()

    /**
     * Runs after the property initializers above it, so _state already exists when
     * loadSearchHistory writes to it; moving this block higher breaks that.
     */
    init {
        this.placesClient = Places.createClient(carContext)
        // PlaceResponseHandler reads location, formatted address and viewport; dropping those
        // fields leaves them null, and a null location drops the result.
        this.placeFields = listOf(
            Place.Field.FORMATTED_ADDRESS, Place.Field.ADDRESS_COMPONENTS,
            Place.Field.LOCATION, Place.Field.DISPLAY_NAME, Place.Field.VIEWPORT
        )
        this.loadSearchHistory()
    }

    fun fetchSearchPredictions(query : String, location: Location?) {
        val origin: LatLng? = location?.let { LatLng(it.latitude, it.longitude) }
        val predictionsRequest = FindAutocompletePredictionsRequest.builder()
            .setOrigin(origin)
            .setSessionToken(sessionTokenHolder.target as AutocompleteSessionToken)
            .setQuery(query)
            .build()
        val searchTask = placesClient.findAutocompletePredictions(predictionsRequest)
        searchTask.addOnSuccessListener(CallbackAdapter(PlaceResponseHandler(0, this), 10)).addOnFailureListener(FailureHandler(0, this))
    }

    fun selectPlace(listObject : SearchListItem) {
        when (listObject) {
            is SearchListHistoryItem -> {
                val place : SearchHistoryItem = listObject.historyItem
                // Refreshes the timestamp before re-inserting, then emits the stored coordinates
                // without a network call.
                place.timestamp = System.currentTimeMillis()
                historySaver.insert(place)
                scope.launch {
                    // LatLngBounds throws if the lower-left latitude exceeds the upper-right one,
                    // so stored corners must keep that order.
                    searchChannel.send(PlaceToSearch(place.shortAddress, LatLng(place.searchMarkerLat, place.searchMarkerLng), LatLngBounds(LatLng(place.lowerLeftLat, place.lowerLeftLng), LatLng(place.upperRightLat, place.upperRightLng))))
                }
            }
            is SearchListPlaceResultItem -> {
                val placeRequest = FetchPlaceRequest.builder(listObject.result.placeId, placeFields)
                    .setSessionToken(sessionTokenHolder.target as AutocompleteSessionToken)
                    .build()
                val validateTask = placesClient.fetchPlace(placeRequest)
                validateTask.addOnSuccessListener(CallbackAdapter(PlaceResponseHandler
                (1, this), 11)).addOnFailureListener(FailureHandler(1, this))
            }
        }
    }

    fun loadSearchHistory() {
        // Also resets the state to a history-only list, discarding any predictions on screen.
        val history = this.historyReader.getHistory().sortedWith(ItemDateComparator())
        this.searchHistory = history
        this.filteredSearchHistory = history
        val historyList = history.map { SearchListHistoryItem(it) }
        _state.value = ShowList(historyList)
    }
}
