/*
 * Drives a place search screen. Typed text is debounced by 300 ms and sent to the Places SDK as an
 * autocomplete query, and the predictions are shown with stored search history through
 * SearchResultsAdapter. Picking a prediction fetches that place's details, while picking a history
 * row builds the place from stored coordinates; both paths end in onPlaceSelected with
 * searchIntention. updateState turns each load stage into the visibility flags the layout binds
 * to. Prediction and fetch requests share the session token in sessionTokenHolder, which is
 * replaced after a row is pressed or a fetch fails.
 */
package app.reference

import android.location.Location
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.base.ContextHolder
import app.base.LoadState
import app.base.TextChangeListener
import app.finder.MultiTypeAdapter
import app.pricing4.PriceFormatter
import app.search.SearchHistoryService
import app.search.SearchHistoryWriter
import app.settings.SettingsAccessor
import app.ui11.isNotNullOrBlank
import app.ui11.toVisibility
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import places.SelectedPlace
import app.chargingstations.model.GeoLocation
import app.chargingstations.model.ViewPort
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import places.PlaceType
import places.SearchHistoryItem
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class FinderSearchViewModel(
    activity: FragmentActivity,
    unitConverter: PriceFormatter,
    val getSearchHistoryStateUseCase: SettingsAccessor,
    private val getSearchHistoryUseCase: SearchHistoryService,
    private val addSearchHistoryItem: SearchHistoryWriter,
    private val deleteSearchHistoryItem: SearchHistoryService,
    val searchIntention: SearchIntention,
    val location: Location?,
    initialText: String,
    val onBackPressed: () -> Boolean,
    val onClearText: () -> Unit,
    val onPlaceSelected: (SelectedPlace, SearchIntention) -> Unit,
    val onFailure: (String) -> Unit,
) : ContextHolder<FragmentActivity>(activity) {
    /**
     * Every Places request casts target to AutocompleteSessionToken, so it must hold one before
     * searchPlaces or onAutoCompletePressed runs.
     */
    val sessionTokenHolder = MultiTypeAdapter(18)
    private val placesClient: PlacesClient = Places.createClient(activity)
    /**
     * Only these fields are requested when a picked place is fetched, so other Place properties
     * come back unset.
     */
    private val placeFields = listOf(
        Place.Field.FORMATTED_ADDRESS,
        Place.Field.ADDRESS_COMPONENTS,
        Place.Field.LOCATION,
        Place.Field.DISPLAY_NAME,
        Place.Field.VIEWPORT,
    )

    /**
     * The adapter's init already calls provideStoredHistoryItems. This works because
     * getSearchHistoryUseCase is a constructor property, set before this initializer runs.
     */
    val resultsAdapter = SearchResultsAdapter(
        unitConverter,
        ::onDeleteHistoryItem,
        ::onSearchResultPressed,
        ::onAutoCompletePressed,
        ::provideStoredHistoryItems,
    )

    val placeholderVisibility = ObservableInt(View.GONE)
    val errorVisibility = ObservableInt(View.GONE)
    val loadingVisibility = ObservableInt(View.GONE)
    val historyVisibility = ObservableInt(View.VISIBLE)
    val resultsVisibility = ObservableInt(View.GONE)

    val changeIntention = ObservableBoolean(location != null && searchIntention.isChangeIntention())

    val maxLines = 1

    val searchText = ObservableField(initialText)

    /**
     * Holds the last non-blank trimmed text, so empty callbacks are ignored until something has
     * been typed.
     */
    private var lastQuery = ""
    // Starts cancelled so no idle thread waits; a fresh one is made before each schedule.
    var debounceTimer = Timer().apply { cancel() }

    /**
     * For example, typing "ber" and then "berl" within 300 ms cancels the "ber" task, so only
     * "berl" is queried. Once something has been typed, clearing the field drops any pending task
     * and queries the empty string at once. The raw untrimmed text is kept in searchTextState.text
     * for updateState and onDeleteHistoryItem.
     */
    val searchTextState: TextChangeListener = TextChangeListener { s ->
        val text = s.toString().trim()

        if (lastQuery == "" && text == "") {
            return@TextChangeListener Unit
        } else if (text != "") {
            lastQuery = text

            // If still there are modifications that fired in less than 300 milliseconds cancel it
            debounceTimer.cancel()
            debounceTimer.purge()
            debounceTimer = Timer()
            searchTextState.text = s.toString()

            if (searchText.get().isNullOrEmpty()) {
                onClearText()
            }

            // The local copy lets the task cancel the Timer it was scheduled on, even if
            // debounceTimer is replaced in the meantime.
            val timer = debounceTimer
            timer.schedule(object : TimerTask() {
                // Runs on the Timer's own thread, not the main thread. The timer ends its
                // thread once its single task has run.
                override fun run() {
                    searchPlaces(text)
                    timer.cancel()
                }
            }, 300)
        } else {
            debounceTimer.cancel()
            debounceTimer.purge()
            searchPlaces(text)
        }
    }

    /**
     * A non-blank starting text is searched at once, without the debounce.
     */
    init {
        if (!initialText.isBlank()) {
            searchPlaces(initialText)
        }
    }

    /**
     * Marks the state as loading, then queries predictions with the given location as origin, or
     * with a null origin when there is none. On success the adapter is updated before COMPLETED is
     * applied, so updateState sees the new item count; on failure, SearchFailureListener in mode 0
     * applies FAILED.
     */
    fun searchPlaces(query: String) {
        updateState(LoadState.LOADING)

        val coordinates = location?.run { LatLng(latitude, longitude) }

        val request = FindAutocompletePredictionsRequest.builder()
            .setOrigin(coordinates)
            .setSessionToken(sessionTokenHolder.target as AutocompleteSessionToken)
            .setQuery(query)
            .build()

        // Each prediction becomes a PLACE result. Its distance in meters is divided by 1000, so
        // 2500 becomes 2.5 km, and it stays null when the prediction has none.
        placesClient.findAutocompletePredictions(request)
            .addOnSuccessListener { response: FindAutocompletePredictionsResponse ->
                val results = response.autocompletePredictions.map { autocompletePrediction ->
                    SearchResult(
                        placeId = autocompletePrediction.placeId,
                        primaryInfo = autocompletePrediction.getPrimaryText(null).toString(),
                        secondaryInfo = autocompletePrediction.getSecondaryText(null).toString(),
                        type = PlaceType.PLACE,
                        distanceInKm = autocompletePrediction.distanceMeters?.div(1000.0),
                    )
                }
                resultsAdapter.updateItems(query, results)

                updateState(LoadState.COMPLETED)
            }
            .addOnFailureListener(SearchFailureListener(this, 0))
    }

    private fun provideStoredHistoryItems(): List<SearchHistoryItem> = getSearchHistoryUseCase.getHistory()

    /**
     * After removal the list is rebuilt with the current lowercased text, so the deleted row
     * disappears and the filter is kept.
     */
    private fun onDeleteHistoryItem(item: SearchHistoryItem) {
        deleteSearchHistoryItem.remove(item)
        resultsAdapter.applyFilter(searchTextState.text?.lowercase(Locale.getDefault()))
    }

    /**
     * Missing names become empty strings and a missing viewport stays null. On failure, the
     * listener in mode 1 replaces the session token and passes a generic network message to
     * onFailure.
     */
    private fun onAutoCompletePressed(placeId: String) {
        val request = FetchPlaceRequest.builder(placeId, placeFields)
            .setSessionToken(sessionTokenHolder.target as AutocompleteSessionToken)
            .build()

        placesClient.fetchPlace(request)
            .addOnSuccessListener { response ->
                val place = response.place
                onPlaceSelected(
                    SelectedPlace(
                        shortAddress = place.displayName.orEmpty(),
                        longAddress = place.formattedAddress.orEmpty(),
                        location = place.location,
                        viewport = place.viewport?.let {
                            ViewPort(
                                GeoLocation(it.southwest.latitude, it.southwest.longitude),
                                GeoLocation(it.northeast.latitude, it.northeast.longitude)
                            )
                        }
                    ),
                    searchIntention
                )
            }
            .addOnFailureListener(SearchFailureListener(this, 1))
    }

    /**
     * A new session token is set before either branch. View type 1 is a stored history row that
     * becomes a place without a network call, and a row with no item selects nothing. Any other
     * row is treated as a prediction, and its details are fetched.
     */
    private fun onSearchResultPressed(result: SearchListItem) {
        sessionTokenHolder.target = AutocompleteSessionToken.newInstance()
        if (result.viewType == 1) {
            val item = (result as SearchHistoryItemRow).historyItem ?: return
            val place = SelectedPlace(
                shortAddress = item.shortAddress,
                longAddress = item.longAddress,
                location = LatLng(item.searchMarkerLat, item.searchMarkerLng),
                viewport = ViewPort(
                    GeoLocation(item.lowerLeftLat, item.lowerLeftLng),
                    GeoLocation(item.upperRightLat, item.upperRightLng)
                )
            )
            onPlaceSelected(place, searchIntention)
        } else {
            onAutoCompletePressed((result as SearchResultRow).result.placeId)
        }
    }

    /**
     * For COMPLETED with text "xyz" and zero predictions, hasNoResults is true: the placeholder
     * shows, history hides and results stay visible. With blank text, history shows and results
     * hide, whatever the item count.
     */
    fun updateState(state: LoadState) {
        when (state) {
            LoadState.LOADING -> {
                loadingVisibility.set(View.VISIBLE)
                resultsVisibility.set(View.GONE)
            }

            // On failure the results area stays visible only while there is search input.
            LoadState.FAILED -> {
                val hasSearchInput = searchTextState.text.isNotNullOrBlank()
                loadingVisibility.set(View.GONE)
                historyVisibility.set(View.GONE)
                placeholderVisibility.set(View.GONE)
                errorVisibility.set(View.VISIBLE)
                resultsVisibility.set(hasSearchInput.toVisibility())
            }

            LoadState.COMPLETED -> {
                val hasSearchInput = searchTextState.text.isNotNullOrBlank()
                val hasNoResults = resultsAdapter.items.size == 0 && hasSearchInput

                loadingVisibility.set(View.GONE)
                historyVisibility.set((!hasNoResults).toVisibility())
                errorVisibility.set(View.GONE)
                placeholderVisibility.set(hasNoResults.toVisibility())
                resultsVisibility.set((hasSearchInput.toVisibility()))
            }
        }
    }
}
