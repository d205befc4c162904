package com.bravara.lib.mobile_ui.finder

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.location.Location
import android.location.LocationListener
import android.view.View
import app.checkout.ObservePaymentStatusUseCase
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.finder.FinderEvent
import app.bridge2.DelegatingAdapter
import app.bridge.DelegateHolder
import app.filter.FilterStateUseCase
import app.charge.ChargingLocationSelector
import app.charge.ChargingLocationsStore
import app.charge.NearbyStationLoader
import app.chargingstations.ChargingStationsFunction
import app.chargingstations.FavoritesFunction
import app.chargingstations.model.FavouriteStationsRequest
import app.chargingstations.model.LocationSearchResult
import app.config.MobileAppConfig
import app.connection.LoginState
import app.connection.LoginSupport
import app.flow6.LocationPermissionUseCase
import app.events3.EventBus
import app.filter.control.FilterManagerHolder
import app.filter.control.FilterPowerSetter
import app.filter.control.FilterSelectionApplier
import app.finder.ChangeRouteModeEvent
import app.finder.FinderCoroutine
import app.finder.MapStateChangedEvent
import app.finder.ResetSearchEvent
import app.finder.SearchClosedEvent
import app.finder.SearchOpenEvent
import app.reference.SearchIntention
import app.finder.GetStationsAlongTheRoute
import app.finder.FinderLoadingFailedEvent
import banner.BrandedTelvoVanSwitchUseCase
import app.base.LoadState
import app.base.LocationSettingsChecker
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import airship.widget.AirshipWidget
import app.messages.MessageInbox
import charging.ChargingDataFlow
import app.core2.WrappedValue
import app.reference.FragmentListeners
import app.config2.RemoteConfig
import app.flow4.ColorSkinUseCases
import theme.ThemeUseCase
import app.chargingstations.model.Location2
import app.ui5.ColorSkinViewModel
import app.ui6.FollowState
import app.session2.ThemeStore
import com.bravara.ev.R
import com.bravara.lib.domain.chargingstations.model.LocationRequest
import com.bravara.lib.domain.commons.filtering.Filter
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import usecase.FilterFlags

