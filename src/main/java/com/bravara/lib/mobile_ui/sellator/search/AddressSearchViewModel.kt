/*
 * Drives the address search screen. Typed text becomes Places autocomplete suggestions sorted by
 * distance, while an empty query shows the saved recent searches with the logged-out and
 * no-favorites banners. Picking a result or a history entry moves the charging map to it and
 * records it. The query state flow is the hub: onQueryChanged and clearQuery write it, and a
 * collector started in init cancels the previous run and calls search or load. Route endpoints are
 * written straight into the route planner's state, after which AddressSearchIdle is sent on the
 * effect channel; all UI changes are copy updates of one state flow.
 */
package com.bravara.lib.mobile_ui.sellator.search

import address.search.AddressSearchIdle
import address.search.AddressSearchUiState
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bridge.DelegateHolder
import app.charging.status.ChargingStatusFlow
import app.torsavik.events.OpenAppSettings
import app.torsavik.events.RouteEventBus
import app.torsavik.events.TariffEventBus
import app.sellator.actions.UpdateMap
import app.sellator.route.RouteEndpoint
import app.sellator.route.SearchDestination
import app.chargingstations.map.RouteDistanceLoader
import app.chargingstations.map.RoutePlannerViewModel
import app.chargingstations.model.GeoLocation
import app.chargingstations.model.ViewPort
import app.evvevia.compose.MapBottomSheetScaffoldStore
import app.connection.LoginSupport
import app.coroutines4.NoticeEvents
import app.finder.MultiTypeAdapter
import app.location.ChargingLocationCall
import app.location.LocationServiceHolder
import app.locationpreview.LocationPreviewState
import app.flow6.LocationPermissionGranted
import app.flow6.LocationPermissionRationale
import app.preferences.PreferencesStore
import app.pricing4.PriceFormatter
import app.reference.SearchResult
import app.resources.StringResources
import app.search.SearchHistoryService
import app.search.SearchHistoryWriter
import app.settings.SettingsAccessor
import app.state.suspend.LocationStatus
import app.state.suspend.ProviderHolder
import app.support3.TypedHolder
import charging.map.SellaTorViewModel2
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope
import places.SearchHistoryItem
import places.SelectedPlace
import places.PlaceType
import app.misc.PlacesSessionTokenHolder
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import kotlinx.coroutines.tasks.await

/**
 * AddressSearchViewModel - ViewModel for address search feature
 *
 * Features:
 * - Search for addresses entered as query
 * - Search history management (recent history, favorites)
 * - Show the selected location on the charging station map
 * - Setting route start and destination
 */
