/*
 * Builds the charging-station recommendation list for a map preview sheet. requestRecommendations
 * fetches stations for the visible map region into _stationsFlow, and sortStations orders them and
 * publishes UiState rows through uiStateFlow. startPeriodicRefresh instead sends each fetched
 * batch as a LocationsLoaded event on eventFlow. selectStation turns a station ID into its row
 * position and can center the map and draw a route to it. The store's loading flag is shared
 * state: it gates the periodic refresh, chooses how formatDistance uses its cache, and enters
 * isBestPrice; stopTracking clears it and cancels the refresh job.
 */
package com.bravara.lib.mobile_ui.features.map.locationpreview

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsProvider
import app.analytics.Tracking
import app.base.LoadState
import app.base.RouteRenderer
import app.config2.RemoteConfig
import app.charge.ChargingLocationsStore
import app.chargemap.filter.formatVariablePriceRange
import app.chargepoint.ColoredTextSegment
import app.chargingstations.ChargingStationsFunction
import app.chargingstations.model.ChargingOperator
import app.chargingstations.model.Location2
import app.checkout2.ProfileSyncManager
import app.charging.compose.EvveViaUtils
import app.locationpreview.LocationsLoaded
import app.filter.control.FilterManagerHolder
import app.filter.control.FilterPowerSetter
import app.finder.FinderMapFragment
import app.finder.FinderEventC
import app.flow4.ColorSkinUseCases
import app.search.ScreenCallbacks as LocationHolder
import app.locationpreview.LocationListState
import app.locationpreview.RecommendationType
import app.pricing4.PriceFormatter
import app.resources.StringResources
import app.station.ui.UiState
import app.ui5.ColorSkinViewModel
import app.utils.MiscUtils
import com.bravara.ev.R
import com.bravara.lib.domain.chargingstations.model.RecommendationRequest
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Holds the preview list state for the view; configFlow is read once, at construction, to fix
 * routeEnabled.
 */