@Suppress("LongParameterList", "TooManyFunctions")
class FinderViewModel(
    val applicationContext: Context,
    configUseCase: WrappedValue,
    val navigator: DelegateHolder,
    val chargingStationsService: ChargingLocationsStore,
    val routeService: NearbyStationLoader,
    val favoritesService: ChargingLocationSelector,
    val analyticsTracker: FavoritesFunction,
    val userSession: ChargingStationsFunction,
    dataUpdatesFlow: ChargingDataFlow,
    val stationFilterUseCase: ThemeUseCase,
    val mapSettingsUseCase: ThemeUseCase,
    val ixvaVelRepository: DelegatingAdapter,
    val getCurrentFilterUseCase: FilterManagerHolder,
    val setFilterUseCase: FilterPowerSetter,
    val applyFilterUseCase: FilterSelectionApplier,
    val bridge: FilterStateUseCase,
    val networkUseCase: LocationPermissionUseCase,
    mapStateSource: ObservePaymentStatusUseCase,
    val mapSettings: BrandedTelvoVanSwitchUseCase,
    mobAppFeatureProvider: WrappedValue,
    val drawerController: EventBus,
    colorSkinUseCases: ColorSkinUseCases,
) : ColorSkinViewModel(colorSkinUseCases) {

    var previousLocation: Location? = null
    var lastBounds: LatLngBounds? = null
    var isToastVisible: Boolean = false

    val scrollStateLocationListVisible = ObservableBoolean(false)
    /**
     * Starts visible only when location permission is missing. setLoadingState re-checks this
     * after each load.
     */
    val scrollStateLocatePermissionNotGrantedVisible =
        ObservableBoolean(!networkUseCase.isLocationPermissionGranted())
    val scrollStateNotAvailableStationsVisible = ObservableInt(View.GONE)
    val scrollStateClDetailsVisible = ObservableInt(View.GONE)
    val searchBoxInputField = ObservableField("")
    val listButtonVisible = ObservableBoolean(false)
    val activeFilterCount = ObservableInt(0)
    val showMapBtnVisible = ObservableBoolean(false)
    val followState = ObservableField(FollowState.DEFAULT_STATE)

    /**
     * Whether the user's position is being fetched after the locate button (LocateUserEvent): the
     * route planning bar then shows its progress instead of the button. The next fix ends it, and so
     * does leaving follow mode (a denied permission or a map gesture).
     */
    @JvmField val locating = ObservableBoolean(false)

    /**
     * The locate button's icon by follow state, as the sidebar's location button shows it, tinted
     * with the theme's icon colour like the filter icon.
     */
    @JvmField val locationIcon = object : ObservableField<Drawable?>(followState) {
        override fun get(): Drawable? = applicationContext.getDrawable(
            when (followState.get()) {
                FollowState.FOLLOW_STATE -> R.drawable.ic24_gps_fixed
                FollowState.TILTED_FOLLOW_STATE -> R.drawable.ic_explore
                else -> R.drawable.ic24_gps
            }
        )?.apply {
            val color = ThemeStore.current()?.colors()?.tint()
            color?.let { mutate().setColorFilter(it, PorterDuff.Mode.SRC_IN) }
        }
    }

    val filterBtnVisibility = ObservableInt()

    // Fails fast if the config is not a MobileAppConfig; the flag itself is always on.
    val isFeatureEnabled: Boolean = (configUseCase.target as MobileAppConfig).let { true }
    var currentZoom = 9.0f
    var displayMode = 1

    val bgColorHeaderSearch = ObservableField(
        applicationContext.getDrawable(R.drawable.ic24_filter)?.apply {
            val color = ThemeStore.current()?.colors()?.tint()
            color?.let { mutate().setColorFilter(it, PorterDuff.Mode.SRC_IN) }
        }
    )

    /**
     * Eagerly starts collecting at construction, without waiting for a subscriber. The value is an
     * empty list until the first emission.
     */
    val chargingStations = FilterFlags.observeValue(dataUpdatesFlow).onEach { setLoadingState(LoadState.COMPLETED) }
        .map { state -> (state as List<Location2>?) ?: emptyList() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val refreshButtonState = ObservableBoolean(false)
    val refreshButtonVisibility = MutableStateFlow(false)
    val showRefreshButton = refreshButtonVisibility.asStateFlow()

    /**
     * The user's last known position: the search screen gets it as its "location" argument, and
     * the favourites are sorted by distance from it.
     */
    val myLocation: Location?
        get() = previousLocation

    /**
     * Registered in ScreenCallbacks while the finder is resumed: each new position becomes the
     * reference point of the next station and favourites requests.
     */
    val locationListener = LocationListener { location ->
        previousLocation = location
        locating.set(false)
    }

    /** The locate button: follow mode starts the location updates; the next fix ends locating. */
    fun locateUser() {
        locating.set(true)
        setFollowState(FollowState.FOLLOW_STATE)
    }

    /**
     * The loading state of the route drawn on the map (selection or planning route).
     */
    val routeLoadingState = ObservableField(LoadState.COMPLETED)

    fun setRouteLoadingState(state: LoadState) {
        routeLoadingState.set(state)
    }

    fun setFollowState(state: FollowState) {
        followState.set(state)
        if (state == FollowState.DEFAULT_STATE) locating.set(false)
        sendEvent(MapStateChangedEvent(state, false))
    }

    /**
     * Pads and stores the bounds and keeps one side when they cross the antimeridian. It then
     * loads stations for that area unless a load is running. The currentZoom parameter shadows the
     * property, which this method never updates.
     */
    fun loadChargingStations(mapBounds: LatLngBounds?, currentZoom: Float) {
        var rectBounds = mapBounds

        if (mapBounds != null) {
            // Below zoom 9 the bounds are stored unpadded.
            if (!(currentZoom < 9.0f)) {
                // Pad the visible area on every side by its height, converted to degrees at the equator
                val northEast = Location("helper_location_1")
                northEast.latitude = mapBounds.northeast.latitude
                northEast.longitude = mapBounds.northeast.longitude
                val southEast = Location("helper_location_2")
                southEast.latitude = mapBounds.southwest.latitude
                southEast.longitude = mapBounds.northeast.longitude
                // This is the height of the visible area in meters, because both points share the
                // east longitude.
                val padding = (northEast.distanceTo(southEast) * 1.0f).toDouble()

                val origin = Location("zero")
                var longitudePadding = 0.0
                origin.latitude = 0.0
                origin.latitude = 0.0
                val oneDegreeLatitude = Location("lat")
                oneDegreeLatitude.latitude = 1.0
                oneDegreeLatitude.longitude = 0.0
                val oneDegreeLongitude = Location("lng")
                oneDegreeLongitude.latitude = 0.0
                oneDegreeLongitude.longitude = 1.0
                // Both values are about 111 km at the equator. Example: a view 10 km tall gets
                // 10000 / ~111000 ≈ 0.09° added on each side, in latitude and longitude alike.
                val metersPerDegreeLatitude = origin.distanceTo(oneDegreeLatitude).toDouble()
                val metersPerDegreeLongitude = origin.distanceTo(oneDegreeLongitude).toDouble()

                val latitudePadding = if (padding == 0.0 || metersPerDegreeLatitude == 0.0) {
                    0.0
                } else {
                    padding / metersPerDegreeLatitude
                }
                if (padding != 0.0 && metersPerDegreeLongitude != 0.0) {
                    longitudePadding = padding / metersPerDegreeLongitude
                }

                val south = mapBounds.southwest.latitude - latitudePadding
                val west = mapBounds.southwest.longitude - longitudePadding
                val north = mapBounds.northeast.latitude + latitudePadding
                val east = mapBounds.northeast.longitude + longitudePadding
                rectBounds = LatLngBounds(
                    LatLng(if (south < -90.0) -90.0 else south, if (west < -180.0) -180.0 else west),
                    LatLng(if (north > 89.99) 89.99 else north, if (east > 179.99) 179.99 else east)
                )
            }
            lastBounds = rectBounds
        }

        // A null mapBounds reuses the stored area. With none stored yet, nothing is loaded.
        rectBounds = lastBounds
        if (rectBounds == null) return

        val splitBounds = fun(bigRect: LatLngBounds): List<LatLngBounds> {
            val rectangles = ArrayList<LatLngBounds>()
            // A northeast longitude below the southwest one means the box crosses the
            // antimeridian. It is then split into a part ending at 179.99 and a part starting at
            // -180. Otherwise the list stays empty and the bounds are used unchanged.
            if (bigRect.northeast.longitude < bigRect.southwest.longitude) {
                rectangles.add(
                    LatLngBounds(
                        LatLng(bigRect.southwest.latitude, bigRect.southwest.longitude),
                        LatLng(bigRect.northeast.latitude, 179.99)
                    )
                )
                rectangles.add(
                    LatLngBounds(
                        LatLng(bigRect.southwest.latitude, -180.0),
                        LatLng(bigRect.northeast.latitude, bigRect.northeast.longitude)
                    )
                )
            }
            return rectangles
        }

        val rectanglesList = splitBounds(rectBounds)

        if (rectanglesList.isNotEmpty()) {
            // Only one half is requested: the one containing the center, otherwise the second.
            if (rectanglesList[0].contains(rectBounds.center)) {
                rectBounds = rectanglesList[0]
            } else {
                if (rectanglesList.size > 1) {
                    rectBounds = rectanglesList[1]
                }
            }
        }

        val locale = (navigator.target as RemoteConfig).finderClusterDensity
        val chargingFilter: Filter = getCurrentFilterUseCase.filterManager.getFilter()
        setFilterUseCase.applyMinPower(chargingFilter)

        // Stored before the loading check, so a skipped call still moves lastBounds to the chosen
        // half.
        lastBounds = rectBounds

        // A call made while a load is running is dropped, not queued. It leaves the loading state
        // unchanged.
        if (chargingStationsService.loading.value) return

        setLoadingState(LoadState.LOADING)
        val selectedOperatorList = chargingFilter.operators

        // A null selection goes into the request unchanged. Only an empty selection gives an empty
        // result without a request.
        if (selectedOperatorList != null && selectedOperatorList.isEmpty()) {
            chargingStationsService.publishLocations(LocationSearchResult(emptyList(), emptyList()))
            setLoadingState(LoadState.COMPLETED)
            return
        }

        // With an active route that has both ends, stations along it are requested through an
        // event instead of the area query.
        if (routeService.loadingFlow.value && routeService.lastPosition != null && routeService.cameraTarget != null) {
            sendEvent(
                GetStationsAlongTheRoute(
                    currentZoom,
                    rectBounds,
                    locale,
                    chargingFilter
                )
            )
            return
        }

        val request = LocationRequest(
            rectBounds.southwest.latitude,
            rectBounds.southwest.longitude,
            rectBounds.northeast.latitude,
            rectBounds.northeast.longitude,
            previousLocation?.latitude,
            previousLocation?.longitude,
            chargingFilter,
            locale,
            currentZoom
        )

        viewModelScope.launch {
            // The fetch runs here, and the outcome is then applied on the main thread: a failed
            // load marks loading failed and sends a failure event, any other counts as completed.
            val outcome = runCatching { chargingStationsService.fetchChargingLocations(request) }
            withContext(Dispatchers.Main) {
                if (outcome.isFailure) {
                    setLoadingState(LoadState.FAILED)
                    sendEvent(FinderLoadingFailedEvent())
                } else {
                    setLoadingState(LoadState.COMPLETED)
                }
            }
        }
    }

    /**
     * Retrieves data from the favorites service.
     */
    fun loadFavorites() {
        // Logged-out users get an empty favorites list with no request and no loading state
        // change.
        if (LoginSupport.sharedState.loginState == LoginState.NOT_LOGGED_IN) {
            favoritesService.replaceLocations(emptyList())
            return
        }

        // During an active route, the route start is the reference point instead of the last
        // location. The route start may be null.
        val latitude = if (routeService.loadingFlow.value) {
            routeService.lastPosition?.latitude
        } else {
            previousLocation?.latitude
        }

        val longitude = if (routeService.loadingFlow.value) {
            routeService.lastPosition?.longitude
        } else {
            previousLocation?.longitude
        }

        setLoadingState(LoadState.LOADING)

        val request = FavouriteStationsRequest(latitude, longitude)
        viewModelScope.launch { favoritesService.loadNearby(request) }
    }

    /*
       Resets the search box input field and reloads
       the stations for the last bounds and zoom.
    */
    fun clearSearch() {
        sendEvent(ResetSearchEvent)
        searchBoxInputField.set("")
        FragmentListeners.selectedLocation = null

        // The reload uses the stored bounds and zoom. With no stored bounds, nothing is loaded.
        loadChargingStations(lastBounds, currentZoom)
        sendEvent(SearchClosedEvent)

        sendEvent(ChangeRouteModeEvent(false))
    }

    fun updateFilterIcon() {
        bgColorHeaderSearch.set(
            applicationContext.getDrawable(R.drawable.ic24_filter)?.apply {
                val color = ThemeStore.current()?.colors()?.tint()
                color?.let { mutate().setColorFilter(it, PorterDuff.Mode.SRC_IN) }
            }
        )
    }

    /**
     * The "search this area" button: the stations of the stored bounds are loaded again and the
     * button hides.
     */
    fun refresh() {
        refreshButtonVisibility.value = false
        loadChargingStations(lastBounds, currentZoom)
    }

    /**
     * Opens the search screen with the text of the search box, to find a place on the map.
     */
    fun openSearch() {
        sendEvent(SearchOpenEvent(searchBoxInputField.get(), SearchIntention.FIND_PLACE))
    }

    /**
     * The map is ready: the stations of the stored bounds are loaded (nothing before the first
     * camera move stored them).
     */
    fun onMapReady() {
        loadChargingStations(lastBounds, currentZoom)
    }

    /**
     * Keeps the camera's zoom for the next station load; the bearing only turns the map.
     */
    fun onZoomChanged(zoom: Double, bearing: Float) {
        currentZoom = zoom.toFloat()
    }

    /**
     * Whether the branded partner switch (migration) banner applies to the logged-in user, as the
     * main banner's lookup reports it.
     */
    val isRefreshing = ObservableBoolean(false)

    /** Whether the user's data (the favourites) was loaded since the session last changed. */
    var dataLoaded = false

    /** The stations kept for the user's lists; emptied when the session is invalidated. */
    val cachedItems = MutableLiveData<List<Location2>>(emptyList())

    /**
     * Loads the user's data once per session (the finder calls it on every resume): the
     * favourites around the user.
     */
    suspend fun refreshUserData() {
        if (dataLoaded) return
        dataLoaded = true
        loadFavorites()
    }

    /**
     * The background colour of the bottom sheets (the theme's surface colour); the binding reads
     * it, and selectedTabIndex is the tab the sheet shows.
     */
    @JvmField val bottomSheetVisibility = ObservableInt()
    var selectedTabIndex = 0

    /**
     * The map controls' background colour (the theme's surface, as the sheets') and the selected
     * power preset (filter position) of the preset button; the finder's binding reads both.
     */
    @JvmField val filterIcon = ObservableInt()
    val locationButtonVisibility = ObservableInt(0)

    /** Whether the device is offline, checked on every filter change (the binding shows a hint). */
    @JvmField val isOffline = ObservableBoolean(false)

    /**
     * Whether the search box holds a searched text: the toolbar then shows the back button (which
     * clears the search) instead of the menu button.
     */
    @JvmField val isSearchFocused = object : ObservableBoolean(searchBoxInputField) {
        override fun get(): Boolean = !searchBoxInputField.get().isNullOrEmpty()
    }

    /** The message centre's inbox behind the toolbar's menu button (its unread indicator). */
    @JvmField val clusterManager = AirshipWidget(applicationContext, MessageInbox(), viewModelScope)

    /** The route summary shown over the map: whether it is visible, its length and duration. */
    val routeDetailsVisible = ObservableBoolean(false)
    val routeTotalDistance = ObservableField<Int?>()
    val routeTotalTime = ObservableField<Int?>()

    fun showRouteDetails(isVisible: Boolean, totalDistance: Int?, totalTime: Int?) {
        routeDetailsVisible.set(isVisible)
        routeTotalDistance.set(totalDistance)
        routeTotalTime.set(totalTime)
    }

    /**
     * Whether the hint about the stations along the route is shown; closing it hides it.
     */
    val showStationsAlongRouteMessage = MutableStateFlow(false)

    /**
     * LOADING shows the list and hides the permission notice. COMPLETED and FAILED hide the list
     * and show the notice only when location permission is missing.
     */
    fun setLoadingState(loadingState: LoadState) {
        when (loadingState) {
            LoadState.LOADING -> {
                scrollStateLocationListVisible.set(true)
                scrollStateLocatePermissionNotGrantedVisible.set(false)
            }
            LoadState.COMPLETED, LoadState.FAILED -> {
                scrollStateLocationListVisible.set(false)
                scrollStateLocatePermissionNotGrantedVisible.set(!networkUseCase.isLocationPermissionGranted())
            }
        }
    }

    // Runs after every property above is initialised: the coroutines it starts on Main.immediate read them.
    init {
        // Follow mode is the initial state only when location services are on.
        if (LocationSettingsChecker.isLocationEnabled(applicationContext)) {
            followState.set(FollowState.FOLLOW_STATE)
        }

        viewModelScope.launch { FinderCoroutine(this@FinderViewModel, 6).run() }

        updateFilterIcon()
        activeFilterCount.set(getCurrentFilterUseCase.filterManager.getFilter().activeFilterCount())

        viewModelScope.launch { FinderCoroutine(this@FinderViewModel, 0).run() }
        viewModelScope.launch { FinderCoroutine(this@FinderViewModel, 1).run() }
    }
}
