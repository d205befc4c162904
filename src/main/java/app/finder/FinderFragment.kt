/*
 * Runs the charging-station map screen. onCreate hands the injected map manager its settings and
 * callbacks and attaches the map fragment. onCreateView binds four sheets (favorites tabs, station
 * preview, route preview and legend) to one shared coordinator and dim layer, and onViewCreated
 * starts the flow collectors. Events from the three view models, and from onPlaceSelected, all
 * pass through handleUiEvent, which moves the camera, opens search or filters, switches follow
 * mode and drives route planning. onResume and onPause pair up the rotation sensor, the
 * ScreenCallbacks listeners and pending location updates. A station picked from the map, from the
 * favorites list or by a search reset ends up in showSearchResult, which can draw a short preview
 * route and show one-off info dialogs.
 */
package app.finder

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsProvider
import app.analytics.Tracking
import app.analytics.TrackingUtils
import app.auth.AccessEntryPoint
import app.auth.AccessNavigation
import app.base.LoadState
import com.google.android.gms.location.LocationRequest
import app.base.LocationSettingsChecker
import app.base.LocationTracker
import com.google.android.gms.location.LocationCallback
import app.base.PermissionType
import app.base.RouteRenderer
import app.bridge.DelegateHolder
import app.charge.ChargingLocationSelector
import app.charge.ChargingLocationsStore
import app.charge.NearbyStationLoader
import app.charging.stations.FavoritesTabController
import app.charging.stations.FragmentViewModel
import app.charging.stations.TabPagerAdapter
import app.charging.stations.TabSelectedListener
import app.compose.ComposeSheets
import app.coroutines3.FilterScreen
import app.sheet.BottomSheetHost
import app.config2.RemoteConfig
import app.dialog.ActionDialogFragment
import app.dialog.ButtonStyle
import app.dialog.DialogButton
import app.dialog.DialogConfig
import app.dialog.DialogType
import app.events.UiEvent
import app.gesture.PagerSlideCallback
import app.map.TabStateHolder
import app.legend.MapTypeListener
import app.map.TabSheetBehavior
import app.locationpreview2.LocationPreviewSheetCallback
import app.locationpreview3.LocationPreviewBottomSheet
import app.map2.ChargingLocationClusterItem
import app.messages.messageCenter
import app.permissions.PermissionHelper
import app.camera2.ChargingProductType
import app.collector.ColorSchemeProvider
import app.chargingstations.ChargingStationLookup
import app.search.ScreenCallbacks
import app.reference.FragmentListeners
import app.reference.SearchFragment
import app.reference.SearchIntention
import places.SelectedPlace
import app.session.SessionState
import app.preferences.PreferencesStore
import sheet.BottomSheetController
import app.sheet.SheetPageChangeListener
import app.theme.AppTheme
import profile.PaymentReminderSheet
import app.ui.binding.AbstractComposeContainerBinding
import app.ui.binding.ListItemBinding2
import app.ui.binding.MainScreenBinding
import app.ui.binding.TabPanelBinding
import app.ui6.FollowState
import com.bravara.ev.R
import app.chargingstations.model.LocationSearchResult
import app.chargingstations.model.RouteRequest
import com.bravara.lib.mobile_ui.features.map.locationpreview.LocationPreviewViewModel
import com.bravara.lib.mobile_ui.finder.FinderViewModel
import com.bravara.lib.mobile_ui.finder.bottomsheet.FinderSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.bravara.lib.mobile_ui.finder.routeplanning.RoutePlanningViewModel
import com.bravara.lib.mobile_ui.main.MainActivity
import com.bravara.lib.mobile_ui.qrcodescanner.QRScannerActivity
import com.bravara.lib.mobile_ui.views.HinterView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.urbanairship.Airship
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.chargingstations.model.Location2 as ChargingLocation

/**
 * Map screen with the charging stations, the search, the route planning and the legend sheets.
 */
@AndroidEntryPoint
class FinderFragment : ChargeMapHiltFragment(), MapTypeListener, SensorEventListener {

    /**
     * Each of these two dialog fields is set when its dialog is first shown and is never cleared
     * in this class, so the null checks in showSearchResult limit each to one showing per fragment
     * instance; favoritesDialog holds the barrier-free info dialog.
     */
    private var favoritesDialog: ActionDialogFragment? = null
    private var enbwStationDialog: ActionDialogFragment? = null
    /**
     * Holds the route-planning info dialog so its button callbacks can dismiss it;
     * ShowRoutePlanningInfoEvent does not check it before creating a new one.
     */
    private var routeInfoDialog: ActionDialogFragment? = null

    /**
     * Both are looked up once in onCreate; the listener is registered only for the tilted follow
     * state (in onResume or on MapStateChangedEvent) and unregistered in onPause and in the other
     * follow states.
     */
    private var sensorManager: SensorManager? = null
    private var rotationSensor: Sensor? = null

    /**
     * Assigned in onCreateView, so showHint, showNetworkError and every event branch that touches
     * the layout depend on the view having been created.
     */
    lateinit var binding: MainScreenBinding

    /**
     * Azimuth in degrees from the previous rotation event; onSensorChanged compares each new
     * reading against it with a 0.8-degree threshold.
     */
    private var lastAzimuth = 0.0

    /**
     * Station preview sheet, created in onCreate so that it already exists when onCreateView sets
     * it up; it shares locationPreviewViewModel with routeSheet.
     */
    private var finderSheet: LocationPreviewSheetCallback? = null

    /**
     * Second preview sheet; refreshSheet, startNearbySearch and SearchNearbyEvent use it when
     * clustering is on.
     */
    private var routeSheet: LocationPreviewBottomSheet? = null

    /**
     * Shared station store: shouldCluster switches map clustering and picks which preview sheet
     * refreshSheet expands, locations feeds the favorites tabs, and locationCache holds
     * per-station distances in kilometres.
     */
    @Inject
    lateinit var chargingStationsService: ChargingLocationsStore

    /**
     * isRouteMode chooses the origin of a preview route and hides the route sheet when it turns
     * false; lastPosition and cameraTarget hold a planned route's start and end.
     */
    @Inject
    lateinit var routeService: NearbyStationLoader

    @Inject
    lateinit var favoritesService: ChargingLocationSelector

    /**
     * Owns the GoogleMap, markers, clustering and both route renderers; onCreate fills in its
     * settings and callbacks before getMapAsync is requested.
     */
    @Inject
    lateinit var mapManager: FinderMapFragment

    @Inject
    lateinit var getPreviewForRouteUseCase: ChargingStationLookup

    @Inject
    lateinit var getRemoteConfigUseCase: RemoteConfig

    @Inject
    lateinit var getRouteColorScheme: ColorSchemeProvider

    /**
     * Preference store whose keys gate the one-off dialogs, keep the chosen map type and count
     * permission requests; onCreate also hands it to the map manager.
     */
    @Inject
    lateinit var mobCoreSettings: PreferencesStore

    /**
     * Favorites tab sheet; showSearchResult reads its isHidden state to choose the camera and
     * sheet timing.
     */
    private val searchSheetController: FavoritesTabController = FavoritesTabController()
    /**
     * Legend sheet; its TabStateHolder reports the chosen map type back through
     * onLegendMapTypeChanged.
     */
    private val legendController: TabSheetBehavior = TabSheetBehavior()