class AddressSearchViewModel(
    private val mapController: SellaTorViewModel2,
    private val searchMode: RouteDistanceLoader,
    private val recentsStore: SearchHistoryService,
    private val favoritesStore: SearchHistoryService,
    private val homeStore: SearchHistoryWriter,
    private val locationProvider: PlacesSessionTokenHolder,
    private val suggestionSource: MultiTypeAdapter,
    private val workStore: SearchHistoryWriter,
    private val resourcesProvider: StringResources,
    private val unitConverter: PriceFormatter,
    private val settingsAccessor: SettingsAccessor,
    private val mobCoreSettings: PreferencesStore,
    private val locationServiceHolder: LocationServiceHolder,
    private val savedStateHandle: SavedStateHandle,
    private val chargingLocationCall: ChargingLocationCall,
    private val sellaTorEventBus: TariffEventBus,
    private val hinterEventQueue: NoticeEvents,
    private val mapScaffoldMode: MapBottomSheetScaffoldStore,
    private val bottomSheetScaffoldEventBus: RouteEventBus,
    private val routeMode: RoutePlannerViewModel,
    private val networkSettings: ProviderHolder,
    private val addressSearchUseCase: LocationStatus,
    private val destinationUseCase: LocationStatus,
    private val locationUseCase: TypedHolder,
    private val networkConnectivityService: ChargingStatusFlow,
) : ViewModel() {

    /**
     * The starting state has nothing loaded, no banners and an empty query, and that query also
     * seeds the query flow below.
     */
    private val mutableUiState = MutableStateFlow(
        AddressSearchUiState(
            isLoading = false,
            showErrorScreen = false,
            query = "",
            showAddressNotFound = false,
            searchResults = emptyList(),
            searchHistoryItems = emptyMap(),
            lastThreeSearchHistoryItems = emptyList(),
            showBackButton = false,
            showFavoriteSection = false,
            showLoggedOutBanner = false,
            showNoFavoritesBanner = false,
            favoritesUiState = LocationPreviewState(),
            showNoInternetConnectionError = false
        )
    )
    val uiState: StateFlow<AddressSearchUiState> = mutableUiState.asStateFlow()

    /**
     * Created with the default capacity, so send suspends until the screen collects effects;
     * receiveAsFlow hands each effect to just one collector.
     */
    private val effectChannel = Channel<AddressSearchIdle>()
    val effects: Flow<AddressSearchIdle> = effectChannel.receiveAsFlow()

    /**
     * Kept apart from uiState so the collector in init reacts only to query changes. As a state
     * flow it skips a value equal to the current one, so repeating the same text starts no new
     * search.
     */
    private val query = MutableStateFlow(mutableUiState.value.query)

    private val resultCache = LinkedHashMap<String, List<SearchResult>>()
    private val distanceCache = LinkedHashMap<String, Double>()

    /*************************
     * INITIALIZATION
     *************************/

    init {
        // statusFlow is read as booleans; false shows the no-internet error until a true arrives.
        viewModelScope.launch {
            (networkConnectivityService.statusFlow as Flow<Boolean>).collect { connected ->
                mutableUiState.update {
                    it.copy(showNoInternetConnectionError = !connected)
                }
            }
        }

        // showBackButton follows the map's selection: any non-null place shows it, and null hides
        // it.
        viewModelScope.launch {
            mapController.selectedStation.collect { place ->
                mutableUiState.update {
                    it.copy(showBackButton = place != null)
                }
            }
        }

        viewModelScope.launch {
            // collectLatest cancels a running search when a newer query arrives. The initial empty
            // value makes load run once at construction.
            query.collectLatest { newQuery ->
                if (newQuery.isEmpty()) {
                    load()
                } else {
                    search(newQuery)
                }
            }
        }
    }

    /*************************
     * LOAD HISTORY
     *************************/

    /**
     * Load search history items from stores
     */
    fun load() {

        // setLoading writes showErrorScreen, so this clears the error screen; isLoading is reset
        // separately.
        setLoading(false)
        mutableUiState.update { it.copy(isLoading = false) }

        // A null login state counts as logged out, and then the history stores are not read. The
        // banner shows until dismissNotLoggedInBanner stores false under this key.
        if (LoginSupport.sharedState.loggedIn != true) {
            clearSearchResults()
            if (mobCoreSettings.getPreferences()
                    .getBoolean("k_search_show_not_logged_in_banner", true)){
                mutableUiState.update {
                    it.copy(
                        showFavoriteSection = true,
                        showLoggedOutBanner = true
                    )
                }
            }
            return
        }

        // Runs in its own coroutine in viewModelScope, so a newer query cancelling the collector
        // does not cancel this read.
        viewModelScope.launch {
            val recentSearchHistoryList = recentsStore.getAll()

            // The stores keep no favourite places, so an empty history shows the no-favorites
            // banner. Only the recents list reaches the UI state.
            if (recentSearchHistoryList.isEmpty()) {
                checkNoFavoriteBanner()
            } else {
                // A non-empty history hides both banners, even when the no-favorites preference is
                // still true.
                mutableUiState.update {
                    it.copy(
                        showFavoriteSection = true,
                        showLoggedOutBanner = false,
                        showNoFavoritesBanner = false,
                        lastThreeSearchHistoryItems = recentSearchHistoryList
                    )
                }
            }
        }
    }

    /**
     * Refreshes only the recents list. Unlike load, it ignores the login state and leaves the
     * banners and section flags as they are.
     */
    fun reloadHistory() {
        viewModelScope.launch {
            val recentSearchHistoryList = recentsStore.getAll()
            mutableUiState.update {
                it.copy(lastThreeSearchHistoryItems = recentSearchHistoryList)
            }
        }
    }

    /**
     * Persists the dismissal under the key that load reads, so the logged-out banner stays hidden
     * on later loads; the section is hidden at once too.
     */
    fun dismissNotLoggedInBanner() {
        val editor = mobCoreSettings.getPreferences().edit()
        editor.putBoolean("k_search_show_not_logged_in_banner", false)
        editor.apply()
        mutableUiState.update {
            it.copy(
                showFavoriteSection = false,
                showLoggedOutBanner = false
            )
        }
    }

    /**
     * Stores false under the key that checkNoFavoriteBanner reads, so this banner stays hidden for
     * later empty histories.
     */
    fun dismissNoFavoriteBanner() {
        val editor = mobCoreSettings.getPreferences().edit()
        editor.putBoolean("k_search_show_no_favorite_banner", false)
        editor.apply()

        mutableUiState.update {
            it.copy(
                showFavoriteSection = false,
                showNoFavoritesBanner = false
            )
        }
    }

    /**
     * Check if we should show the no-favorites banner and set the UI state accordingly
     */
    private fun checkNoFavoriteBanner() {
        clearSearchResults()
        // dismissedNoFavorite is true while the banner has not been dismissed: the key defaults to
        // true and only dismissNoFavoriteBanner stores false. When it is false, the section stays
        // hidden as clearSearchResults left it.
        val dismissedNoFavorite = mobCoreSettings.getPreferences()
            .getBoolean("k_search_show_no_favorite_banner", true)

        if (dismissedNoFavorite) {
            mutableUiState.update {
                it.copy(
                    showFavoriteSection = true,
                    showLoggedOutBanner = false,
                    showNoFavoritesBanner = true
                )
            }
        }
    }

    /**
     * Clear all search results from the UI state
     */
    private fun clearSearchResults() {
        // Hides the favorite section and empties the favorites preview; searchResults and the
        // history list are left untouched.
        mutableUiState.update {
            it.copy(
                showFavoriteSection = false,
                favoritesUiState = LocationPreviewState(
                    locations = emptyList()
                )
            )
        }
    }

    /**
     * Parses a distance text to kilometres; values in metres are converted,
     * unparsable text yields [Double.MAX_VALUE].
     */
    private fun parseDistanceKm(distanceText: String): Double {
        // Keeps only digits, dots and commas, then turns a comma into the decimal point: "1,5 km"
        // gives 1.5 and "850 m" gives 850 / 1000 = 0.85. Text with no digits gives
        // Double.MAX_VALUE, which sorts such results last.
        val cleaned = distanceText.replace("[^\\d.,]".toRegex(), "")
        val value = cleaned
            .replace(",", ".")
            .toDoubleOrNull()
            ?: return Double.MAX_VALUE

        // The km test must run first, because "km" also contains "m".
        return when {
            distanceText.contains("km", ignoreCase = true) -> value
            distanceText.contains("m", ignoreCase = true) -> value / 1000.0
            else -> value
        }
    }

    /**
     * Update UI state with new search results
     */
    private fun setResults(
        result: List<SearchResult> = emptyList(),
        expandedInitial: Boolean = false,
        sortBy: Int = 0
    ) {
        // Showing results always shows the favorite section and hides both banners; isLoading and
        // showAddressNotFound are left to the caller.
        mutableUiState.update {
            it.copy(
                showFavoriteSection = true,
                showLoggedOutBanner = false,
                showNoFavoritesBanner = false,
                searchResults = result,
            )
        }
    }

    /**
     * The Places suggestions for [query], with their distance from [location] when it is known
     * (locationProvider is the Places client with the session token).
     * A failed request gives no suggestions.
     */
    private suspend fun searchPlaces(query: String, location: geo.GeoLocation?): List<SearchResult> {
        val session = locationProvider
        // With an origin set, Places fills distanceMeters on each prediction. When no location is
        // known the origin is null, and every distance stays null.
        val request = FindAutocompletePredictionsRequest.builder()
            .setOrigin(location?.let { LatLng(it.latitude, it.longitude) })
            .setSessionToken(session.sessionToken)
            .setQuery(query)
            .build()
        return try {
            // await suspends until the Places task completes and throws if it fails, which the
            // catch turns into an empty list. Meters are divided into kilometres, so 4200 becomes
            // 4.2, and the formatter gets 1 as its last argument below 10 km and 0 from 10 km up.
            session.client.findAutocompletePredictions(request).await().autocompletePredictions.map { prediction ->
                val distanceInKm = prediction.distanceMeters?.div(1000.0)
                SearchResult(
                    placeId = prediction.placeId,
                    primaryInfo = prediction.getPrimaryText(null).toString(),
                    secondaryInfo = prediction.getSecondaryText(null).toString(),
                    distanceInKm = distanceInKm,
                    distanceText = distanceInKm?.let { unitConverter.formatDistance(it.toFloat(), true, if (it < 10) 1 else 0) },
                    type = PlaceType.PLACE,
                )
            }
        } catch (e: Exception) {
            emptyList()
        }
    }

    /** The position and bounds of a suggested place; null when the request fails. */
    private suspend fun fetchPlace(placeId: String): Place? {
        val session = locationProvider
        // Only the location and viewport fields are requested, with the session token from
        // locationProvider as in searchPlaces.
        val request = FetchPlaceRequest.builder(placeId, listOf(Place.Field.LOCATION, Place.Field.VIEWPORT))
            .setSessionToken(session.sessionToken)
            .build()
        return try {
            session.client.fetchPlace(request).await().place
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Start a search for the given text near the last known map location
     */
    private suspend fun search(searchText: String) {
        // isLoading stays true until results arrive. If a newer query cancels this call first,
        // that query's own search or load resets the flag.
        mutableUiState.update { it.copy(isLoading = true) }

        val location = locationUseCase.fetchOrCache()

        // This runs in the query collector, so a newer query cancels this search as well.
        coroutineScope {
            val results = searchPlaces(searchText, location)
            // For example, results at "12 km", "850 m" and one with no distance appear as 850 m,
            // 12 km, then the one without, since sortedBy keeps equal keys in their order.
            setResults(
                results.sortedBy { parseDistanceKm(it.distanceText.orEmpty()) },
                expandedInitial = true
            )
            mutableUiState.update {
                // showAddressNotFound is also true when the request failed, since a failure gives
                // an empty list.
                it.copy(
                    isLoading = false,
                    showAddressNotFound = results.isEmpty()
                )
            }
        }
    }

    /**
     * Sets the route endpoint to the current location when location access is available or
     * granted; returns whether the endpoint was set.
     */
    private suspend fun selectDestination(destinationType: RouteEndpoint): Boolean {
        // With permission already granted the endpoint is set at once; otherwise the result of
        // onLocationPermissionResult decides. A rationale result opens the app settings through
        // the event bus, and any other result returns false with no changes.
        if (networkSettings.flow.isLocationPermissionGranted()) {
            setDestination(destinationType)
            effectChannel.trySend(AddressSearchIdle.INSTANCE)
            return true
        }

        val result = addressSearchUseCase.contextProvider.onLocationPermissionResult()

        if (result is LocationPermissionGranted) {
            setDestination(destinationType)
            effectChannel.trySend(AddressSearchIdle.INSTANCE)
            return true
        }

        if (result is LocationPermissionRationale) {
            sellaTorEventBus.update(OpenAppSettings)
        }

        return false
    }

    /**
     * Handle search results click - save to history and navigate to charging station map
     */
    fun onSearchResultClicked(searchResult: SearchResult) {

        // Clears the suggestion list at once, before the place request, so the list disappears
        // even if the fetch then fails.
        mutableUiState.update {
            it.copy(searchResults = emptyList())
        }

        viewModelScope.launch {

            // The suggestion carries only its place id: its position and bounds are fetched.
            val place = fetchPlace(searchResult.placeId) ?: return@launch

            // A place without a location ends the click here with nothing shown or saved, while a
            // missing viewport just leaves viewport null.
            val history = SelectedPlace(
                shortAddress = searchResult.primaryInfo,
                longAddress = searchResult.secondaryInfo,
                location = place.location ?: return@launch,
                viewport = place.viewport?.let {
                    // The southwest corner becomes bottomLeft and the northeast corner becomes
                    // topRight, the order in which showLocationOnMap reads them back into
                    // LatLngBounds.
                    ViewPort(
                        bottomLeft = GeoLocation(it.southwest.latitude, it.southwest.longitude),
                        topRight = GeoLocation(it.northeast.latitude, it.northeast.longitude)
                    )
                }
            )

            // Only places that reached the map are then saved to the recents.
            showLocationOnMap(history)

            recentsStore.save(history)
        }
    }

    fun showLocationOnMap(location: SelectedPlace) {

        val geoLocation = location.location

        // LatLngBounds needs the southwest latitude to be no greater than the northeast one and
        // throws otherwise. Without a viewport, bounds stay null and UpdateMap gets only the
        // location.
        val bounds = location.viewport?.let { vp ->

            LatLngBounds(
                LatLng(vp.bottomLeft.latitude, vp.bottomLeft.longitude),
                LatLng(vp.topRight.latitude, vp.topRight.longitude)
            )

        }

        val update = UpdateMap(
            location = geoLocation,
            animationTime = 500,
            latLngBounds = bounds
        )

        mapController.send(update)

        mapController.selectPlace(location)

    }

    fun onHistoryItemClicked(searchHistoryItem: SearchHistoryItem) {

        // Rebuilds the place from the stored marker and corner coordinates, so a history entry
        // always carries a viewport and the map always gets bounds.
        val location = SelectedPlace(
            shortAddress = searchHistoryItem.shortAddress,
            longAddress = searchHistoryItem.longAddress,
            location = LatLng(
                searchHistoryItem.searchMarkerLat,
                searchHistoryItem.searchMarkerLng
            ),
            viewport = ViewPort(
                bottomLeft = GeoLocation(
                    searchHistoryItem.lowerLeftLat,
                    searchHistoryItem.lowerLeftLng
                ),
                topRight = GeoLocation(
                    searchHistoryItem.upperRightLat,
                    searchHistoryItem.upperRightLng
                )
            )
        )

        showLocationOnMap(location)

        viewModelScope.launch {

            // Only reorders the recents; no new entry is saved.
            recentsStore.moveToTop(searchHistoryItem)

        }

    }

    fun onHistoryDestinationSelected(
        searchHistoryItem: SearchHistoryItem,
        destinationType: RouteEndpoint
    ) {

        viewModelScope.launch {

            // Uses the stored marker position, not the device location that setDestination reads.
            val searchDestination = SearchDestination(
                searchHistoryItem.searchMarkerLat,
                searchHistoryItem.searchMarkerLng
            )

            // Only the chosen endpoint changes in the route planner's state, and the other is
            // copied unchanged.
            when (destinationType) {

                RouteEndpoint.START -> {
                    routeMode.mutableState.update { routeStateData ->
                        routeStateData.copy(
                            startAddress = searchDestination
                        )
                    }
                }

                RouteEndpoint.END -> {
                    routeMode.mutableState.update { routeStateData ->
                        routeStateData.copy(
                            destinationAddress = searchDestination
                        )
                    }
                }
            }

            // send suspends until the screen collects the effect, so this coroutine waits for it.
            effectChannel.send(AddressSearchIdle.INSTANCE)

        }
    }

    /**
     * Writes the location from locationUseCase.fetchOrCache() into the chosen route endpoint. When
     * no location comes back, neither endpoint changes.
     */
    suspend fun setDestination(routeEndpoint: RouteEndpoint) {

        val result = locationUseCase.fetchOrCache()

        if (result != null) {

            val searchDestination =
                SearchDestination(result.latitude, result.longitude)

            when (routeEndpoint) {

                RouteEndpoint.START -> {
                    routeMode.mutableState.update { routeStateData ->
                        routeStateData.copy(
                            startAddress = searchDestination
                        )
                    }
                }

                RouteEndpoint.END -> {
                    routeMode.mutableState.update { routeStateData ->
                        routeStateData.copy(
                            destinationAddress = searchDestination
                        )
                    }
                }
            }

        }

    }
    /**
     * Set loading state
     */
    fun setLoading(loading: Boolean) {
        mutableUiState.update { it.copy(showErrorScreen = loading) }
    }
    /**
     * Update query state
     */
    fun onQueryChanged(newQuery: String) {

        // The query flow and the displayed query are set together in one coroutine. Writing
        // query.value is what starts the search or history load in init.
        viewModelScope.launch {

            query.value = newQuery

            mutableUiState.update {
                it.copy(query = newQuery)
            }

        }
    }

    /**
     * Clear search query and station selection
     */
    fun clearQuery() {
        mapController.selectPlace(null)
        // The query flow is reset too, so history is reloaded through the init collector.
        query.value = ""
        // History reloads only if the query was non-empty before, as the state flow ignores an
        // equal value; searchResults are emptied here in every case.
        mutableUiState.update { it.copy(query = "", searchResults = emptyList()) }
    }

}