class LocationPreviewViewModel(
    private val resourcesProvider: StringResources,
    private val unitConverter: PriceFormatter,
    private val chargingStationsService: ChargingLocationsStore,
    private val firstFilterSource: ChargingStationsFunction,
    private val secondFilterSource: ChargingStationsFunction,
    private val getCurrentFilterUseCase: FilterManagerHolder,
    private val mapManager: FinderMapFragment,
    private val profileProvider: ProfileSyncManager,
    private val filterRepository: FilterPowerSetter,
    configFlow: RemoteConfig,
    colorSkinUseCases: ColorSkinUseCases,
) : ColorSkinViewModel(colorSkinUseCases) {

    /**
     * Set by sortStations to the smallest getPowerInKw among the fetched stations; toListItem
     * compares each price against it for isBestPrice. Stays null before the first sort, and is
     * null when no station has a value.
     */
    private var nearestDistance: Double? = null
    /**
     * Written by selectStation and setSelectedStation; selectStation sets it to null when the ID
     * is not in the list, dropping an earlier choice.
     */
    private var selectedStation: Location2? = null
    /**
     * Raw fetched stations, rewritten by sortStations in display order so a position from
     * selectStation matches a row index in uiStateFlow's locations. setSelectedStation and the
     * periodic refresh never write it.
     */
    private val _stationsFlow = MutableStateFlow<List<Location2>>(emptyList())
    /**
     * Starts loading with distance sort, so the first sort after requestRecommendations uses
     * BY_DISTANCE unless sortStations was called with another type.
     */
    private val _uiStateFlow = MutableStateFlow(
        LocationListState(
            locations = emptyList(),
            sort = RecommendationType.BY_DISTANCE,
            selectedIndex = 0,
            isLoading = true,
        )
    )
    /**
     * Default capacity makes this a rendezvous channel: send suspends until a collector of
     * eventFlow takes the event, and receiveAsFlow hands each event to only one collector.
     */
    private val eventChannel = Channel<Any>()

    /** The rendered list (the preview sheet and the list's coroutines read and update it). */
    val uiStateFlow: MutableStateFlow<LocationListState> get() = _uiStateFlow
    /**
     * The running timed refresh; startPeriodicRefresh cancels and replaces it, and stopTracking
     * cancels it.
     */
    var refreshJob: Job? = null

    val eventFlow: Flow<Any> = eventChannel.receiveAsFlow()
    /**
     * Read once; a later config change does not turn route drawing on or off for this instance.
     */
    val routeEnabled: Boolean = configFlow.showRecommendationRoute

    /**
     * Clearing the loading flag makes later startPeriodicRefresh calls return at once and lets
     * formatDistance read its cache again.
     */
    fun stopTracking() {
        chargingStationsService.loading.tryEmit(false)
        mapManager.reloadChargingLocations()
        dispatchEvent(FinderEventC)

        // Cancels only the timed job; a fetch it already launched on viewModelScope is a separate
        // coroutine and still sends its LocationsLoaded event.
        refreshJob?.cancel()
    }

    /**
     * requestRecommendations starts its own coroutine for the fetch, so this outer launch only
     * moves the filter read and loading update into viewModelScope.
     */
    fun refresh() {
        viewModelScope.launch {
            // requestRecommendations reads the current filter (with its minimum power) itself.
            requestRecommendations()
        }
    }

    /**
     * Selects a station by its ID from the current list of stations.
     * optional showLocation parameter to control whether to display the selected location
     * on the map or just return the position.
     * @param stationId The ID of the station to select.
     * @param showLocation Whether to display the selected location on the map.
     * @return The position of the selected station in the list, or 0 if not found.
     */
    fun selectStation(stationId: Int, showLocation: Boolean): Int {
        // Searches the raw list, which sortStations keeps in display order, not any single row set
        // by setSelectedStation.
        selectedStation = _stationsFlow.value.firstOrNull {
            it.stationId == stationId
        }
        val list = _stationsFlow.value
        // indexOf uses Location2 equality and returns the first match, e.g. 2 for the third row.
        val position = list.indexOf(selectedStation)

        // indexOf gives either -1 or a valid index, so only a missing ID returns here; the caller
        // gets 0 both for that and for the first row.
        if (position < 0 || position >= _stationsFlow.value.size) return 0

        // show the selected location on the map, and draw route if possible
        if (showLocation) {
            selectedStation?.let { selectedStation ->
                mapManager.showLocation(selectedStation, 300L, true)
                //check if a routes can and should be drawn
                if (routeEnabled) {
                    // A route is only tried when the station preview has coordinates.
                    selectedStation.getLocationPreview()?.location?.let { locationOfChargingStation ->
                        val destiny = LatLng(locationOfChargingStation.latitude, locationOfChargingStation.longitude)

                        // prefer the last known user location, fall back to the saved map location
                        val hasLastLocation = LocationHolder.lastLocation != null
                        val originLatitude = if (hasLastLocation) {
                            LocationHolder.lastLocation?.latitude
                        } else {
                            mapManager.savedLocation?.latitude
                        }
                        val originLongitude = if (hasLastLocation) {
                            LocationHolder.lastLocation?.longitude
                        } else {
                            mapManager.savedLocation?.longitude
                        }
                        // A missing latitude or longitude becomes 0.0, so with neither source the
                        // origin is 0.0/0.0.
                        val start = LatLng(originLatitude ?: 0.0, originLongitude ?: 0.0)

                        val firebaseEvent = "dottedline_recommendation"
                        val provider = AnalyticsProvider.FIREBASE
                        // Logged before the permission and distance checks, so it also counts
                        // attempts that end up drawing nothing.
                        provider.service.logEvent(null, firebaseEvent)
                        Tracking.recordEvent(firebaseEvent, provider, null)

                        mapManager.googleMap?.let { googleMap ->
                            if (googleMap.isMyLocationEnabled) {  //check if location permissions are enabled

                                // startLocation holds the station and stopLocation the origin;
                                // distanceTo gives the same length either way round.
                                val startLocation = Location("")
                                startLocation.latitude = destiny.latitude
                                startLocation.longitude = destiny.longitude

                                val stopLocation = Location("")
                                stopLocation.latitude = start.latitude
                                stopLocation.longitude = start.longitude

                                // distanceTo returns meters, so 4,200 m becomes 4.2 here; it is
                                // then compared with mapManager.bearing, so the route is drawn
                                // when bearing is 5 but never when bearing is 0 or less.
                                val distance = stopLocation.distanceTo(startLocation) / 1000.0f

                                // we only want to show a route to stations that are not so far away, avoids to show long routes
                                mapManager.bearing.let { bearing ->
                                    if (bearing > 0 && distance <= bearing) {
                                        // Built under the key "selection_route" from the origin to
                                        // the station.
                                        val routeRenderer = RouteRenderer(
                                            "selection_route",
                                            start,
                                            destiny,
                                            mapManager
                                        )

                                        // The loading state is set at once, while drawRoute
                                        // suspends and so runs in its own coroutine.
                                        mapManager.onMapShowRouteLoading(LoadState.LOADING)
                                        viewModelScope.launch {
                                            mapManager.drawRoute(routeRenderer, false)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // track swipe
        selectedStation?.getLocationPreview()?.operatorName?.let { operatorName ->
            val params = Bundle().apply {
                // Both values are sent as strings; position is the real row index, because
                // not-found already returned 0 above.
                putString("position", position.toString())
                putString("provider", operatorName)
            }

            // Only stations whose preview has an operator name are tracked.
            val provider = AnalyticsProvider.FIREBASE
            provider.service.logEvent(params, "swipeNearby")
            Tracking.recordEvent("swipeNearby", provider, params)
        }

        return position
    }

    /**
     * Stations without getPowerInKw count as Double.MAX_VALUE; the winner's own value is returned,
     * e.g. 22, null, 11 gives 11, and an empty list or all-null values give null.
     */
    private fun findNearestDistance(): Double? = _stationsFlow.value.minByOrNull { it.getPowerInKw() ?: Double.MAX_VALUE }?.getPowerInKw()

    /**
     * Falls back through: unknown-symbol text for a missing ID, the cached distance when not
     * loading, the preview's myDistanceToInKm, then unknown-symbol text again.
     */
    fun formatDistance(location: Location2): String {
        val stationId = location.stationId
            ?: return resourcesProvider.getFormattedString(
                R.string.prefix_unknown_symbol,
                unitConverter.kilometerUnit()
            )

        // The cache is read only while the loading flag is false and written only while it is true
        // (below).
        if (!chargingStationsService.loading.value) {
            chargingStationsService.locationCache[stationId]?.let {
                // One decimal below 10 km and none from 10 up, so 3.46 keeps one decimal and 12.3
                // none; the rounding itself is up to formatDistance.
                return unitConverter.formatDistance(
                    it,
                    true,
                    if (it < 10) 1 else 0
                )
            }
        }

        // A distance of 0 is treated the same as a missing one.
        val distanceValue = location.locationPin?.locationPreview?.myDistanceToInKm
        return if (distanceValue != null && distanceValue != 0f) {
            val formatted = unitConverter.formatDistance(
                distanceValue,
                true,
                if (distanceValue < 10) 1 else 0
            )
            // While loading, the value is cached under this ID and returned plain; once loading
            // stops, the cache branch above serves it.
            if (chargingStationsService.loading.value) {
                location.stationId?.let { id ->
                    chargingStationsService.locationCache[id] = distanceValue
                }
                formatted
            } else {
                // Either location permission gives the approximate prefix; with neither, the known
                // distance is hidden and the unknown symbol is shown with R.string.unit_kilometer
                // instead of kilometerUnit().
                val context = resourcesProvider.applicationContext()
                val hasFineLocationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                val hasCoarseLocationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                if (hasFineLocationPermission || hasCoarseLocationPermission) {
                    String.format(
                        resourcesProvider.getString(R.string.charge_map_details_header_availability_distance_prefix_approximate),
                        formatted
                    )
                } else {
                    resourcesProvider.getFormattedString(
                        R.string.prefix_unknown_symbol,
                        resourcesProvider.getString(R.string.unit_kilometer)
                    )
                }
            }
        } else {
            // Reached for a missing or zero preview distance.
            resourcesProvider.getFormattedString(R.string.prefix_unknown_symbol, unitConverter.kilometerUnit())
        }
    }

    /**
     * Fetches recommendations for the visible map region and, when they arrive, replaces
     * _stationsFlow and re-sorts with the current sort type.
     */
    fun requestRecommendations() {
        val filter = getCurrentFilterUseCase.filterManager.getFilter()
        // The minimum power is applied to the filter before that same filter goes into the
        // request.
        filterRepository.applyMinPower(filter)

        // try to get bounding area of the map, we don't care if it returns null
        val latLngBounds = mapManager.googleMap?.projection?.visibleRegion?.latLngBounds

        // prefer the last known user location, fall back to the saved map location
        val hasLastLocation = LocationHolder.lastLocation != null
        // Unlike selectStation, a missing origin stays null here and is passed on as null.
        val originLatitude = if (hasLastLocation) {
            LocationHolder.lastLocation?.latitude
        } else {
            mapManager.savedLocation?.latitude
        }
        val originLongitude = if (hasLastLocation) {
            LocationHolder.lastLocation?.longitude
        } else {
            mapManager.savedLocation?.longitude
        }

        // Arguments are southwest latitude and longitude, northeast latitude and longitude,
        // origin, then filter; without map bounds the four corner values are null.
        @Suppress("MagicNumber")
        val request = RecommendationRequest(
            latLngBounds?.southwest?.latitude,
            latLngBounds?.southwest?.longitude,
            latLngBounds?.northeast?.latitude,
            latLngBounds?.northeast?.longitude,
            originLatitude,
            originLongitude,
            filter
        )

        // set loading because we are loading recommendations
        _uiStateFlow.update {
            // Loading stays true until sortStations or setSelectedStation resets it.
            it.copy(
                isLoading = true
            )
        }

        // fetchRecommendations suspends; the following sortStations clears isLoading, builds the
        // rows and logs a sort event.
        viewModelScope.launch {
            val stations = chargingStationsService.fetchRecommendations(request)
            _stationsFlow.value = stations
            // The displayed items are built in the chosen order (as the recommendation loader,
            // ViewModelLoadCoroutine, does).
            sortStations(_uiStateFlow.value.sort)
        }
    }

    /**
     * Every run of the timed job sends its fetched stations as a LocationsLoaded event and leaves
     * _stationsFlow and uiStateFlow untouched.
     */
    fun startPeriodicRefresh() {
        // Runs only while the store's loading flag is true; stopTracking clears it.
        if (!chargingStationsService.loading.value) return

        // The filter is read once here, and every later run reuses this same object.
        val filter = getCurrentFilterUseCase.filterManager.getFilter()
        filterRepository.applyMinPower(filter)

        // The previous job is cancelled first, so this method keeps at most one timed job.
        refreshJob?.cancel()

        val job = EvveViaUtils.launchTimed(viewModelScope, 60000L, false) {
            // Each run requests the stations of the map's current view; nothing while the map is not ready.
            val it = mapManager.googleMap?.projection?.visibleRegion?.latLngBounds ?: return@launchTimed

            // Here the origin is the center of the visible bounds, not the user's or saved
            // location.
            @Suppress("MagicNumber")
            val request = RecommendationRequest(
                it.southwest.latitude,
                it.southwest.longitude,
                it.northeast.latitude,
                it.northeast.longitude,
                it.center.latitude,
                it.center.longitude,
                filter
            )

            // Launched on viewModelScope rather than as a child of the timed job, so cancelling
            // refreshJob does not cancel a fetch that has already started.
            viewModelScope.launch {
                val stations =
                    chargingStationsService.fetchRecommendations(request)
                // send suspends until an eventFlow collector receives it; clearPreselected is
                // false on every periodic batch.
                eventChannel.send(LocationsLoaded(stations, clearPreselected = false))
            }
        }
        // The job is started explicitly and then stored, so stopTracking and the next call can
        // cancel it.
        job.start()
        refreshJob = job
    }

    /**
     * Shows the list's spinner until sortStations or setSelectedStation delivers stations.
     */
    fun showLoading() {
        _uiStateFlow.update { it.copy(isLoading = true) }
    }

    /**
     * Shows one station as the only row without touching _stationsFlow, so selectStation still
     * looks IDs up in the fetched list; nearestDistance keeps its value from the last sort.
     */
    fun setSelectedStation(location: Location2) {
        selectedStation = location
        _uiStateFlow.update {
            it.copy(
                locations = listOf(location.toListItem()),
                isLoading = false,
            )
        }
    }

    /**
     * Orders the raw stations, writes them back, rebuilds every row, clears isLoading and logs the
     * chosen sort type.
     */
    fun sortStations(selection: RecommendationType) {
        // Computed before sorting; the minimum does not depend on order.
        nearestDistance = findNearestDistance()
        val sorted = when (selection) {
            // BY_PRICE orders by getPowerInKw ascending; compareBy places null keys first, and
            // sortedWith is stable, so equal keys keep their fetched order.
            RecommendationType.BY_PRICE -> _stationsFlow.value.sortedWith(
                compareBy { it.getPowerInKw() }
            )

            // Nulls come first here too: distances 5.0, null, 1.2 sort to null, 1.2, 5.0.
            RecommendationType.BY_DISTANCE -> _stationsFlow.value.sortedWith(
                compareBy { it.locationPin?.locationPreview?.myDistanceToInKm }
            )
        }
        // Writing back keeps _stationsFlow indices equal to the row indices published below.
        _stationsFlow.value = sorted

        // Each row calls formatDistance, which can write locationCache while the loading flag is
        // true.
        val items = sorted.map { location -> location.toListItem() }
        _uiStateFlow.update {
            it.copy(
                sort = selection,
                isLoading = false,
                locations = items,
            )
        }

        val tracking = when (selection) {
            RecommendationType.BY_PRICE -> "price"
            RecommendationType.BY_DISTANCE -> "distance"
        }

        // Logged on every call, including the automatic one after each fetch in
        // requestRecommendations.
        val params = MiscUtils.singleStringBundle("sortby", tracking)
        val provider = AnalyticsProvider.FIREBASE
        provider.service.logEvent(params, "sort")
        Tracking.recordEvent("sort", provider, params)
    }

    /**
     * Maps one station to a list row; a missing stationId becomes the string "null", and missing
     * power, price or charge-point counts become empty values.
     */
    private fun Location2.toListItem(): UiState {
        val station = this
        val stationPreview = station.getLocationPreview()
        val physicalLocation = station.locationPin
        // Broader than isEnbw below: the pin or cluster flag also counts, and this wider value is
        // only used for price formatting.
        val isEnbwServedStation = stationPreview?.operatorType == ChargingOperator.ENBW
                || physicalLocation?.shouldBeTreatedLikeEnBW == true
                || station.locationCluster?.shouldBeTreatedLikeEnBW == true

        // isBestPrice needs the price per kWh in cents to equal nearestDistance exactly, a current
        // profile with hasTariff, and the loading flag set.
        return UiState(
            stationId = station.stationId.toString(),
            isEnbw = stationPreview?.operatorType == ChargingOperator.ENBW,
            stationTitle = when {
                stationPreview != null -> {
                    val isEnbwOperator = stationPreview.operatorType == ChargingOperator.ENBW
                    // At 50 kW or more a ChargingOperator.ENBW station gets the fast-charge title,
                    // e.g. 150 kW does and 22 kW gets an empty title.
                    val isMaxPowerFastChargingAndIsProvidedByEnbw =
                        (stationPreview.maxPowerInKw ?: 0.0) >= 50 && isEnbwOperator
                    when {
                        isMaxPowerFastChargingAndIsProvidedByEnbw -> resourcesProvider.getString(R.string.charge_station_header_enbw_fast_charge_title)
                        isEnbwOperator -> ""
                        else -> stationPreview.operatorName
                    }
                }

                else -> null
            },
            maxPowerText = stationPreview?.maxPowerInKw?.let { power ->
                val label = SpannableString(
                    String.format(
                        resourcesProvider.getString(R.string.charge_map_charge_stations_list_item_max_power_prefix),
                        unitConverter.formatKilowatt(power)
                    )
                )
                // color the given text segments inside the label
                val segments = ArrayList<ColoredTextSegment>()
                val text = label.toString()
                for (segment in segments) {
                    val start = text.indexOf(segment.text)
                    val end = segment.text.length + start
                    if (start >= 0) {
                        try {
                            segment.colorSpan?.let { span ->
                                label.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                        } catch (e: Exception) {
                            Timber.e(e, "Could not set spannableString correctly.")
                        }
                    }
                }
                label
            } ?: SpannableString(""),
            availableChargePoints = Pair(
                physicalLocation?.availableChargePointCount?.toString().orEmpty(),
                physicalLocation?.allChargePointCount?.toString(),
            ),
            distance = formatDistance(station),
            address = stationPreview?.address,
            price = stationPreview?.price?.let { price ->
                formatVariablePriceRange(
                    price,
                    unitConverter,
                    resourcesProvider,
                    profileProvider,
                    isEnbwServedStation,
                )
            } ?: "",
            isPriceReductionActive = stationPreview?.price?.isPriceReductionActive ?: false,
            plugTypes = stationPreview?.flattenedIxvaVel ?: emptyList(),
            lat = stationPreview?.location?.latitude,
            lon = stationPreview?.location?.longitude,
            isBestPrice = (stationPreview?.price?.pricePerKwhInCent == nearestDistance) && profileProvider.currentProfile != null && profileProvider.currentProfile?.hasTariff == true && chargingStationsService.loading.value,
            pointOfInterests = station.getLocationPreview()?.pointOfInterestCategories ?: emptyList(),
        )
    }
}