    /**
     * 4x4 buffer reused for every rotation event; getRotationMatrixFromVector fills either a 9- or
     * a 16-element array.
     */
    private val rotationMatrix = FloatArray(16)

    /**
     * Fragment-scoped view models; each one's eventToUI stream is routed to handleUiEvent while
     * the view exists.
     */
    val finderViewModel: FinderViewModel by viewModels()

    val routePlanningViewModel: RoutePlanningViewModel by viewModels()

    val locationPreviewViewModel: LocationPreviewViewModel by viewModels()

    /**
     * Shows a 2.5-second error hint right away; the isAdded guard skips it once the fragment has
     * left its activity, because getString needs an attached context.
     */
    fun showNetworkError() {
        if (isAdded) {
            val hinter = binding.hinterView
            hinter.show(
                HinterView.HintType.ERROR,
                getString(R.string.error_network_no_connection_message),
                0,
                HinterView.Priority.IMMEDIATE,
                2500,
                null,
            )
        }
    }

    /**
     * The map calls this with false on a plain click and with true when a route is deselected or
     * cleared; only true drops the selection and its preview route and toggles the route options,
     * while both cases clear unknownLocation.
     */
    fun onSellaTorChanged(isRouteModeActive: Boolean) {
        TrackingUtils.trackScreenView("sellaTor")
        if (isRouteModeActive) {
            val map = mapManager
            map.clearSelection()
            map.selectionRoute.clear()
            routePlanningViewModel.toggleOptions()
        }
        chargingStationsService.unknownLocation = null
    }

