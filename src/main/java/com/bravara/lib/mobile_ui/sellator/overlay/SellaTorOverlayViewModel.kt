/*
 * Drives a map overlay's location button through three modes (inactive, centered, and
 * compass-following) and keeps filter and payment indicators in its state. changeMode is the entry
 * point. For a new mode it first stops any tracking, then checks location permission, asking only
 * when showDialog allows. It then centers the camera and starts a job that follows each location
 * update; in follow mode it also reads one compass bearing to rotate and tilt the map. The init
 * collectors force the inactive mode when another session mode becomes current, the drawer emits,
 * connectivity drops or the bottom sheet expands.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.bravara.lib.mobile_ui.sellator.overlay

import app.messages.MessageInbox
import android.hardware.SensorManager
import app.checkout.ObservePaymentStatusUseCase
import androidx.lifecycle.viewModelScope
import app.checkout.PaymentStatus
import app.filter.FilterStateUseCase
import com.google.android.gms.maps.model.LatLng
import app.core.MixedComponent
import app.charging.status.ChargingStatusFlow
import app.events3.EventBus
import app.torsavik.events.RouteEventBus
import app.torsavik.events.NavigationEventBus
import app.torsavik.events.OpenAppSettings
import app.torsavik.events.TariffEvent
import app.torsavik.events.TariffEventBus
import app.filter.control.FilterManagerHolder
import app.filter.control.FilterPowerSetter
import app.filter.control.FilterSelectionApplier
import app.coroutines4.NoticeEvents
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.core2.WrappedValue
import app.flow6.LocationPermissionUseCase
import app.route.ActivationState
import app.route.PowerTier
import charging.map.SellaTorViewModel2
import charging.map.ChargingSessionHolder
import charging.map.MapCameraState
import charging.map.SellaTorCameraUpdate
import app.chargingstations.map.RecommendationViewModel2
import androidx.compose.material3.SheetValue
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import geo.GeoLocation
import app.sellator.actions.UpdateMap
import app.sellator.overlay.SellaTorOverlayState
import app.preferences.PreferencesStore
import app.sellator.ChargingLocationRepository
import app.chargingstations.map.RouteDistanceLoader
import app.evvevia.compose.MapBottomSheetScaffoldStore
import app.location2.OrientationListener
import app.flow6.LocationPermissionGranted
import app.flow6.LocationPermissionRationale
import app.state.suspend.ProviderHolder as LocationRequestUseCase
import app.state.suspend.LocationStatus as LocationUseCase
import app.chargingstation.ui.StateViewModel

/**
 * The initial state starts with ActivationState.INACTIVE, PowerTier.INACTIVE and
 * PaymentStatus.Default. The batch size is handed over as a bound reference to the repository
 * rather than as a value read here.
 */
