/*
 * Shows a Google Map inside mapFragment and drives it for a charging-station finder. onMapReady
 * reads the map settings from preferences, sets up clustering and listeners, stores the map in
 * gMap and moves the camera to the saved or default position. Camera listeners then use two
 * debouncers to schedule refreshes of the visible stations, except while the camera follows the
 * user. One selected station is held in selectedItemHolder and drawn as its own marker outside the
 * clusters until flushSelectedItem returns it. The companion's fetchRoute converts route previews
 * into polylines that drawRoutes puts on one of two RouteRenderers.
 */
package app.finder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.bravara.ev.R
import com.bravara.lib.domain.chargingstations.model.Leg
import com.bravara.lib.domain.chargingstations.model.RoutePreview
import com.bravara.lib.domain.chargingstations.model.Step
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.view.ClusterRenderer
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.PolyUtil
import com.google.maps.android.clustering.ClusterManager
import app.base.ConvertedRoutePreview
import app.base.LocationTracker
import app.base.LoadState
import app.base.RouteRenderer
import app.bridge.DelegateHolder
import app.map.marker.ClusterMarkerMapper
import app.chargingstations.ChargingStationLookup
import app.chargingstations.model.Location2
import app.screens.mapToDisplayModel
import app.chargingstations.model.LocationSearchResult
import app.chargingstations.model.RoutePreviewInput
import app.chargingstations.model.RoutePreviewParams
import app.chargingstations.model.ViewPort
import app.collector.ColorSchemeProvider
import app.telemetry.state.DispatchAdapter
import app.base.TimerTaskCallback
import app.fragment.FragmentNavigator
import app.ui.DefaultValueProvider
import app.map.marker.ClusterMarker
import app.map.marker.MarkerRenderer
import app.map2.ChargingClusterRenderer
import app.map2.ChargingLocationClusterItem
import app.map2.SelectableMarkerManager
import app.preferences.PreferencesStore
import app.session2.ThemeStore
import app.ui11.ComposeUiHelpers
import app.ui6.FollowState
import app.search.ScreenCallbacks
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The class is not a Fragment itself; it owns mapFragment and receives the map's ready and camera
 * events. Most methods stop early while gMap or mapFragment.context is null, so they do nothing
 * before the map is ready or the fragment is attached.
 */