    /**
     * Starts the nearby search. If location settings are off it only starts LocationTracker
     * updates and returns; with a null context the check yields null rather than false, so that
     * branch is skipped.
     */
    fun startNearbySearch() {
        val context = context
        if (context?.let { LocationSettingsChecker.isLocationEnabled(it) } == false) {
            val activityContext: Context = requireActivity()
            val tracker = LocationTracker.getInstance(activityContext.applicationContext)
            tracker.startLocationUpdates(requireActivity())
            return
        }
        // Without a known position the nearby search needs at least one location permission
        if (ScreenCallbacks.lastLocation == null) {
            // The search stops here only when there is no last location and both fine and coarse
            // location are denied; the request is made with both rationale flags on.
            val host = requireActivity()
            if (ContextCompat.checkSelfPermission(host, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(host, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
            ) {
                requestLocationPermission(rationaleOptional = true, showRationale = true)
                return
            }
        }
        // Turns clustering on; the collector in onCreateView passes this to the map, and
        // refreshSheet then works on the route sheet.
        chargingStationsService.shouldCluster.tryEmit(true)
        routeSheet?.showPeekSheet()
        routePlanningViewModel.caretState.set(false)
    }

    /**
     * Selects a station: moves the camera, fills and expands the preview sheet, may draw a short
     * route to it, and may show the fast-charger and barrier-free info dialogs. Map taps pass
     * itemAlreadySelected as true, while the favorites list and a search reset pass false; the
     * value goes on to showLocation.
     */
    fun showSearchResult(location: ChargingLocation, itemAlreadySelected: Boolean) {
        finderViewModel.setFollowState(FollowState.DEFAULT_STATE)

        val controller = searchSheetController
        // Must be read before controller.hide(true) below, which changes the controller's closed
        // state. True only when both the favorites sheet and the preview sheet were already
        // closed.
        val wasClosed = controller.isHidden && finderSheet?.isHidden == true
        controller.hide(true)

        // Camera animation length. It is 0 ms when the preview sheet's behavior is collapsed,
        // 600 ms when a sheet was still open, and 300 ms when both were closed.
        val animDuration = if ((finderSheet?.sheet as FinderSheetBehavior<*>?)?.state == BottomSheetBehavior.STATE_COLLAPSED) {
            0L
        } else if (!wasClosed) {
            600L
        } else {
            300L
        }

        mapManager.showLocation(location, animDuration, itemAlreadySelected)

        finderSheet?.let { sheet ->
            if ((sheet.sheet as FinderSheetBehavior<*>?)?.state == BottomSheetBehavior.STATE_COLLAPSED) {
                sheet.hide(false)
            }
            // Example: with a sheet open before the call, wasClosed is false, so the camera
            // animates for 600 ms (0 ms if the preview was collapsed) and expansion waits 300 ms;
            // with both sheets closed, 300 ms and no wait.
            val delay = if (!wasClosed) 300L else 0L
            (sheet.sheet as FinderSheetBehavior<*>?)?.setPeekHeight(sheet.defaultPeekHeight)
            // The expansion runs on the container's message queue; if sheetState or its container
            // is null, the sheet is not expanded.
            sheet.sheetState?.container?.postDelayed({ BottomSheetController.expandSheet(sheet) }, delay)
            sheet.viewModel.setSelectedStation(location)
        }

        // A preview route needs the station's coordinates and a ready GoogleMap; without either,
        // this block does nothing.
        location.getLocationPreview()?.location?.let { coordinates ->
            val destination = LatLng(coordinates.latitude, coordinates.longitude)
            val map = mapManager
            val isRouteMode = routeService.isRouteMode.value
            val scope = lifecycleScope
            val googleMap = map.googleMap
            if (googleMap != null) {
                // In route mode the preview starts at the planned route's origin, otherwise at the
                // last stored user location.
                val origin = if (isRouteMode) {
                    map.planningRoute.origin
                } else {
                    map.mobCoreSettings.getLastLocation()
                }
                // Outside route mode the my-location layer must be on; a null origin skips the
                // preview in both modes.
                if ((googleMap.isMyLocationEnabled || isRouteMode) && origin != null) {
                    // These Location objects carry only coordinates, so that distanceTo can give
                    // the straight-line distance in metres.
                    val target = Location("")
                    target.latitude = destination.latitude
                    target.longitude = destination.longitude
                    val start = Location("")
                    start.latitude = origin.latitude
                    start.longitude = origin.longitude
                    // Example: 4500 m gives 4.5 km, which is previewed with a maximum of 5.0 but
                    // not with 4.0; a maximum of 0 or below turns previews off.
                    val distanceKm = (start.distanceTo(target) / 1000.0f).toDouble()
                    val maxDistance = map.maxPreviewRouteDistance
                    // Only short routes are previewed for a selected station
                    if (maxDistance > 0.0 && distanceKm <= maxDistance) {
                        // Tagged as the selection route, separate from the planning route that
                        // ShowRouteEvent draws; loading is reported before drawing starts.
                        val renderer = RouteRenderer("selection_route", origin, destination, map)
                        map.onMapShowRouteLoading(LoadState.LOADING)
                        // drawRoute runs in the fragment's lifecycleScope, so it is cancelled when
                        // the fragment is destroyed.
                        scope.launch { map.drawRoute(renderer, isRouteMode) }
                    }
                }
            }
        }

        // Fast-charger info is shown only with a host activity, only if this fragment has not
        // built that dialog yet, and only while its preference is true; either button sets the
        // preference to false.
        if (location.isPreferredFastCharger()
            && activity != null
            && enbwStationDialog == null
            && mobCoreSettings.getPreferences().getBoolean("k_show_ENBW_charge_station_warning", true)
            && activity != null
        ) {
            TrackingUtils.trackScreenView("popUp_EnBWFastCharging")
            val type = DialogType.DECISION
            val dialog = ActionDialogFragment()
            // Whether the dialog can be cancelled comes from the DECISION dialog type.
            dialog.cancellable = type.isCancellable
            val config = DialogConfig(type)
            config.title = getString(R.string.charge_map_dialog_enbw_station_info_message_title)
            config.styledMessage = SpannableString(
                getString(R.string.charge_map_dialog_enbw_station_info_message_description)
            )
            config.iconRes = R.drawable.enbw_charge_station
            val okStyle = ButtonStyle.DEFAULT
            val cancelText = getString(R.string.charge_map_dialog_enbw_station_info_message_action_cancel)
            // Buttons go into the config's map keyed by their label text; the last argument is a
            // string identifier carried with each button.
            config.buttons[cancelText] = DialogButton({ onDisplayEnbwChargeStationDialogCancelled() }, ButtonStyle.WEAK, "charge_map.dialog.enbw_station.info_message.action.cancel")
            val okText = getString(R.string.charge_map_dialog_enbw_station_info_message_action_accept)
            config.buttons[okText] = DialogButton(
                { onDisplayEnbwChargeStationDialogConfirmed() },
                okStyle,
                "charge_map.dialog.enbw_station.info_message.action.accept",
            )
            dialog.config = config
            enbwStationDialog = dialog
            // The tag tells this dialog apart from the barrier-free and route-info dialogs.
            dialog.show(requireActivity(), "dlgENBWPriceStation")
        }
        // Barrier-free info works the same way for stations whose pin marks handicapped access,
        // with its own preference key; it is stored in favoritesDialog, which its callbacks
        // dismiss.
        if (location.locationPin?.handicappedAccessible == true
            && activity != null
            && favoritesDialog == null
            && mobCoreSettings.getPreferences().getBoolean("k_show_barrier_free", true)
            && activity != null
        ) {
            TrackingUtils.trackScreenView("popUp_barrierReduced")
            val type = DialogType.DECISION
            val dialog = ActionDialogFragment()
            dialog.cancellable = type.isCancellable
            val config = DialogConfig(type)
            config.title = getString(R.string.charge_map_dialog_barrier_free_info_message_title)
            config.styledMessage = SpannableString(
                getString(R.string.charge_map_dialog_barrier_free_info_message_description)
            )
            config.iconRes = R.drawable.barrier_free_popup_image
            val okStyle = ButtonStyle.DEFAULT
            val cancelText = getString(R.string.charge_map_dialog_barrier_free_info_message_action_cancel)
            config.buttons[cancelText] = DialogButton({ onBarrierFreeCancel() }, ButtonStyle.WEAK, "charge_map.dialog.barrier_free.info_message.action.cancel")
            val okText = getString(R.string.charge_map_dialog_barrier_free_info_message_action_accept)
            config.buttons[okText] = DialogButton(
                { onBarrierFreeConfirm() },
                okStyle,
                "charge_map.dialog.barrier_free.info_message.action.accept",
            )
            dialog.config = config
            favoritesDialog = dialog
            dialog.show(requireActivity(), "dlgBarrierFree")
        }
    }

    /**
     * Permission result with request code 1: on grant it turns on the map's my-location layer and,
     * when needed, starts location updates; on denial it only resets the follow state to default.
     */
    override fun onTransitionStateChanged(
        rqCode: Int,
        isGranted: Boolean,
        shouldShowRequestPermissionRationale: Boolean,
    ) {
        if (rqCode == 1 && isGranted) {
            val map = mapManager
            val googleMap = map.googleMap
            if (googleMap != null) {
                val context = map.mapFragment.context
                if (context != null) {
                    val applicationContext = context.applicationContext
                    // When isEnableMyLocationRationaleOptional is set (from
                    // requestLocationPermission's showRationale), the layer is turned on only if
                    // device location is enabled; otherwise it is turned on whatever the settings
                    // are.
                    if (applicationContext != null
                        && (!map.isEnableMyLocationRationaleOptional || LocationSettingsChecker.isLocationEnabled(applicationContext))
                    ) {
                        googleMap.isMyLocationEnabled = true
                        val state = map.followState
                        // Updates start if a rationale may be shown, if the camera move counter is
                        // still 0, or if the user is following; after the map has been panned in
                        // the default state, the camera is left where it is.
                        if (shouldShowRequestPermissionRationale
                            || map.cameraMoveCount == 0
                            || state == FollowState.FOLLOW_STATE
                            || state == FollowState.TILTED_FOLLOW_STATE
                        ) {
                            val tracker = LocationTracker.getInstance(applicationContext.applicationContext)
                            tracker.mapFragment = map
                            tracker.startLocationUpdates(requireActivity())
                        }
                    }
                }
            }
        }
        if (rqCode == 1 && !isGranted) {
            finderViewModel.setFollowState(FollowState.DEFAULT_STATE)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        // we don't need it
    }

    /**
     * Runs before onCreateView, so the sheets and every map callback exist before the view and the
     * map are built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finderSheet = LocationPreviewSheetCallback(locationPreviewViewModel)
        routeSheet = LocationPreviewBottomSheet(locationPreviewViewModel)
        val map = mapManager
        val fragmentManager = childFragmentManager
        val settings = mobCoreSettings
        val previewForRoute = getPreviewForRouteUseCase
        val routeColors = getRouteColorScheme
        // Remote-config limit, in kilometres, for the preview routes that showSearchResult draws.
        val maxRouteDistance = getRemoteConfigUseCase.routePreviewMaxDistanceInKm.toDouble()
        // The initial top map padding is the destination search bar height; ChangeRouteModeEvent
        // switches between this and the route-mode height.
        val searchBarHeight = resources.getDimensionPixelSize(R.dimen.searchbar_destination_height)
        val shouldCluster = chargingStationsService.shouldCluster
        map.mobCoreSettings = settings
        map.getPreviewForRouteUseCase = previewForRoute
        map.getRouteColorScheme = routeColors
        map.maxPreviewRouteDistance = maxRouteDistance
        // Each map event is forwarded to this fragment or to one of its view models; these lambdas
        // and references capture the fragment.
        map.onMapReady = ::onMapReady
        map.onMapRouteDeselected = ::onMapRouteDeselected
        map.onMapShowRouteLoading = { state -> finderViewModel.setRouteLoadingState(state) }
        map.onMapRouteResult = { hasRoute -> routePlanningViewModel.hasRoute.set(hasRoute) }
        map.onMapChargingLocationSelected = ::onMapChargingLocationSelected
        map.onMapReloadChargingLocationsRequested = ::onMapReloadChargingLocationsRequested
        map.onZoomChanged = ::onZoomChanged
        // A plain map click goes to onSellaTorChanged(false), which only clears unknownLocation; a
        // cleared route passes true.
        map.onMapClicked = { onSellaTorChanged(false) }
        map.onMapMovedByGesture = { finderViewModel.setFollowState(FollowState.DEFAULT_STATE) }
        map.onMyLocationClicked = { startNearbySearch() }
        map.onLoadingFailed = { showNetworkError() }
        map.onShowRouteDetails = ::onShowRouteDetails
        map.onRouteCleared = { onSellaTorChanged(true) }
        map.onRouteLoadingChanged = { state -> finderViewModel.setRouteLoadingState(state) }
        map.showHint = ::showHint
        map.shouldCluster = shouldCluster
        // Zooming to a drawn route ends follow mode, so the camera stays on the route.
        map.onExitFollowMeRequested = { finderViewModel.setFollowState(FollowState.DEFAULT_STATE) }
        // The selected station's route length (metres) replaces its straight-line distance in
        // the preview list, which reads the cache in kilometres.
        map.updateAccurateDistance = { meters ->
            (map.selectedItemHolder.value as ChargingLocationClusterItem?)?.location?.stationId?.let {
                // Example: a 2350 m route is stored as 2.35 for that station id; nothing is stored
                // when no cluster item is selected or it has no station id.
                chargingStationsService.locationCache[it] = meters / 1000f
            }
        }
        map.mapPadding.top = searchBarHeight
        // The map fragment is placed in R.id.map through the child fragment manager. The commit is
        // asynchronous, and getMapAsync later calls the map manager, as its ready callback, on the
        // main thread.
        val transaction = fragmentManager.beginTransaction()
        val mapFragment = map.mapFragment
        transaction.replace(R.id.map, mapFragment, null)
        transaction.commit()
        mapFragment.getMapAsync(map)
        // getDefaultSensor returns null on devices without a rotation-vector sensor.
        val manager = activity?.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        sensorManager = manager
        rotationSensor = manager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
    }

    /**
     * Inflates the layout without a parent and sets up all four sheets on the same dim layer and
     * coordinator before returning the root.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The view model's follow state is copied to the map manager first, so a recreated view
        // goes on in the same mode.
        mapManager.followState = finderViewModel.followState.get() as FollowState

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_finder, null, false)
        binding.finderViewModel = finderViewModel
        binding.routePlanningViewModel = routePlanningViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // Clustering on the map follows the store's flow for as long as the view's lifecycle
        // lasts.
        viewLifecycleOwner.lifecycleScope.launch {
            chargingStationsService.shouldCluster.collect { clustered -> mapManager.setClusteringEnabled(clustered) }
        }
        mapManager.clearSelection()
        val map = mapManager
        map.clearSelection()
        map.selectionRoute.clear()

        // Compose content in the sheets is disposed when the view tree's lifecycle owner is
        // destroyed, matching the view's lifetime.
        val compositionStrategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        val topMargin = resources.getDimension(R.dimen.finder_margin_top).toInt()
        val peekHeight = resources.getDimension(R.dimen.finder_peek_details_height).toInt()

        // Initialize search header sheet
        val host = requireActivity()
        val fragmentManager = childFragmentManager
        val overviewTop = binding.overviewSheet.root
        val dimLayer = binding.dimLayer
        val coordinator = binding.sheetCoordinator
        val favorites = favoritesService
        val stations = chargingStationsService
        val scope = viewLifecycleOwner.lifecycleScope
        val controller = searchSheetController
        // The search sheet and the legend use the resource top margin and peek height; the two
        // preview sheets below use a margin of 0 and their own peek heights.
        controller.setUp(overviewTop as ViewGroup, dimLayer, coordinator, topMargin, peekHeight, true)
        controller.mapFragment = this
        controller.favoritesState = FragmentViewModel(host, controller::handleBack)
        // bind returns null when the root is not a data-binding layout; then no pager is set up
        // and tabsBinding stays null.
        val tabBinding = DataBindingUtil.bind<TabPanelBinding>(overviewTop)
        if (tabBinding != null) {
            val pager = tabBinding.viewPager
            tabBinding.lifecycleOwner = host
            tabBinding.tabLayout.setupWithViewPager(pager)
            pager.adapter = TabPagerAdapter(fragmentManager, pager.context)
            tabBinding.setPageModel(controller.favoritesState)
            BottomSheetController.updatePagerNestedScrolling(pager, 0, true)
            pager.addOnPageChangeListener(SheetPageChangeListener(controller, pager))
            // pagerSlideCallback is a static slot on BottomSheetController, so the most recently
            // created view holds it.
            BottomSheetController.pagerSlideCallback = PagerSlideCallback(controller, pager)
            tabBinding.executePendingBindings()
        }
        controller.tabsBinding = tabBinding
        // Static hook used by the favorites list; it captures this fragment, and onDestroyView
        // replaces it with a no-op.
        FavoritesTabController.defaultCallback = { showSearchResult(it as ChargingLocation, false) }
        // These collectors run in the view's lifecycleScope. They last until the view is
        // destroyed.
        favorites.selectedState.onEach { controller.onFavoritesChanged(it) }.launchIn(scope)
        stations.locations.onEach { controller.onLocationsChanged(it, favorites) }.launchIn(scope)
        controller.tabsBinding?.tabLayout?.addOnTabSelectedListener(TabSelectedListener())
        // Every sheet starts hidden, without animation.
        controller.hide(false)

        // Initialize location preview sheet
        finderSheet?.let { sheet ->
            val sheetHost = requireActivity()
            val sheetRoot = binding.detailsSheet.root
            val sheetDimLayer = binding.dimLayer
            val sheetCoordinator = binding.sheetCoordinator
            sheet.setUp(sheetRoot as ViewGroup, sheetDimLayer, sheetCoordinator, 0, sheet.defaultPeekHeight, false)
            sheet.mapSheet = this
            // The sheet gets the activity as its fragmentManager, which then serves as the
            // lifecycle owner of its binding.
            sheet.fragmentManager = sheetHost
            val sheetBinding = DataBindingUtil.bind<AbstractComposeContainerBinding>(sheetRoot)
            if (sheetBinding != null) {
                sheetBinding.lifecycleOwner = sheet.fragmentManager
                sheetBinding.executePendingBindings()
            }
            // showSearchResult posts the expansion through this binding's container.
            sheet.sheetState = sheetBinding
            sheetBinding?.composeView?.let { composeView ->
                composeView.setViewCompositionStrategy(compositionStrategy)
                composeView.setContent { sheet.Content(sheetCoordinator, sheetRoot) }
            }
            sheet.hide(false)
        }

        // Initialize route preview sheet
        routeSheet?.let { sheet ->
            val sheetHost = requireActivity()
            // Set up like the preview sheet, but it reports to this fragment as sheetController
            // and keeps its binding in binding, whose container refreshSheet posts through.
            val sheetRoot = binding.secondDetailsSheet.root
            val sheetDimLayer = binding.dimLayer
            val sheetCoordinator = binding.sheetCoordinator
            sheet.setUp(sheetRoot as ViewGroup, sheetDimLayer, sheetCoordinator, 0, sheet.peekHeight, false)
            sheet.sheetController = this
            sheet.activity = sheetHost
            val sheetBinding = DataBindingUtil.bind<AbstractComposeContainerBinding>(sheetRoot)
            if (sheetBinding != null) {
                sheetBinding.lifecycleOwner = sheet.activity
                sheetBinding.executePendingBindings()
            }
            sheet.binding = sheetBinding
            sheetBinding?.composeView?.let { composeView ->
                composeView.setViewCompositionStrategy(compositionStrategy)
                composeView.setContent { sheet.Content(sheetCoordinator, sheetRoot) }
            }
            sheet.hide(false)
        }

        // Initialize legend sheet
        val legendHost = requireActivity()
        val legendRoot = binding.legendSheet.root
        val legendDimLayer = binding.dimLayer
        val legendCoordinator = binding.sheetCoordinator
        val legend = legendController
        // The legend uses the same margin and peek height as the search sheet.
        legend.setUp(legendRoot as ViewGroup, legendDimLayer, legendCoordinator, topMargin, peekHeight, true)
        legend.fragment = this
        // A tab selection calls onLegendMapTypeChanged, and back goes to the legend's own
        // handleBack.
        legend.tabs = TabStateHolder(legendHost, ::onLegendMapTypeChanged, legend::handleBack)
        val legendBinding = DataBindingUtil.bind<ListItemBinding2>(legendRoot)
        if (legendBinding != null) {
            legendBinding.lifecycleOwner = legendHost
            legendBinding.setViewModel(legend.tabs)
            legendBinding.executePendingBindings()
        }
        // Flushes pending bindings so the view models' values are in the views before the root is
        // returned.
        binding.executePendingBindings()
        return binding.root
    }

//region Main Map callbacks
    /**
     * A map type picked in the legend (GoogleMap.MAP_TYPE_*): shown at once and kept for the next
     * start.
     */
    override fun onLegendMapTypeChanged(mapType: Int) {
        mapManager.googleMap?.mapType = mapType
        // Saved under k_map_type; apply writes to disk asynchronously.
        mobCoreSettings.getPreferences().edit().putInt("k_map_type", mapType).apply()
    }

    private fun onMapReady() {
        finderViewModel.onMapReady()
    }

    private fun onMapRouteDeselected() {
        onSellaTorChanged(true)
    }

    /**
     * Map taps count as an already-made selection.
     */
    private fun onMapChargingLocationSelected(location: ChargingLocation) {
        showSearchResult(location, true)
    }

    private fun onMapReloadChargingLocationsRequested(bounds: LatLngBounds, zoom: Float) {
        finderViewModel.loadChargingStations(bounds, zoom)
    }

    private fun onZoomChanged(zoom: Double, bearing: Float) {
        finderViewModel.onZoomChanged(zoom, bearing)
    }

    private fun showHint(text: String) {
        // The same 2.5-second error hint as showNetworkError, without the isAdded check.
        binding.hinterView.show(HinterView.HintType.ERROR, text, 0, HinterView.Priority.IMMEDIATE, 2500, null)
    }

    private fun onShowRouteDetails(isVisible: Boolean, totalDistance: Int?, totalTime: Int?) {
        finderViewModel.showRouteDetails(isVisible, totalDistance, totalTime)
    }
//endregion

//region Dialog callbacks

    private fun onBarrierFreeCancel() {
        // Both buttons of each info dialog do the same thing: they turn its preference off so it
        // is not offered again, then dismiss the dialog.
        mobCoreSettings.getPreferences().edit().putBoolean("k_show_barrier_free", false).apply()
        favoritesDialog?.dismiss()
    }

    private fun onBarrierFreeConfirm() {
        mobCoreSettings.getPreferences().edit().putBoolean("k_show_barrier_free", false).apply()
        favoritesDialog?.dismiss()
    }

    private fun onDisplayEnbwChargeStationDialogCancelled() {
        mobCoreSettings.getPreferences().edit().putBoolean("k_show_ENBW_charge_station_warning", false).apply()
        enbwStationDialog?.dismiss()
    }

    private fun onDisplayEnbwChargeStationDialogConfirmed() {
        mobCoreSettings.getPreferences().edit().putBoolean("k_show_ENBW_charge_station_warning", false).apply()
        enbwStationDialog?.dismiss()
    }

    private fun onRouteInfoDialogCancelled() {
        // k_show_info_route_planning is the key that ShowRoutePlanningInfoEvent checks.
        mobCoreSettings.getPreferences().edit().putBoolean("k_show_info_route_planning", false).apply()
        routeInfoDialog?.dismiss()
    }

    private fun onRouteInfoDialogConfirmed() {
        mobCoreSettings.getPreferences().edit().putBoolean("k_show_info_route_planning", false).apply()
        routeInfoDialog?.dismiss()
    }

//endregion

    override fun onDestroyView() {
        // Follow mode ends with the view, and the static favorites callback becomes a no-op so it
        // no longer holds this fragment.
        mapManager.disableFollowMode()
        FavoritesTabController.defaultCallback = { }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Undoes what onResume set up: the sensor listener, both ScreenCallbacks listeners, follow
        // mode and location updates.
        sensorManager?.unregisterListener(this)
        ScreenCallbacks.callbacks.remove(finderViewModel.locationListener)
        ScreenCallbacks.callbacks.remove(routePlanningViewModel.locationListener)
        val map = mapManager
        map.disableFollowMode()
        map.stopLocationUpdates()
    }

    override fun onResume() {
        super.onResume()

        val sheet = finderSheet
        // The sellaTor screen is tracked and route options are toggled only when both the
        // preview sheet and the route sheet are closed.
        if (sheet != null && sheet.isHidden) {
            val previewSheet = routeSheet
            if (previewSheet != null && previewSheet.isHidden) {
                TrackingUtils.trackScreenView("sellaTor")
                routePlanningViewModel.toggleOptions()
            }
        }

        // Asks the framework to dispatch the window insets to the view tree again on each resume.
        ViewCompat.requestApplyInsets(binding.root)

        val context = context
        if (context != null) {
            // Without the network provider, permission is requested only while following; with it,
            // on every resume. Both calls pass rationaleOptional as false, so no system dialog
            // opens here and MainActivity only gets the current state.
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                val state = finderViewModel.followState.get()
                if (state == FollowState.FOLLOW_STATE || state == FollowState.TILTED_FOLLOW_STATE) {
                    requestLocationPermission(rationaleOptional = false, showRationale = true)
                }
            } else {
                requestLocationPermission(rationaleOptional = false, showRationale = true)
            }
        }
        // The sensor comes back only in tilted follow mode, matching the unregister in onPause.
        if (finderViewModel.followState.get() == FollowState.TILTED_FOLLOW_STATE) {
            sensorManager?.registerListener(this, rotationSensor, SensorManager.SENSOR_DELAY_GAME)
        }

        // Added here and removed in onPause, so each resume adds each listener once.
        ScreenCallbacks.callbacks.add(finderViewModel.locationListener)
        ScreenCallbacks.callbacks.add(routePlanningViewModel.locationListener)

        // Resume location updates that were requested while the map was paused
        val map = mapManager
        val mapContext = map.mapFragment.context
        if (mapContext != null) {
            val updates = map.locationUpdates
            // Updates that were configured but are not running are requested again with the saved
            // priority, which is then reset to 0.
            val request = updates.request as LocationRequest?
            if (request != null && (updates.callback as LocationCallback?) != null && !updates.isRequesting) {
                updates.requestUpdates(mapContext, updates.pendingPriority, request)
                updates.pendingPriority = 0
            }
        }

        val viewModel = finderViewModel
        // After the session is invalidated the cached stations are emptied and dataLoaded is
        // cleared, so the next load starts from scratch.
        if (SessionState.instance.invalidated) {
            viewModel.dataLoaded = false
            viewModel.cachedItems.setValue(emptyList())
        }
        val refreshedViewModel = finderViewModel
        // User data is refreshed on every resume in the view model's scope, which outlives the
        // fragment's view.
        refreshedViewModel.viewModelScope.launch { refreshedViewModel.refreshUserData() }
    }

    /**
     * Turns the rotation vector into an azimuth and turns the camera to it around the map's last
     * location; the listener is registered only in tilted follow mode.
     */
    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_ROTATION_VECTOR) {
            val values = event.values
            SensorManager.getRotationMatrixFromVector(rotationMatrix, values)

            // orientation[0] is the azimuth in radians, between -π and π, and is converted to
            // degrees below.
            val orientation = FloatArray(3)
            SensorManager.getOrientation(rotationMatrix, orientation)

            // Example: with a baseline of 10.0°, a reading of 10.5° differs by 0.5 and the camera
            // stays, while 11.0° differs by 1.0 and it moves; going from 179.9° to -179.9° differs
            // by 359.8 and also moves it.
            if (abs(Math.toDegrees(orientation[0].toDouble()) - lastAzimuth) > 0.8) {
                // orientation contains: azimuth, pitch and roll
                val azimuth = Math.toDegrees(orientation[0].toDouble()).toFloat()
                val map = mapManager
                val googleMap = map.googleMap
                if (googleMap != null) {
                    val target = map.lastLocation
                    if (target != null) {
                        map.cameraBearing = azimuth
                        // moveCamera applies at once without animation, using the map manager's
                        // camera position for the target after cameraBearing was set.
                        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(map.cameraPositionFor(target)))
                    }
                }
            }
            // The baseline changes on every event, even when the camera stayed, so a turn made in
            // many steps of under 0.8° each never moves the camera.
            lastAzimuth = Math.toDegrees(orientation[0].toDouble())
        }
    }

    /**
     * Starts the screen's observers, all tied to viewLifecycleOwner so that they stop with the
     * view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.chargingStationButtons.toolbarBinding.actionButton.setOnClickListener {
            finderViewModel.openSearch()
        }

        finderViewModel.eventToUI.observeEvent(viewLifecycleOwner) { handleUiEvent(it) }
        routePlanningViewModel.eventToUI.observeEvent(viewLifecycleOwner) { handleUiEvent(it) }
        locationPreviewViewModel.eventToUI.observeEvent(viewLifecycleOwner) { handleUiEvent(it) }

        viewLifecycleOwner.lifecycleScope.launch {
            // Leaving route mode hides the route sheet; entering it changes nothing here.
            routeService.isRouteMode.collect { isRouteMode ->
                if (!isRouteMode) {
                    routeSheet?.hide(false)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            chargingStationsService.errors.collect { showNetworkError() }
        }

        // The loaded (filtered) stations become the map's cluster items.
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission rebuilds the map's cluster item list from scratch and then hands it to
            // the map.
            finderViewModel.chargingStations.collect { stations ->
                val map = mapManager
                map.clusterItems.clear()
                stations.mapTo(map.clusterItems) { ChargingLocationClusterItem(it) }
                map.setClusterItems(map.clusterItems)
            }
        }

        // add payment status banner
        val composeView = ComposeView(requireContext())
        composeView.id = R.id.finder_payment_status_banner
        composeView.setViewTreeLifecycleOwner(viewLifecycleOwner)
        val root = binding.sheetCoordinator as ViewGroup
        root.addView(
            composeView,
            0,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    /**
     * Handles location permission. If it is already held, success is reported. With
     * rationaleOptional false, failure is reported without asking. Otherwise, with neither fine
     * nor coarse granted, the request is counted and the system dialog opens; the result goes to
     * the activity's permission callback.
     */
    fun requestLocationPermission(rationaleOptional: Boolean, showRationale: Boolean) {
        // showRationale is stored on the map manager before anything else, even with no activity;
        // onTransitionStateChanged reads it later.
        mapManager.isEnableMyLocationRationaleOptional = showRationale
        val host = activity ?: return
        // The host is cast to MainActivity, which receives every outcome.
        val activity = host as MainActivity
        val type = PermissionType.LOCATION
        if (PermissionHelper.hasLocationPermission(activity)) {
            activity.handlePermissionResult(type, true, false)
            return
        }
        if (!rationaleOptional) {
            activity.handlePermissionResult(type, false, false)
            return
        }
        val fineGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        val coarseGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        if (!fineGranted && !coarseGranted) {
            val settings = mobCoreSettings
            // Example: a stored count of 2 becomes 3 before the dialog opens.
            settings.setLocationPermissionRequestCount(
                settings.getPreferences().getInt("k_amount_location_permission_requests", 0) + 1
            )
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                type.requestCode
            )
            return
        }
        // Reached only when PermissionHelper reports no permission although fine or coarse is
        // granted; the count is reset to 1 and the helper's answer is passed on.
        val settings = mobCoreSettings
        settings.setLocationPermissionRequestCount(1)
        activity.handlePermissionResult(type, PermissionHelper.hasLocationPermission(activity), true)
    }

    /**
     * A place picked in the search: shown on the map, or made the start or the end of the planned
     * route, as the search was opened for.
     */
    private fun onPlaceSelected(place: SelectedPlace, intention: SearchIntention) {
        when (intention) {
            SearchIntention.FIND_PLACE -> {
                finderViewModel.searchBoxInputField.set(place.shortAddress)
                FragmentListeners.selectedLocation = place.location
                // A place with a viewport gets a search marker and the camera zooms to fit it; a
                // place with only a point gets the marker and a camera move.
                val viewPort = place.viewport
                if (viewPort != null) {
                    handleUiEvent(ShowPlaceEvent(viewPort, place.location))
                } else {
                    mapManager.markerManager?.showSearchMarker(mapManager.createSelectionMarkerBitmap(), place.location)
                    mapManager.moveCameraTo(place.location, true)
                }
            }
            SearchIntention.CHANGE_ROUTES_END_LOCATION -> routePlanningViewModel.setDestination(place.location, place.shortAddress)
            SearchIntention.CHANGE_ROUTES_START_LOCATION -> {
                routePlanningViewModel.originAddress.set(place.shortAddress)
                // A new start becomes lastPosition, and the route is drawn at once if an end,
                // cameraTarget, is already known.
                routeService.lastPosition = place.location
                routeService.cameraTarget?.let { handleUiEvent(ShowRouteEvent(place.location, it)) }
            }
        }
    }

    /**
     * Expands the sheet that matches the clustering mode; with clustering on, the route sheet is
     * refreshed first and expanded on its container's next message-queue turn.
     */
    fun refreshSheet() {
        if (chargingStationsService.shouldCluster.value) {
            val sheet = routeSheet
            if (sheet != null) {
                sheet.locationPreviewViewModel.refresh()
                sheet.binding?.container?.post { BottomSheetController.expandSheet(sheet) }
            }
        } else {
            finderSheet?.let { BottomSheetController.expandSheet(it) }
        }
    }

    /**
     * Central handler for events from all three view models and from onPlaceSelected; each branch
     * acts on the map manager, the sheets or the route planning view model.
     */
    fun handleUiEvent(event: UiEvent) {
        val controller = searchSheetController
        when (event) {
            is SearchOpenEvent -> {
                // Opening search closes the route options and every sheet, then adds a
                // SearchFragment to the activity's search container; the place the user picks
                // comes back through onPlaceSelected.
                val query = event.searchText
                val intention = event.searchIntention
                if (activity != null) {
                    routePlanningViewModel.toggleOptions()
                    controller.hide(false)
                    finderSheet?.hide(false)
                    routeSheet?.hide(false)
                    val userLocation = finderViewModel.myLocation
                    val searchFragment = SearchFragment()
                    val arguments = Bundle()
                    arguments.putString("searchText", query)
                    arguments.putSerializable("intention", intention)
                    if (userLocation != null) {
                        // The user's location is passed only when it is known.
                        arguments.putParcelable("location", userLocation)
                    }
                    searchFragment.arguments = arguments
                    searchFragment.placeSelected = ::onPlaceSelected
                    val hostActivity = activity
                    if (hostActivity != null) {
                        val transaction = hostActivity.supportFragmentManager.beginTransaction()
                        transaction.add(R.id.frame_search_fragment_container, searchFragment, null)
                        transaction.commit()
                    }
                }
            }

            is ShowPlaceEvent -> {
                val map = mapManager
                // Marks the place and zooms the camera to fit the viewport bounds.
                map.markerManager?.showSearchMarker(map.createSelectionMarkerBitmap(), event.location)
                map.zoomToBounds(event.viewPort)
            }

            is ChangeRouteModeEvent -> {
                // The top map padding follows the search bar for the mode: the route-mode height
                // while active, the destination height otherwise.
                if (event.active) {
                    val map = mapManager
                    val searchBar = binding.chargingStationButtons.toolbarBinding.root
                    map.updateTopPadding(resources.getDimensionPixelSize(R.dimen.searchbar_route_mode_height), searchBar)
                } else {
                    val map = mapManager
                    val searchBar = binding.chargingStationButtons.toolbarBinding.root
                    map.updateTopPadding(resources.getDimensionPixelSize(R.dimen.searchbar_destination_height), searchBar)
                }
            }

            is ResetSearchEvent -> {
                // Removes the search marker under its "search" key from both the marker collection
                // and the key map, then clears the start and end markers and the planned route.
                val map = mapManager
                val markers = map.markerManager
                if (markers != null) {
                    val markersByTag = markers.markersByKey
                    if (markersByTag["search"] != null) {
                        markers.markerCollection.remove(markersByTag["search"] as Marker?)
                        markersByTag.remove("search")
                    }
                }
                map.markerManager?.clearStartEndMarkers()
                mapManager.planningRoute.clear()
                // The caret shows only while the details sheet is hidden.
                routePlanningViewModel.caretState.set(!mapManager.isDetailsSheetVisible)
                // With the details sheet open, no selection route drawn and clustering off, the
                // selected station is shown again, which can redraw its preview route; with
                // clustering on, the route sheet hides and the preview shows loading.
                if (mapManager.isDetailsSheetVisible
                    && !mapManager.selectionRoute.isDrawn
                    && !chargingStationsService.shouldCluster.value
                ) {
                    val location = (mapManager.selectedItemHolder.value as ChargingLocationClusterItem?)?.location
                    if (location != null) {
                        showSearchResult(location, false)
                    }
                } else if (chargingStationsService.shouldCluster.value) {
                    routeSheet?.hide(true)
                    locationPreviewViewModel.showLoading()
                }
            }

            is RefreshSheetEvent -> {
                // The refresh happens only while the details sheet is visible.
                if (mapManager.isDetailsSheetVisible) {
                    routePlanningViewModel.caretState.set(false)
                    refreshSheet()
                }
            }

            is OpenQrScannerEvent -> {
                val intent = Intent(activity, QRScannerActivity::class.java)
                intent.putExtra("charging_point_extra", ChargingProductType.CHARGING_POINT)
                // REORDER_TO_FRONT brings an existing scanner activity forward instead of starting
                // a new one; after that, the route sheet hides and the preview shows loading.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                startActivity(intent)
                routeSheet?.hide(true)
                locationPreviewViewModel.showLoading()
            }

            is FinderLoadingFailedEvent -> {
                showNetworkError()
            }

            // The search bar's menu button opens the main screen's drawer.
            is MenuClickEvent -> finderViewModel.drawerController.trigger()

            // Its filter icon opens the filter screen in a sheet over the map (BottomSheetContent's
            // filter sheet); a saved filter reloads the map's stations (FinderCollector).
            is FilterClickEvent -> BottomSheetHost.show(requireActivity()) { hide -> FilterScreen(hide) }

            is LocateUserEvent -> finderViewModel.locateUser()

            is MapStateChangedEvent -> {
                // The map manager takes the new follow state first. DEFAULT stops the sensor and
                // following, and starts location updates only when location settings are off and
                // the user made the change. FOLLOW starts following and asks for permission
                // without storing the rationale flag. TILTED only registers the rotation sensor.
                val newState = event.locationButtonState
                val changeFromUserAction = event.fromUserAction
                mapManager.followState = newState
                when (newState) {
                    FollowState.DEFAULT_STATE -> {
                        sensorManager?.unregisterListener(this)
                        mapManager.disableFollowMode()
                        val host = requireActivity()
                        if (!LocationSettingsChecker.isLocationEnabled(host) && changeFromUserAction) {
                            val activityContext: Context = requireActivity()
                            val tracker = LocationTracker.getInstance(activityContext.applicationContext)
                            tracker.startLocationUpdates(requireActivity())
                        }
                    }

                    FollowState.FOLLOW_STATE -> {
                        mapManager.enableFollowMode()
                        sensorManager?.unregisterListener(this)
                        requestLocationPermission(rationaleOptional = true, showRationale = false)
                    }

                    FollowState.TILTED_FOLLOW_STATE -> {
                        sensorManager?.registerListener(this, rotationSensor, SensorManager.SENSOR_DELAY_GAME)
                    }
                }
            }

            is StationsAlongRouteEvent -> {
                val result = event.result
                val position = event.position
                // Clears any selection, preview route and start and end markers, marks the
                // searched position and shows the result's stations along the route.
                locationPreviewViewModel.showLoading()
                finderViewModel.setFollowState(FollowState.DEFAULT_STATE)
                val map = mapManager
                map.clearSelection()
                map.selectionRoute.clear()
                map.markerManager?.clearStartEndMarkers()
                map.markerManager?.showSearchMarker(map.createSelectionMarkerBitmap(), position)
                map.showLocationsAlongRoute(result)
            }

            is FavoritesClicked -> {
                TrackingUtils.trackScreenView("favorites")
                finderSheet?.hide(false)
                routeSheet?.hide(false)
                controller.tabsBinding?.viewPager?.setCurrentItem(0, false)
                BottomSheetController.expandSheet(controller)
            }

            is MapLegendClicked -> {
                TrackingUtils.trackScreenView("depiction")
                finderSheet?.hide(false)
                routeSheet?.hide(false)
                var mapType = 0
                val googleMap = mapManager.googleMap
                if (googleMap != null) {
                    mapType = googleMap.mapType
                }
                val legend = legendController
                legend.tabs?.selectTab(mapType)
                BottomSheetController.expandSheet(legend)
            }

            is ShowRouteEvent -> {
                val origin = event.startLocation
                val destination = event.endLocation
                val map = mapManager
                val scope = lifecycleScope
                map.planningRoute.clear()
                // Drawing needs the marker manager, a map and an attached map fragment; without
                // them the planned route is only cleared.
                if (map.markerManager != null && map.googleMap != null && map.mapFragment.context != null) {
                    map.clusterManager?.clearItems()
                    map.markerManager?.clearStartEndMarkers()
                    val markers = map.markerManager
                    if (markers != null) {
                        val markersByTag = markers.markersByKey
                        if (markersByTag["search"] != null) {
                            markers.markerCollection.remove(markersByTag["search"] as Marker?)
                            markersByTag.remove("search")
                        }
                    }
                    val renderer = RouteRenderer("planning_route", origin, destination, map)
                    map.onMapShowRouteLoading(LoadState.LOADING)
                    // drawPlannedRoute runs in the fragment's lifecycleScope, after loading has
                    // been reported.
                    scope.launch { map.drawPlannedRoute(renderer) }
                }
                val empty = emptyList<Nothing>()
                // An empty station result is published to the store whether or not a route was
                // drawn.
                chargingStationsService.publishLocations(LocationSearchResult(empty, empty))
            }

            is ShowRoutePlanningInfoEvent -> {
                // The info dialog needs an attached fragment, an activity whose state is not saved
                // yet (a fragment commit after that throws) and a preference that is still true.
                if (isAdded
                    && !isDetached
                    && !requireActivity().supportFragmentManager.isStateSaved
                    && activity != null
                    && mobCoreSettings.getPreferences().getBoolean("k_show_info_route_planning", true)
                    && activity != null
                ) {
                    val type = DialogType.DECISION
                    val dialog = ActionDialogFragment()
                    dialog.cancellable = type.isCancellable
                    val config = DialogConfig(type)
                    config.title = getString(R.string.charge_map_dialog_station_along_route_info_message_title)
                    config.styledMessage = SpannableString(
                        getString(R.string.charge_map_dialog_station_along_route_info_message_message)
                    )
                    val okStyle = ButtonStyle.DEFAULT
                    val cancelText = getString(R.string.charge_map_dialog_station_along_route_info_message_action_cancel)
                    // Both buttons pass null as their identifier, unlike the station dialogs.
                    config.buttons[cancelText] = DialogButton({ onRouteInfoDialogCancelled() }, ButtonStyle.WEAK, null)
                    val okText = getString(R.string.charge_map_dialog_station_along_route_info_message_action_accept)
                    config.buttons[okText] = DialogButton({ onRouteInfoDialogConfirmed() }, okStyle, null)
                    dialog.config = config
                    routeInfoDialog = dialog
                    dialog.show(requireActivity(), "dlgInfoPanningRoute")
                }
            }

            is StartRoutePlanning -> {
                TrackingUtils.trackScreenView("map_routeCheck")
                val model = routePlanningViewModel
                val destination = event.endLocation
                val destinationName = event.endLocationAddress
                val routes = model.routeService
                // The loop covers one analytics provider and logs the event both to its service
                // and to Tracking.
                for (provider in arrayOf(AnalyticsProvider.FIREBASE)) {
                    provider.getService().logEvent(null, "enter_route_mode")
                    Tracking.recordEvent("enter_route_mode", provider, null)
                }
                // Marks loading, hides the caret and sends ChangeRouteModeEvent(true) for the
                // route-mode padding.
                routes.loadingFlow.tryEmit(true)
                model.caretState.set(false)
                model.sendEvent(ChangeRouteModeEvent(true))
                val originText = model.originAddress
                // With a last location, the start field shows the my-location label and that
                // location becomes the route's start; the end is set only when both its location
                // and its address come with the event.
                val myLocation = model.mobCoreSettings.getLastLocation()
                if (myLocation != null) {
                    originText.set(model.getLabel(R.string.charge_map_station_along_route_search_bar_my_location_placeholder))
                    routes.lastPosition = myLocation
                } else {
                    originText.set(model.getLabel(R.string.charge_map_station_along_route_search_bar_origin_placeholder))
                }
                if (destinationName != null && destination != null) {
                    model.setDestination(destination, destinationName)
                } else {
                    model.destinationAddress.set(model.getLabel(R.string.charge_map_station_along_route_search_bar_destination_placeholder))
                }
            }

            is CloseRoutePlannerEvent -> {
                val model = routePlanningViewModel
                val routes = model.routeService
                // Closing the planner resets loading, both address fields, hasRoute, the stored
                // start and end, and every part of the planned route renderer.
                routes.loadingFlow.tryEmit(false)
                model.destinationAddress.set("")
                model.originAddress.set("")
                model.hasRoute.set(false)
                routes.lastPosition = null
                routes.cameraTarget = null
                val renderer = model.mapManager.planningRoute
                renderer.clear()
                renderer.origin = null
                renderer.destination = null
                renderer.routes = null
                renderer.selectedRoute = null
            }

            is GetStationsAlongTheRoute -> {
                val model = routePlanningViewModel
                val zoom = event.zoom
                val bounds = event.tempCurrentBounds
                val maxResults = event.clusterDensity
                val filter = event.filter
                val renderer = model.mapManager.planningRoute
                // The selected route's simplified coordinates are stored as [longitude, latitude] pairs.
                val routePoints = renderer.selectedRoute?.routeCoordinates
                    ?.map { pair -> (pair as List<*>).let { LatLng(it[1] as Double, it[0] as Double) } }
                // Example: a point stored as [9.18, 48.78] becomes LatLng(48.78, 9.18). A request
                // is built only from a selected route's points; without them, loading is marked
                // complete and the route is drawn again if both start and end are stored.
                val request = routePoints?.let {
                    RouteRequest(renderer.origin, zoom, bounds, maxResults, filter, it)
                }
                if (routePoints != null) {
                    if (request != null) {
                        model.viewModelScope.launch { model.loadStationsAlongRoute(request) }
                    }
                } else {
                    model.loadingState.set(LoadState.COMPLETED)
                    val routes = model.routeService
                    val origin = routes.lastPosition
                    if (origin != null) {
                        val destination = routes.cameraTarget
                        if (destination != null) {
                            model.sendEvent(ShowRouteEvent(origin, destination))
                        }
                    }
                }
            }

            is RouteLoadingCompletedEvent -> {
                finderViewModel.setRouteLoadingState(LoadState.COMPLETED)
            }

            is OpenAccessManagementEvent -> {
                AccessNavigation.open(requireActivity(), AccessEntryPoint.DEFAULT)
            }

            is RecommendClicked -> {
                for (provider in arrayOf(AnalyticsProvider.FIREBASE)) {
                    provider.getService().logEvent(null, "findNearby")
                    Tracking.recordEvent("findNearby", provider, null)
                }
                // On first use a Compose dialog is shown instead of starting the search, while the
                // preference is still true.
                if (mobCoreSettings.getPreferences().getBoolean("k_show_recommendation_first_use", true)) {
                    ComposeSheets.showDialog(this) {
                        RecommendationFirstUseDialog(this@FinderFragment)
                    }
                } else {
                    startNearbySearch()
                }
            }

            is SearchNearbyEvent -> {
                for (provider in arrayOf(AnalyticsProvider.FIREBASE)) {
                    provider.getService().logEvent(null, "searchNearby")
                    Tracking.recordEvent("searchNearby", provider, null)
                }
                val host = requireActivity()
                // With neither permission granted it asks with both flags on; otherwise it shows
                // the route sheet's peek state without turning clustering on, unlike
                // startNearbySearch.
                if (ContextCompat.checkSelfPermission(host, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(host, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                ) {
                    requestLocationPermission(rationaleOptional = true, showRationale = true)
                } else {
                    routeSheet?.showPeekSheet()
                }
            }

            is HideStationsAlongRouteMessageEvent -> {
                // Hides the along-route message and shows the caret again.
                finderViewModel.showStationsAlongRouteMessage.value = false
                routePlanningViewModel.caretState.set(true)
            }


            is ShowPaymentReminderEvent -> {
                // The event's paymentReminder is passed to the reminder sheet, which opens as a
                // Compose bottom sheet over this fragment.
                val onReadyToCharge = event.paymentReminder
                ComposeSheets.showBottomSheet(this) {
                    PaymentReminderSheet(onReadyToCharge)
                }
            }
        }
    }
}