class SellaTorOverlayViewModel(
    val drawerController: EventBus,
    val sharedSellaTorMode: ChargingSessionHolder,
    val searchMode: RouteDistanceLoader,
    val recommendationMode: RecommendationViewModel2,
    val mapController: SellaTorViewModel2,
    val mapCameraObserver: MapCameraState,
    val currentLocationProvider: LocationPermissionUseCase,
    val locationRequestUseCase: LocationRequestUseCase,
    val locationAvailabilityUseCase: LocationUseCase,
    val requestLocationUseCase: LocationRequestUseCase,
    val locationSettingsUseCase: LocationRequestUseCase,
    val startOrientationUseCase: LocationUseCase,
    val stopOrientationUseCase: LocationRequestUseCase,
    val bearingUseCase: LocationUseCase,
    val compassUseCase: LocationUseCase,
    val routeDistanceLoader: RouteDistanceLoader,
    val getCurrentFilterUseCase: FilterManagerHolder,
    val hinterEventQueue: NoticeEvents,
    val sellaTorEventBus: TariffEventBus,
    val bottomSheetScaffoldEventBus: RouteEventBus,
    val airshipRepository: MessageInbox,
    val filterPowerSetter: FilterPowerSetter,
    val filterSelectionApplier: FilterSelectionApplier,
    val mixedComponent: MixedComponent,
    val mapScaffoldMode: MapBottomSheetScaffoldStore,
    chargingLocationRepository: ChargingLocationRepository,
    val cameraBridge: FilterStateUseCase,
    initialDynamicAnimation: ObservePaymentStatusUseCase,
    mapDataLoader: WrappedValue,
    val networkConnectivityService: ChargingStatusFlow,
    val dynamicAnimation: ObservePaymentStatusUseCase,
    val tooltipEventBus: NavigationEventBus,
    val mobCoreSettings: PreferencesStore,
) : StateViewModel<SellaTorOverlayState, TariffEvent>(
    SellaTorOverlayState(
        true,
        ActivationState.INACTIVE,
        false,
        PowerTier.INACTIVE,
        false,
        null,
        PaymentStatus.Default,
        null,
        chargingLocationRepository::batchSize,
        0.0f,
        false,
    ),
) {
    // Holds the collector started by centerOnLocation. stopLocationTracking cancels and clears it,
    // and changeMode stops tracking before every centering, so an earlier job is cancelled before
    // a new one takes its place.
    var locationJob: Job? = null

    // The bus's flow is cast to SharedFlow and returned by flow(), while update() writes to the
    // same bus, so this view model both reads and publishes through sellaTorEventBus.
    val internalEvents: SharedFlow<TariffEvent> = sellaTorEventBus.flow() as SharedFlow<TariffEvent>
    override fun flow(): Flow<TariffEvent> = internalEvents

    override suspend fun update(effect: TariffEvent) {
        sellaTorEventBus.update(effect)
    }

    init {
        viewModelScope.launch {
            // The filter dot shows whenever the current filters report active entries and hides
            // otherwise.
            getCurrentFilterUseCase.filterManager.filters.collect { currentFilter ->
                stateHolder.mutableState.update { state ->
                    state.copy(isFilterDotVisible = currentFilter.hasActiveFilters())
                }
            }
        }
        viewModelScope.launch {
            // The === check compares identity, so only when the current session is this exact
            // search mode instance does the button drop to inactive, without a permission dialog.
            sharedSellaTorMode.sessionState.map { it === searchMode }.collect { active ->
                if (active) changeMode(ActivationState.INACTIVE, showDialog = false)
            }
        }
        viewModelScope.launch {
            // Same rule as above, for the recommendation mode instance.
            sharedSellaTorMode.sessionState.map { it === recommendationMode }.collect { active ->
                if (active) changeMode(ActivationState.INACTIVE, showDialog = false)
            }
        }
        viewModelScope.launch {
            // Every drawer event maps to true, so any emission, whatever it carries, turns
            // location tracking off.
            drawerController.events.map { true }.collect { open ->
                if (open) changeMode(ActivationState.INACTIVE, showDialog = false)
            }
        }
        viewModelScope.launch {
            // Bottom sheet events are republished on sellaTorEventBus, so they reach
            // subscribers of flow().
            bottomSheetScaffoldEventBus.flow().collect { event ->
                sellaTorEventBus.update(event)
            }
        }
        // The status flow is cast to Boolean; each false emission deactivates the button, and true
        // emissions change nothing.
        viewModelScope.launch {
            (networkConnectivityService.statusFlow as Flow<Boolean>).collect { connected ->
                if (!connected) changeMode(ActivationState.INACTIVE, showDialog = false)
            }
        }
        viewModelScope.launch {
            // Each payment status emission is copied into the state's paymentMethodStatus
            // unchanged.
            initialDynamicAnimation.observe().collect { progress ->
                stateHolder.mutableState.update { state ->
                    state.copy(paymentMethodStatus = progress)
                }
            }
        }
        viewModelScope.launch {
            // Only the Expanded sheet value deactivates tracking; partially expanded or hidden
            // values are ignored.
            mapScaffoldMode.scaffoldModeState.map { it == SheetValue.Expanded }.collect { fullScreen ->
                if (fullScreen) changeMode(ActivationState.INACTIVE, showDialog = false)
            }
        }
    }

    // Moves the camera once to the current location, at the zoom from getCurrentZoom, with no tilt
    // and no animation. It starts no tracking job and leaves the button mode as it is. If no
    // location resolves, it returns before touching the loading flag.
    suspend fun showCurrentLocation() {
        val controller = mapController
        val geoLocation = currentLocationProvider.resolveLocation() ?: return
        controller.isLoading.value = true
        val location = geoLocation.toLatLng()
        controller.send(
            update = UpdateMap(
                zoom = getCurrentZoom(),
                location = location,
                tilt = 0f,
                animationTime = null,
            ),
        )
    }

    // Despite the name, this checks location permission. When the permission is already granted it
    // returns true at once; otherwise, with showDialog false, it reports false without prompting
    // the user.
    suspend fun isConnectionAvailable(showDialog: Boolean): Boolean {
        val isAvailable = locationAvailabilityUseCase.contextProvider.isLocationPermissionGranted()
        if (isAvailable) return true
        if (!showDialog) return false
        // A granted permission counts as available. A third denial opens the app settings and
        // reports false, and any other result reports false.
        when (requestLocationUseCase.flow.onLocationPermissionResult()) {
            is LocationPermissionGranted -> return true
            is LocationPermissionRationale -> {
                sellaTorEventBus.update(OpenAppSettings)
            }

            else -> {
            }
        }

        return false
    }

    // Undoes centerOnLocation and followCompassHeading. It cancels the location job, marks the
    // current session as not started, clears the bearing in state and unregisters the orientation
    // listener. Each step tolerates a null job, session or sensor manager, so it can run when
    // nothing is tracking.
    suspend fun stopLocationTracking() {
        locationJob?.cancel()
        locationJob = null

        sharedSellaTorMode.currentSession()?.started?.set(false)

        stateHolder.mutableState.update { locationState ->
            locationState.copy(
                bearing = null,
            )
        }

        // Remove last listener.
        val orientation = stopOrientationUseCase.flow.locationSettings
        orientation.sensorManager?.unregisterListener(orientation.listener)

        // Every call suspends for 50 ms before returning, so each mode switch in changeMode takes
        // at least that long.
        delay(50)
    }

    // Returns whether the requested mode was applied, and the state's locationButtonState is
    // written only when that result is true. Example: asking for FOLLOW_ME while INACTIVE, without
    // permission and with showDialog false, stops tracking and returns false, so the button stays
    // INACTIVE.
    suspend fun changeMode(
        locationButtonState: ActivationState,
        showDialog: Boolean,
    ): Boolean {
        val state = stateHolder.secondary.value
        if (state.locationButtonState == locationButtonState) {
            // Mode unchanged. When inactive, stop the location tracking again to make sure it is stopped.
            if (locationButtonState == ActivationState.INACTIVE) stopLocationTracking()
            return true
        }
        return when (locationButtonState) {
            ActivationState.INACTIVE -> {
                stopLocationTracking()
                true
            }

            // ACTIVE centers once with a 500 ms animation and keeps following location updates,
            // but never registers the compass.
            ActivationState.ACTIVE -> {
                stopLocationTracking()
                val connectionAvailable = isConnectionAvailable(showDialog)
                if (connectionAvailable) {
                    centerOnLocation(animate = true)
                }
                connectionAvailable
            }

            // FOLLOW_ME does everything ACTIVE does, then waits for one compass bearing and tilts
            // the map to 50 degrees.
            ActivationState.FOLLOW_ME -> {
                stopLocationTracking()
                val connectionAvailable = isConnectionAvailable(showDialog)
                if (!connectionAvailable) {
                    false
                } else {
                    centerOnLocation(animate = true)
                    followCompassHeading()
                    true
                }
            }
        }.also {
            // A refused permission leaves the previous mode in state, even though tracking has
            // already been stopped above.
            if (it)
                stateHolder.mutableState.update { state ->
                    state.copy(
                        locationButtonState = locationButtonState,
                    )
                }
        }
    }

    // Without a resolvable location it returns before changing the loading flag, the session or
    // the camera.
    suspend fun centerOnLocation(animate: Boolean) {
        val geoLocation = currentLocationProvider.resolveLocation() ?: return
        // Only hide markers in case we actually have a location and going to change the map.
        mapController.isLoading.value = true

        // Marks the current session as started; stopLocationTracking sets it back to false.
        sharedSellaTorMode.currentSession()?.started?.set(true)

        val location = geoLocation.toLatLng()
        // Animated moves take 500 ms, and the delay below matches that time, so live location
        // updates only begin once it has passed.
        val mapUpdate = UpdateMap(
            zoom = getCurrentZoom(),
            location = location,
            tilt = 0f,
            animationTime = if (animate) 500 else null,
        )
        mapController.send(
            update = mapUpdate,
        )

        if (animate) delay(500)

        // Each non-null location from the latest-location flow is sent to the map with only its
        // coordinates set. The job runs until stopLocationTracking cancels it or viewModelScope
        // ends.
        locationJob =
            viewModelScope.launch {
                currentLocationProvider.locationSettings.latestLocationFlow.filterNotNull().collect { update ->
                    mapController.send(
                        update = UpdateMap(location = LatLng(update.latitude, update.longitude)),
                    )
                }
            }
    }

    // Uses the camera's current zoom, or 17 when that zoom is null, and replaces any zoom from 0
    // to 10 inclusive with 17. Example: zoom 8 gives 17, zoom 10 gives 17, zoom 12.5 stays 12.5.
    fun getCurrentZoom(): Float {
        val zoom = (mapCameraObserver.state.value as SellaTorCameraUpdate).zoom ?: 17f
        return when (zoom) {
            in 0f..10f -> 17f
            else -> zoom
        }
    }

    // Registers the continuous orientation listener, then suspends until one bearing reading
    // arrives and sends it to the map with a 50 degree tilt.
    suspend fun followCompassHeading() {
        // Start continuous compass updates.
        val orientation = startOrientationUseCase.contextProvider.locationSettings
        orientation.sensorManager?.registerListener(
            orientation.listener,
            orientation.sensor,
            SensorManager.SENSOR_DELAY_GAME,
        )
        val controller = mapController

        // Wait for a single bearing reading.
        val bearingSensor = bearingUseCase.contextProvider.locationSettings
        // The listener unregisters itself on the first value and resumes once; the null check on
        // reading keeps later callbacks from resuming the continuation a second time.
        val result: Double? = suspendCoroutine { continuation ->
            var reading: Double? = null
            var listener: OrientationListener? = null
            listener = OrientationListener { value ->
                if (reading == null) {
                    reading = value
                    bearingSensor.sensorManager?.unregisterListener(listener)
                    continuation.resume(value)
                }
            }
            // When there is no sensor manager or registration returns false, it resumes with null,
            // so the map receives a null bearing and only the tilt.
            if (bearingSensor.sensorManager?.registerListener(
                listener,
                bearingSensor.sensor,
                SensorManager.SENSOR_DELAY_GAME,
            ) != true) continuation.resume(null)
        }
        controller.send(
            update = UpdateMap(
                bearing = result?.toFloat(),
                tilt = 50f,
            ),
        )
    }

    companion object {

        val DEFAULT_CENTER = LatLng(50.9408433058193, 10.368096712138549)
    }
}

/** The map position of a geo location. */
private fun GeoLocation.toLatLng(): LatLng = LatLng(latitude, longitude)