class FinderMapFragment : OnMapReadyCallback,
    GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraMoveStartedListener {
    /**
     * Invoked from onCameraMoveStarted only for REASON_GESTURE, so camera moves made by the code
     * never reach it.
     */
    lateinit var onMapMovedByGesture: () -> Unit
    /**
     * Runs startPeriodicRefresh again after 60000 ms. onCameraMove cancels it outside follow mode,
     * and follow mode and programmatic camera jumps cancel it too.
     */
    val cameraIdleDebouncer: FragmentNavigator = FragmentNavigator()

    /**
     * Scheduled by startPeriodicRefresh with cameraAnimationDuration as its delay, so the wait
     * matches the last camera animation; zoomToBounds and showLocation cancel it.
     */
    val cameraMoveDebouncer: FragmentNavigator = FragmentNavigator()
    /**
     * Created eagerly; its context stays null until the fragment is attached, and many methods
     * check for that.
     */
    val mapFragment: SupportMapFragment = SupportMapFragment.newInstance()
    /**
     * Invoked by fetchRoute when the route request fails, after the loading state and the route
     * details are reported.
     */
    lateinit var onLoadingFailed: () -> Unit
    lateinit var onRouteEvent: () -> Unit
    /**
     * Cluster
     */
    val clusterItems: ArrayList<ChargingLocationClusterItem> = ArrayList()
    /**
     * Holds at most one ChargingLocationClusterItem. Its absentFromClusters flag records whether
     * the item was missing from clusterItems when it was selected, which decides if
     * flushSelectedItem adds it back.
     */
    val selectedItemHolder: SelectedItemHolder = SelectedItemHolder()

    var bearing: Double = 0.0
    /**
     * The last target given to moveCameraTo.
     */
    var cameraTarget: LatLng? = null
    /**
     * Written by moveCameraTo: 150 for an instant move, 300 or 1000 for an animated one. The last
     * value is the delay used for cameraMoveDebouncer.
     */
    var cameraAnimationDuration: Int = 150

    /**
     * Routes
     */
    val selectionRoute: RouteRenderer
    /**
     * Both renderers are built in init. drawRoutes and fetchRoute tell them apart by the ids
     * "selection_route" and "planning_route".
     */
    val planningRoute: RouteRenderer

    /**
     * Turns the selected station's location into the ClusterMarker rendered by
     * updateSelectionMarker.
     */
    val markerMapper: ClusterMarkerMapper = ClusterMarkerMapper()
    /**
     * Only tested by moveCameraTo. At 0 the zoom is raised to at least 17; any other value keeps
     * the current zoom once it is 10 or more.
     */
    var cameraMode: Int = 0
    /**
     * Assigned near the end of onMapReady, after every listener is installed, so the null checks
     * elsewhere also mean the setup is finished.
     */
    var gMap: GoogleMap? = null

    /**
     * Created in onMapReady on top of markerManager; null before that, so each call on it is
     * null-safe.
     */
    var clusterManager: ClusterManager<ChargingLocationClusterItem>? = null
    /**
     * Shares shouldCluster with the clustering code. setClusterItems copies the camera zoom into
     * it, and updateSelectionMarker uses its iconFactory.
     */
    var clusterRenderer: ChargingClusterRenderer? = null
    var firstLayout: Boolean = true
    /**
     * Null or DEFAULT_STATE means the camera is free. FOLLOW_STATE and TILTED_FOLLOW_STATE stop
     * onCameraIdle from refreshing and stop onCameraMove from cancelling the idle timer.
     */
    var followState: FollowState? = null
    /**
     * Must be set before onMapReady, which reads "k_map_type" and "k_map_traffic" from it.
     * savedLocation also reads the last location from it.
     */
    lateinit var mobCoreSettings: PreferencesStore

    /**
     * Holds each side's padding, so every update can change one side and apply the other three as
     * they were. onMapReady applies the whole rect again.
     */
    val mapPadding: Rect = Rect(0, 0, 0, 0)
    lateinit var onMapReady: () -> Unit
    lateinit var onMapReadyFallback: () -> Unit
    lateinit var onMapShowRouteLoading: (LoadState) -> Unit
    lateinit var onRouteLoadingChanged: (LoadState) -> Unit
    /**
     * Receives the visible region's bounds and the camera zoom from reloadChargingLocations.
     */
    lateinit var onMapReloadChargingLocationsRequested: (LatLngBounds, Float) -> Unit
    /**
     * The lookup whose runCatchingSuspend fetchRoute calls with a RoutePreviewInput.
     */
    lateinit var getPreviewForRouteUseCase: ChargingStationLookup
    /**
     * Invoked as a function for a RoutesColorScheme in drawRoutes and createSelectionMarkerBitmap.
     */
    lateinit var getRouteColorScheme: ColorSchemeProvider
    /**
     * Created first in onMapReady. It also serves as the map's marker click listener and owns the
     * "selection", "start" and "end" markers.
     */
    var markerManager: SelectableMarkerManager? = null

    lateinit var showHint: (String) -> Unit
    lateinit var showMessage: (String) -> Unit

    /**
     * Arguments are success, distance in metres and duration in seconds. fetchRoute passes false,
     * null, null on failure.
     */
    lateinit var onShowRouteDetails: (Boolean, Int?, Int?) -> Unit
    lateinit var onExitFollowMeRequested: () -> Unit
    /**
     * Receives the camera target's latitude and the new zoom, only when the zoom differs from
     * zoomLevel.
     */
    lateinit var onZoomChanged: (Double, Float) -> Unit

    /**
     * Receives distanceInMeters of the first converted selection route, or 0.
     */
    lateinit var updateAccurateDistance: (Int) -> Unit

    /**
     * The same flow object goes to ChargingClusterRenderer in onMapReady, so a change made by
     * setClusteringEnabled affects that renderer directly.
     */
    lateinit var shouldCluster: MutableStateFlow<Boolean>

    /** Told when the camera comes to rest; no listener in this build (the finder's idle listeners were left out). */
    var onCameraIsIdle: () -> Unit = {}

    var cameraBearing: Float = 0f
    /**
     * Changed by moveCameraTo and onCameraMove and read by the camera builders, so a rebuilt
     * position keeps the zoom the user last had.
     */
    var zoomLevel: Float = 0f

    /**
     * Finder callbacks: a station picked on the map, a tap on the map that drops the selected
     * route, and the outcome of a planned route (whether one came back).
     */
    lateinit var onMapChargingLocationSelected: (Location2) -> Unit
    lateinit var onMapRouteDeselected: () -> Unit
    lateinit var onMapRouteResult: (Boolean) -> Unit
    lateinit var onMapClicked: () -> Unit
    lateinit var onMyLocationClicked: () -> Unit
    lateinit var onRouteCleared: () -> Unit

    /**
     * The map once it is ready; null before onMapReady.
     */
    val googleMap: GoogleMap?
        get() = gMap

    /**
     * Selection routes are previewed only up to this distance in kilometres (remote config).
     */
    var maxPreviewRouteDistance: Double = 0.0

    /**
     * When set, my-location is enabled after a permission grant only if the device's location
     * services are on.
     */
    var isEnableMyLocationRationaleOptional: Boolean = false

    /**
     * Counts the camera moves made by location fixes; 0 means the camera never followed a fix.
     */
    val cameraMoveCount: Int
        get() = cameraMode

    /**
     * Whether a station's details sheet is open over the map, i.e. a station is selected.
     */
    val isDetailsSheetVisible: Boolean
        get() = hasSelectedItem()

    /**
     * The last position reported by the location tracker, or the one saved from earlier runs.
     */
    var lastLocation: LatLng? = null
        get() = field ?: savedLocation

    /**
     * Drops the selected station: its own marker goes and the item returns to the clusters.
     */
    fun clearSelection() {
        // Does nothing while the map is not ready; the selection then stays in place.
        flushSelectedItem()
    }

    /**
     * The camera follows the user's fixes (tilted when the state says so) and the idle refresh
     * stops until follow mode ends.
     */
    fun enableFollowMode() {
        // Tilted follow stays tilted; any other state, including null, becomes plain follow.
        if (followState != FollowState.TILTED_FOLLOW_STATE) {
            followState = FollowState.FOLLOW_STATE
        }
        // Stops the 60 s refresh; while following, onCameraIdle does not start it again.
        cameraIdleDebouncer.cancelTimer()
        // lastLocation falls back to savedLocation, so the camera can jump even before the first
        // fix. The move is animated.
        lastLocation?.let { moveCameraTo(it, true) }
    }

    fun disableFollowMode() {
        followState = FollowState.DEFAULT_STATE
        // Starts the refresh and debouncer cycle that follow mode held back.
        startPeriodicRefresh()
    }

    /**
     * A new fix from the location tracker: kept as the last position and handed to the screens'
     * location listeners.
     */
    fun onMapReceivedLocation(location: android.location.Location) {
        // Sets the backing field, so from now on the getter no longer falls back to savedLocation.
        lastLocation = LatLng(location.latitude, location.longitude)
        ScreenCallbacks.onLocationChanged(location)
    }

    /**
     * The move debouncer ran out (the camera animation is over): the stations of the new view
     * are loaded.
     */
    fun handleTimeout() {
        reloadChargingLocations()
    }

    /**
     * The flow is written only when the value changes. Clustering runs again either way so the
     * renderer picks up the current value.
     */
    fun setClusteringEnabled(enabled: Boolean) {
        if (shouldCluster.value != enabled) {
            shouldCluster.value = enabled
        }
        clusterManager?.cluster()
    }

    /**
     * The camera position for following [target], tilted in tilted follow mode.
     */
    fun cameraPositionFor(target: LatLng): CameraPosition {
        // The tilted branch uses buildCameraPosition, which adds a 35° tilt to the same target,
        // zoom and bearing.
        return if (followState == FollowState.TILTED_FOLLOW_STATE) {
            buildCameraPosition(target)
        } else {
            CameraPosition.Builder().target(target).zoom(zoomLevel).bearing(cameraBearing).build()
        }
    }

    /**
     * Keeps the map's content below the search bar: the top padding becomes the bar's height
     * and the compass is moved beside the bar.
     */
    fun updateTopPadding(height: Int, searchBar: View) {
        // Stored before the map check, so onMapReady applies the height even if it arrives before
        // the map is ready.
        mapPadding.top = height
        val map = gMap ?: return
        map.setPadding(mapPadding.left, height, mapPadding.right, mapPadding.bottom)
        // positionCompass sets the top padding again, to height plus the small default margin. The
        // map therefore ends with a larger top padding than mapPadding.top holds.
        positionCompass(height, searchBar)
    }

    /**
     * Shows the stations found along the planned route in place of the area's stations.
     */
    fun showLocationsAlongRoute(result: LocationSearchResult) {
        // clusterItems is reused: it is cleared and refilled, and null pins leave it empty. The
        // same list object is then passed to setClusterItems.
        clusterItems.clear()
        result.pins.orEmpty().mapTo(clusterItems) { ChargingLocationClusterItem(mapToDisplayModel(it)) }
        setClusterItems(clusterItems)
    }

    /**
     * Loads and draws the route from the renderer's origin to its destination: as the planning
     * route (alternatives, zoom) or as the preview route of the selected station.
     */
    suspend fun drawRoute(renderer: RouteRenderer, isRouteMode: Boolean) {
        // Passing null for includeStations makes fetchRoute base both the station exclusion and
        // the simplification on isRouteMode.
        fetchRoute(this, renderer, isRouteMode, null)
    }

    /**
     * With excludeSelection true, no station id is sent and the converted routes carry simplified
     * coordinates.
     */
    suspend fun drawPlannedRoute(renderer: RouteRenderer) {
        // The planned route is simplified, so the stations along it can be requested.
        fetchRoute(this, renderer, true, null)
    }

    init {
        selectionRoute = RouteRenderer("selection_route", null, null, this)
        this.planningRoute = RouteRenderer("planning_route", null, null, this)
    }

    fun hasSelectedItem(): Boolean {
        // The cast is nullable, so an empty holder gives false instead of throwing.
        return this.selectedItemHolder.value as ChargingLocationClusterItem? != null
    }

    fun flushSelectedItem() {
        // Returns without touching the holder while the map is missing, so the selection survives
        // until the map is ready.
        if (!this.hasSelectedItem() || this.gMap == null) {
            return
        }
        val holder: SelectedItemHolder = this.selectedItemHolder
        // The selected item is only put back when it was part of the cluster items before.
        if (!holder.absentFromClusters) {
            // Only an item taken out of clusterItems by updateSelectionMarker is added back, to
            // the list and to the cluster manager. This keeps the station from appearing twice.
            val selectedItem = holder.value as ChargingLocationClusterItem?
            if (selectedItem != null) {
                this.clusterItems.add(selectedItem)
                this.clusterManager?.addItem(selectedItem)
            }
        }
        // The marker is dropped before the holder is cleared, and clustering runs last so the
        // returned item shows in a cluster again.
        this.markerManager?.deselectMarker()
        holder.value = null
        this.clusterManager?.cluster()
    }

    /**
     * The manager is emptied and animation turned off, so the new set of items replaces the old
     * one without animated transitions.
     */
    fun setClusterItems(list: List<ChargingLocationClusterItem>) {
        val map: GoogleMap? = this.gMap
        if (map == null) {
            return
        }
        this.clusterManager?.clearItems()
        this.clusterManager?.setAnimation(false)
        // The renderer gets the zoom the items are drawn at.
        this.clusterRenderer?.zoomLevel = map.cameraPosition.zoom
        // Must run before addItems. When list is clusterItems, the selected item is removed from
        // that same list first and is not clustered while it has its own marker.
        updateSelectionMarker()
        this.clusterManager?.addItems(list)
        this.clusterManager?.cluster()
    }

    /**
     * Reschedules itself every 60000 ms through the idle debouncer, and starts the move debouncer
     * with the last animation duration. It is called from onCameraIdle outside follow mode and
     * from disableFollowMode. It turns clustering animation back on and clusters again.
     */
    fun startPeriodicRefresh() {
        if (this.gMap == null) {
            return
        }
        if (this.mapFragment.context == null) {
            return
        }
        val refreshCallback = TimerTaskCallback { startPeriodicRefresh() }
        cameraIdleDebouncer.scheduleDelay(this.mapFragment.context, 60000, refreshCallback)
        cameraMoveDebouncer.scheduleDelay(
            this.mapFragment.context,
            cameraAnimationDuration,
            DelegateHolder(this, 2)
        )
        this.clusterManager?.setAnimation(true)
        this.clusterManager?.cluster()
    }

    /**
     * Null while the fragment has no context; otherwise the last location kept in preferences.
     */
    val savedLocation: LatLng?
        get() {
            if (mapFragment.context != null) {
                return this.mobCoreSettings.getLastLocation()
            }
            return null
        }

    fun zoomToBounds(viewPort: ViewPort) {
        if (this.gMap == null) {
            return
        }
        val second = viewPort.topRight
        val secondLat = second.latitude
        val first = viewPort.bottomLeft
        val firstLat = first.latitude
        // The corners are ordered separately for latitude and longitude, so a swapped viewport
        // still gives valid bounds. Example: topRight (50, 10) and bottomLeft (52, 8) give
        // southWest (50, 8) and northEast (52, 10).
        val minLat = if (secondLat > firstLat) firstLat else secondLat
        val maxLat = if (secondLat < firstLat) firstLat else secondLat
        val secondLng = second.longitude
        val firstLng = first.longitude
        val minLng = if (secondLng > firstLng) firstLng else secondLng
        val maxLng = if (secondLng < firstLng) firstLng else secondLng
        val southWest = LatLng(minLat, minLng)
        val northEast = LatLng(maxLat, maxLng)
        val bounds = LatLngBounds(southWest, northEast)
        // The camera animates 300 ms later. Both debouncers are cancelled right away, so a pending
        // refresh does not overlap the zoom.
        Handler(Looper.getMainLooper())
            .postDelayed({
                // Skipped while the fragment has no context or the map is not ready yet; the
                // padding is in pixels on each side of the bounds.
                val context = mapFragment.context
                val map = googleMap
                if (context != null && map != null) {
                    map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, context.resources.getDimensionPixelSize(R.dimen.finder_mapzoom_padding)))
                }
            }, 300L)
        this.cameraMoveDebouncer.cancelTimer()
        this.cameraIdleDebouncer.cancelTimer()
    }

    /**
     * Same target, zoom and bearing as the flat camera, plus a fixed 35° tilt for tilted follow.
     */
    fun buildCameraPosition(latLng: LatLng): CameraPosition {
        val builder = CameraPosition.Builder()
            .target(latLng)
            .zoom(this.zoomLevel)
            .tilt(35.0f)
            .bearing(this.cameraBearing)
            .build()
        return builder
    }

    fun createSelectionMarkerBitmap(): Bitmap? {
        val icon: Int
        val context: Context = this.mapFragment.context ?: return null
        val map = gMap ?: return null
        map.mapType
        // Returns null until the app theme published its colours.
        if (ThemeStore.themeFlow.value == null) {
            // Also returns null without a context or a map. drawRoutes passes the result straight
            // to addMarkerWithIcon.
            return null
        }
        val colorScheme: RoutesColorScheme = this.getRouteColorScheme.invoke()
        // The DARK search-pin theme gets the light pin drawable; every other value gets the
        // default pin.
        when (colorScheme.searchPin) {
            BannerTheme.DARK -> icon = R.drawable.ic36_search_pin_light
            else -> icon = R.drawable.ic36_search_pin
        }
        return ComposeUiHelpers.bitmapFromDrawable(
            icon,
            context,
            Bitmap.Config.ARGB_8888,
            1.0f
        )
    }

    fun moveCameraTo(target: LatLng, animate: Boolean) {
        val update: CameraUpdate
        val map = gMap ?: return
        // Example: with cameraMode 0, zoom 12 becomes 17 and zoom 18 stays 18. With another
        // cameraMode, zoom 8 becomes 17 and zoom 12 stays 12.
        var targetZoom = 17.0f
        if (cameraMode == 0) {
            val zoom = map.cameraPosition.zoom
            if (!(zoom < 17.0f)) {
                targetZoom = zoom
            }
        } else if (!(map.cameraPosition.zoom < 10.0f)) {
            targetZoom = map.cameraPosition.zoom
        }
        val map2 = gMap ?: return
        cameraTarget = target
        // zoomLevel changes before the position is built, so the builders use the new zoom.
        zoomLevel = targetZoom
        val cameraPos: CameraPosition
        // Only tilted follow keeps a tilt. Every other state sets tilt 0, which also clears a tilt
        // left over from tilted follow.
        if (followState == FollowState.TILTED_FOLLOW_STATE) {
            cameraPos = buildCameraPosition(target)
        } else {
            cameraPos = CameraPosition.Builder().target(target).zoom(zoomLevel).tilt(0f).build()
        }
        update = CameraUpdateFactory.newCameraPosition(cameraPos)
        if (animate) {
            // The gap is measured against the live zoom before the move. Example: going from 12 to
            // 17 is a gap of 5, so the animation takes 1000 ms; 16.5 to 17 takes 300 ms.
            val diff = Math.abs(map2.cameraPosition.zoom - zoomLevel)
            cameraAnimationDuration = if (diff > 1.0f) {
                1000 // Different zoom, use longer animation
            } else {
                300 // Similar zoom, use shorter animation
            }
            map2.animateCamera(update, cameraAnimationDuration, null)
        } else {
            // An instant move records 150 ms, which becomes the next delay of the move debouncer.
            cameraAnimationDuration = 150
            map2.moveCamera(update)
        }
    }

    fun setBottomPadding(offset: Float, height: Int) {
        val map: GoogleMap? = this.gMap
        if (map == null) {
            return
        }
        // A positive offset counts as 0, so the padding is the full height. Example: height 400
        // and offset −0.25 give 300; offset −1 gives 0.
        val bottom = (height * ((if (offset > 0.0f) 0.0f else offset) + 1.0f)).toInt()
        val rect: Rect = mapPadding
        rect.bottom = bottom
        map.setPadding(rect.left, rect.top, rect.right, bottom)
    }

    fun reloadChargingLocations() {
        val googleMap = gMap
        if (googleMap != null) {
            val reload = this.onMapReloadChargingLocationsRequested
            // The reload always uses the bounds the map currently shows, including the padding,
            // and the live zoom.
            reload.invoke(googleMap.projection.visibleRegion.latLngBounds, googleMap.cameraPosition.zoom)
        }
    }

    fun showLocation(location: Location2, delayMillis: Long, keepCamera: Boolean) {
        // The previous selection is cleared first, so a return below leaves nothing selected.
        flushSelectedItem()
        if (location.stationId == null || gMap == null) {
            return
        }
        if (mapFragment.context == null) {
            return
        }
        // The position comes from the pin preview, else from the cluster's pin location. With
        // neither, nothing is selected.
        val geoPoint = (location.locationPin?.locationPreview?.location ?: location.locationCluster?.pinLocation) ?: return
        val item = ChargingLocationClusterItem(location)
        // A fresh item goes into the holder. updateSelectionMarker then removes the matching
        // station from clusterItems and draws the selection marker.
        selectedItemHolder.value = item
        updateSelectionMarker()
        clusterManager?.cluster()
        if (!keepCamera) {
            // The camera move is delayed by delayMillis, but the debouncers are cancelled now, so
            // no refresh fires in between.
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({ moveCameraTo(LatLng(geoPoint.latitude, geoPoint.longitude), true) }, delayMillis)
            cameraMoveDebouncer.cancelTimer()
            cameraIdleDebouncer.cancelTimer()
        }
    }

    fun positionCompass(topInset: Int, compassAnchorView: View) {
        var compassView: View? = null
        val map: GoogleMap? = this.gMap
        if (map == null) {
            return
        }
        val dimensionPixelSize: Int =
            this.mapFragment.resources.getDimensionPixelSize(R.dimen.default_margin_small)
        // The top padding is the inset plus the small default margin, and the other three sides
        // come from mapPadding.
        val topPadding: Int = topInset + dimensionPixelSize
        val rect: Rect = mapPadding
        map.setPadding(rect.left, topPadding, rect.right, rect.bottom)

        // Treat googleMaps compass as a relative layout.
        val view: View? = this.mapFragment.view
        if (view != null) {
            // The compass is found by its view tag. When it is missing, only the padding changes.
            compassView = view.findViewWithTag("GoogleMapCompass")
        }
        if (compassView != null) {
            // The margin is calculated after the padding of the map is set.
            val location: IntArray = IntArray(2)
            // Window coordinates of the anchor; the compass is placed relative to them.
            compassAnchorView.getLocationInWindow(location)
            val point: Point = Point(location.get(0), location.get(1))

            // Align the compass with the horizontal center of the anchor view.
            val top: Int = point.y - topPadding + topInset
            // Example: topInset 100, margin 8 and anchor at (20, 40) give topPadding 108 and top
            // 32, so topMargin becomes 40. With a button width of 96 the centre is 68, and a
            // compass 48 wide gets leftMargin 44.
            val centerX: Int = (this.mapFragment.resources
                .getDimensionPixelSize(R.dimen.searchbar_button_width) / 2) + point.x
            // The margins are changed only when the compass sits in a RelativeLayout. A compass
            // with a width of 0 is not centred yet.
            if (compassView.layoutParams is RelativeLayout.LayoutParams) {
                val layoutParams: ViewGroup.LayoutParams = compassView.layoutParams
                val params = layoutParams as RelativeLayout.LayoutParams
                params.topMargin = top + dimensionPixelSize
                params.leftMargin = centerX - (compassView.width / 2)
                compassView.setLayoutParams(params)
            }
        }
    }

    /** Location updates kept for the map while it is paused; the finder sends them on resume. */
    val locationUpdates = LocationUpdates()

    fun stopLocationUpdates() {
        val context: Context? = mapFragment.context
        if (context != null) {
            val applicationContext = context.getApplicationContext()
            if (applicationContext != null) {
                // Detaches from the shared tracker: its map and feedback references are cleared
                // and the fused client stops sending fixes. Without a context nothing is detached.
                val tracker = LocationTracker.getInstance(applicationContext.getApplicationContext())
                tracker.feedbackViewModel = null
                tracker.mapFragment = null
                tracker.fusedClient.removeLocationUpdates(tracker.locationCallback)
            }
        }
    }

    override fun onCameraIdle() {
        // The hook runs before the follow check, so it fires in every mode.
        onCameraIsIdle.invoke()
        val currentFollowState = followState
        // While following, the idle refresh is not started again; enableFollowMode cancelled it.
        if (currentFollowState == FollowState.FOLLOW_STATE ||
            currentFollowState == FollowState.TILTED_FOLLOW_STATE
        ) {
            // Camera is following user.
        } else {
            this.startPeriodicRefresh()
        }
    }

    override fun onCameraMove() {
        val googleMap = this.gMap ?: return
        val zoom = googleMap.cameraPosition.zoom
        // onZoomChanged fires only when the zoom actually changes. Pans and rotations do not call
        // it.
        if (this.zoomLevel != zoom) {
            this.zoomLevel = zoom
            val zoomChanged = this.onZoomChanged
            zoomChanged.invoke(googleMap.cameraPosition.target.latitude, zoom)
        }

        // Outside follow mode every move cancels the pending 60 s refresh; onCameraIdle schedules
        // it again when the movement ends.
        if (this.followState === FollowState.FOLLOW_STATE || this.followState === FollowState.TILTED_FOLLOW_STATE) {
            // Camera is following user.
        } else {
            this.cameraIdleDebouncer.cancelTimer()
        }
    }

    override fun onCameraMoveStarted(reason: Int) {
        // Animations and API moves are ignored here; only user gestures are reported.
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            val movedByGesture = this.onMapMovedByGesture
            movedByGesture.invoke()
            return
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // bail out if the fragment has no context.
        val context: Context = mapFragment.context
            ?: return

        // Created first because ClusterManager is built on top of it and the map sends marker
        // clicks to it.
        markerManager = SelectableMarkerManager(googleMap)

        // apply user defined map settings.
        val settings: PreferencesStore = this.mobCoreSettings

        // setup map padding.
        val rect: Rect = this.mapPadding
        // Applies the padding stored before the map was ready.
        googleMap.setPadding(rect.left, rect.top, rect.right, rect.bottom)

        // setup map display type.
        googleMap.setMapType(settings.getPreferences().getInt("k_map_type", GoogleMap.MAP_TYPE_NORMAL))

        // Draw previously set routes.
        if (this.gMap != null) {
            // gMap is assigned further down, so routes are drawn again only when a map was stored
            // by an earlier onMapReady call. Endpoint markers are redrawn with them.
            if (this.selectionRoute.isDrawn) {
                drawRoutes(this.selectionRoute, false, false, true)
            }
            if (this.planningRoute.isDrawn) {
                drawRoutes(this.planningRoute, false, false, true)
            }
        }
        // Traffic defaults to off when the preference is not set.
        googleMap.setTrafficEnabled(settings.getPreferences().getBoolean("k_map_traffic", false))
        googleMap.setOnCameraIdleListener(this)
        googleMap.setOnCameraMoveListener(this)
        googleMap.getUiSettings().setMapToolbarEnabled(false)
        googleMap.getUiSettings().setMyLocationButtonEnabled(false)
        // The style comes from a raw resource packed with the app.
        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, R.raw.map_style))
        // Add cluster support
        val manager = this.markerManager
        // The cluster manager uses markerManager, so cluster markers and the selection markers
        // belong to the same manager.
        val clusterManager = ClusterManager<ChargingLocationClusterItem>(context, googleMap, manager)
        this.clusterManager = clusterManager
        val clusterFlow = this.shouldCluster
        // The renderer gets shouldCluster and decides from its value how items are drawn. It is
        // also the source of iconFactory.
        val renderer = ChargingClusterRenderer(context, googleMap, clusterManager as ClusterManager<ClusterItem>, clusterFlow)
        this.clusterRenderer = renderer
        this.clusterManager?.setRenderer(renderer as ClusterRenderer<ChargingLocationClusterItem>)

        // setup cluster event callbacks
        this.clusterManager?.setOnClusterClickListener(ClusterClickHandler(this))
        this.clusterManager?.setOnClusterItemClickListener(ClusterClickHandler(this))

        // setup map event listeners.
        googleMap.setOnCameraMoveStartedListener(this)
        googleMap.setOnMarkerClickListener(this.markerManager)
        // Map taps go to MapClickHandler; marker taps never reach it because markerManager handles
        // them.
        googleMap.setOnMapClickListener(MapClickHandler(this))

        // store a reference to the map instance.
        this.gMap = googleMap

        // Move camera to last position
        val lastLng: LatLng? = this.savedLocation
        // Uses the location saved in preferences, else DEFAULT_LOCATION. The move is instant, so
        // cameraAnimationDuration becomes 150 before onMapReady is called.
        val latLng: LatLng = lastLng ?: DEFAULT_LOCATION
        moveCameraTo(latLng, false)
        val mapReady = this.onMapReady
        mapReady.invoke()
    }

    fun updateSelectionMarker() {

        if (this.gMap == null) {
            return
        }

        val holder: SelectedItemHolder = this.selectedItemHolder
        val selectedItem = holder.value as ChargingLocationClusterItem?
        if (selectedItem == null) {
            return
        } else {
            // Remember whether the item was part of the cluster items before it got selected.
            if (this.clusterItems.remove(selectedItem)) {
                // An item found in clusterItems is taken out of the manager too;
                // absentFromClusters tells flushSelectedItem whether to add it back.
                holder.absentFromClusters = false
                this.clusterManager?.removeItem(selectedItem)
            } else {
                holder.absentFromClusters = true
            }

            val item = selectedItem.location
            val markerData: ClusterMarker = this.markerMapper.toClusterMarker(item)
            // The marker is rendered in its selected form by the cluster renderer's icon factory.
            // Without a renderer, factory or bitmap, no marker is drawn and the item stays out of
            // the clusters.
            markerData.selected = true
            val clusterRenderer = this.clusterRenderer
            if (clusterRenderer != null) {
                val markerRenderer: MarkerRenderer? = clusterRenderer.iconFactory
                if (markerRenderer != null) {
                    val bitmap: Bitmap? = markerRenderer.render(markerData)
                    if (bitmap != null) {
                        val descriptor = BitmapDescriptorFactory.fromBitmap(bitmap)

                        // zIndex 1 keeps the selected marker above the cluster markers.
                        val options: MarkerOptions = MarkerOptions()
                            .position(selectedItem.getPosition())
                            .icon(descriptor)
                            .zIndex(1.0f)
                        val manager = this.markerManager
                        if (manager != null) {
                            // Replacing the "selection" marker by key means only one selection
                            // marker exists at a time.
                            val marker: Marker = manager.replaceMarker("selection", options)
                            val manager2 = this.markerManager
                            if (manager2 != null) {
                                manager2.lastBitmap = bitmap
                                // The bitmap is stored on the manager before the icon animation
                                // starts, and positionChanged is reset after it.
                                manager2.animateMarkerIcon(marker, bitmap, true) { DefaultValueProvider(27).invoke() }
                                manager2.positionChanged = false
                            }
                        }
                    }
                }
            }
        }
    }

    fun drawRoutes(route: RouteRenderer, notifyIfUnavailable: Boolean, zoomToRoute: Boolean, showEndpoints: Boolean) {
        var drawn: Boolean
        val context: Context = mapFragment.context
            ?: return
        val map = this.gMap ?: return
        val colors: RoutesColorScheme = this.getRouteColorScheme.invoke()
        // The route type is read from the renderer's id. The selection route draws only its main
        // pass and is not zoomed to.
        val isSelection = route.id == "selection_route"
        // Old polylines are removed first. drawn is set from whether routes exist, even when the
        // block below is skipped because isDrawn is already true.
        route.clear()

        // draw alternative routes geometry.
        val routes: ArrayList<ConvertedRoutePreview>? = route.routes
        if (routes != null) {
            drawn = true
            if (!route.isDrawn) {

                // register polyline click listener
                map.setOnPolylineClickListener(DispatchAdapter(route, 12))
                // Clicks on any polyline go to the adapter for this route, which replaces the
                // listener set for the other route.
                for ((index, item) in routes.withIndex()) {
                    // a route without points means nothing can be drawn
                    if (item.routeOptions.points.isEmpty()) {
                        // A route without points stops the loop and marks the whole draw as
                        // failed. Routes drawn before it stay on the map.
                        drawn = false
                        break
                    }
                    // Routes other than the selection route get an extra drawRoute pass with
                    // different flags before the main pass at the same index.
                    if (!isSelection) {
                        route.drawRoute(context, map, item, colors, false, true, index)
                    }
                    route.drawRoute(context, map, item, colors, isSelection, false, index)

                    // zoom to the bounds of the selected route
                    if (zoomToRoute) {
                        // Bounds are built for each route, but the camera animates only to the
                        // bounds of route.selectedRoute.
                        val dimensionPixelSize: Int = context.getResources()
                            .getDimensionPixelSize(R.dimen.finder_map_padding_route)
                        val builder = LatLngBounds.Builder()
                        for (lng in item.routeOptions.points) {
                            builder.include(lng)
                        }
                        val selectedRoute = route.selectedRoute
                        if (item == selectedRoute) {
                            val cameraUpdate: CameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), dimensionPixelSize)
                            map.animateCamera(cameraUpdate)
                        }
                    }
                    // Set after every route that was drawn, so it stays false when the first route
                    // has no points.
                    route.isDrawn = true
                }
            }
        } else {
            drawn = false
        }
        // Zooming to a drawn route ends follow mode, so the camera is not pulled back to the user.
        if (drawn && zoomToRoute) {
            val exitFollowMe: (() -> Unit) = onExitFollowMeRequested
            exitFollowMe.invoke()
        }
        val planning = this.planningRoute
        val origin = planning.origin
        val destination = planning.destination
        // The start and end markers always use the planning route's endpoints, even when the
        // selection route is drawn.
        if (drawn && origin != null && destination != null && showEndpoints) {
            this.markerManager?.addMarkerWithIcon(this.createSelectionMarkerBitmap(), origin, "start")
            this.markerManager?.addMarkerWithIcon(this.createSelectionMarkerBitmap(), destination, "end")
        }
        // Only when the caller asks for it: the route's selection is cleared and a hint says no
        // route is available.
        if (notifyIfUnavailable && !drawn) {
            route.selectedRoute = null
            val hint = this.showHint
            hint.invoke(context.getString(R.string.charge_map_search_station_along_route_not_available_message))
        }
    }

    companion object {
        /**
         * Fallback camera target in onMapReady when no location was saved.
         */
        val DEFAULT_LOCATION: LatLng =
            LatLng(52.520008, 13.404954)

        /**
         * Called by drawRoute and drawPlannedRoute. It fetches a preview between route's origin
         * and destination and stores the results on the selection or planning renderer before
         * drawing. Failures reset the planning route.
         */
        suspend fun fetchRoute(
            fragment: FinderMapFragment,
            route: RouteRenderer,
            excludeSelection: Boolean,
            includeStations: Boolean?
        ) {
            val planningRoute = fragment.planningRoute
            val useCase = fragment.getPreviewForRouteUseCase
            val origin = route.origin
            // A missing origin becomes 0.0, 0.0 in the numeric input.
            val originLat = origin?.latitude ?: 0.0
            val originLng = origin?.longitude ?: 0.0
            val selectedItem = fragment.selectedItemHolder.value as ChargingLocationClusterItem?
            val selectedLocation = selectedItem?.location
            val locationId = selectedLocation?.stationId
            val selectedId: String? = if (locationId != null) locationId.toString() else null
            // The selected station's id is sent only when the selection is not excluded.
            val stationId = if (!excludeSelection) selectedId else null
            val originLatitude: Double? = route.origin?.latitude
            val originLongitude: Double? = route.origin?.longitude
            // Kotlin formats null as "null", so a missing endpoint is sent as "null,null".
            val originText = "$originLatitude,$originLongitude"
            val destinationLatitude: Double? = route.destination?.latitude
            val destinationLongitude: Double? = route.destination?.longitude
            val destinationText = "$destinationLatitude,$destinationLongitude"
            // A non-null includeStations takes precedence (simplify = !includeStations); otherwise
            // simplification follows excludeSelection. The same value is used again when
            // converting the routes.
            val simplifyPreview = if (includeStations != null) !includeStations else excludeSelection
            val params = RoutePreviewParams(originText, destinationText, simplifyPreview)
            val input = RoutePreviewInput(originLat, originLng, stationId, params)
            // Exceptions end up in the Result, so a thrown error and a failed lookup both take the
            // failure branch.
            val result = useCase.runCatchingSuspend(input)
            if (result.isSuccess) {
                val preview = result.getOrNull() as RoutePreview?
                val simplifyRoute = if (includeStations != null) !includeStations else excludeSelection
                var list: ArrayList<ConvertedRoutePreview>? = ArrayList<ConvertedRoutePreview>()
                if (preview != null && !preview.routes.isEmpty()) {
                    // The fastest routes first (total duration of their legs).
                    for (element in preview.routes
                        .sortedWith(compareBy { route -> route.legs.sumOf { it.duration.value } })
                        .take(3)
                    ) {
                        // Routes are sorted by the total duration of their legs and at most 3 are
                        // kept. Example: durations 900, 600, 1200 and 700 keep 600, 700 and 900.
                        val points = ArrayList<LatLng>()
                        var distance = 0
                        var duration = 0
                        for (leg: Leg in element.legs) {
                            distance += leg.distance.value
                            duration += leg.duration.value
                            for (step: Step in leg.steps) {
                                // Each step's encoded polyline is decoded and appended in order,
                                // giving one point list for the whole route.
                                points.addAll(PolyUtil.decode(step.polyline.points))
                            }
                        }
                        val coordinates = ArrayList<List<Double>>()
                        // With simplifyRoute, the points are simplified with a tolerance of 100
                        // metres and stored as [longitude, latitude] pairs. Otherwise coordinates
                        // stay empty.
                        if (simplifyRoute && !points.isEmpty()) {
                            for (lng in PolyUtil.simplify(points, 100.0)) {
                                coordinates.add(listOf(lng.longitude, lng.latitude))
                            }
                        }
                        val options = PolylineOptions().addAll(points)
                        list!!.add(ConvertedRoutePreview(options, distance, duration, coordinates))
                    }
                }

                // nullify list if needed.
                if (list!!.isEmpty()) {
                    // An empty list becomes null, which drawRoutes treats as nothing to draw.
                    list = null
                }
                // The result is applied only while a map exists; otherwise it is dropped without
                // any callback.
                if (fragment.gMap != null) {
                    fragment.onMapShowRouteLoading.invoke(LoadState.COMPLETED)
                    // The selection route is drawn only when the selection was included. The
                    // distance update runs in both cases.
                    if (route.id == "selection_route") {
                        if (!excludeSelection) {
                            // Without zoom
                            val selectionRoute = fragment.selectionRoute
                            selectionRoute.routes = list
                            selectionRoute.origin = route.origin
                            selectionRoute.destination = route.destination
                            fragment.drawRoutes(selectionRoute, false, false, true)
                        }

                        // Update the distance from the first route
                        if (ComposeUiHelpers.isNotNullOrEmpty(list)) {
                            fragment.updateAccurateDistance.invoke(list?.get(0)?.distanceInMeters ?: 0)
                        }
                    } else {
                        // With zoom
                        val lastRoute: ConvertedRoutePreview? =
                            if (list != null && list.size > 0) list.removeAt(0).also { list.add(it) } else null
                        // The list is rotated: [A, B, C] becomes [B, C, A]. A, the fastest route,
                        // is stored as the selected route.
                        planningRoute.routes = list
                        // The first (fastest) of the sorted routes becomes the selected planning
                        // route and, as a tapped route does, moves to the end of the list, so it is
                        // drawn on top; its distance and duration are shown.
                        planningRoute.selectedRoute = lastRoute
                        planningRoute.origin = route.origin
                        planningRoute.destination = route.destination
                        // Drawn with the unavailable hint, zoom and endpoints; an empty or missing
                        // list shows the hint.
                        fragment.drawRoutes(planningRoute, true, true, true)
                        if (lastRoute != null) {
                            fragment.onShowRouteDetails.invoke(true, lastRoute.distanceInMeters, lastRoute.durationInSeconds)
                        }
                        // Reports whether a route was found, regardless of whether drawRoutes
                        // could draw it.
                        fragment.onMapRouteResult.invoke(lastRoute != null)
                    }
                }
            } else {
                fragment.onMapShowRouteLoading.invoke(LoadState.FAILED)
                fragment.onShowRouteDetails.invoke(false, null, null)
                fragment.onLoadingFailed.invoke()
                // A failed selection route gets no route-result callback.
                if (route.id != "selection_route") {
                    fragment.onMapRouteResult.invoke(false)
                }
                // The planning route is reset on every failure, also when the failed request was
                // for the selection route.
                planningRoute.clear()
                planningRoute.origin = null
                planningRoute.destination = null
                planningRoute.routes = null
                planningRoute.selectedRoute = null
            }
        }
    }

}
