/*
 * Drives the recommendation layer of the charging map. It keeps the list of recommended markers,
 * loads a preview route from the user's location to a marker, and decides which recommendation
 * event to publish. Input comes from the TariffEventBus collector started in onStop and from
 * onUiEvent, and those paths lead into start and updateVisibility. showDottedLine is shared state:
 * start and the ChangeMapType handler set it, and updateVisibility reads it to choose between
 * showing and hiding the recommendation.
 */
package app.chargingstations.map

import app.analytics.AnalyticsProvider
import app.analytics.Tracking
import app.charging.ChargingLocationMarker
import app.chargingstations.model.RoutePreviewInput
import app.chargingstations.model.RoutePreviewParams
import app.support3.TypedHolder
import app.config2.RemoteConfig
import app.filter.control.FilterManagerHolder
import app.filter.control.FilterSelectionApplier
import app.location.ScopeHolderH
import app.location.ScopeHolderI
import app.location.ScopeHolderJ
import app.preferences.PreferencesStore
import app.state.suspend.LocationStatus
import app.state.suspend.ProviderHolder
import app.chargingstations.ChargingStationLookup
import app.torsavik.events.CheckFirstUse
import app.torsavik.events.HideRecommendation
import app.torsavik.events.TerminationEventBus
import app.torsavik.events.PreviewClickedMarker
import app.torsavik.events.TariffEventBus
import charging.map.ChargingSessionHolder
import charging.map.MapCameraState
import charging.map.SellaTorViewModel2
import app.torsavik.events.RefreshRecommendation
import app.torsavik.events.ShowFirstUse
import app.torsavik.events.ShowNoRoute
import app.torsavik.events.ShowRecommendation
import app.torsavik.events.ChangeMapType
import app.torsavik.events.ZoomMapEvent2
import geo.GeoLocation
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.legaldocument.ClearEvent
import app.legaldocument.MarkersEvent
import app.legaldocument.UiEvent

/**
 * Manages recommendation visibility, preview routes, and map interactions for
 * recommended charging stations.
 */
class RecommendationViewModel2(
    private val routeUseCase: FilterSelectionApplier,
    private val locationState: ScopeHolderH,
    private val mapState: ScopeHolderI,
    val stationState: ScopeHolderJ,
    private val analytics: SellaTorViewModel2,
    private val routeRepository: MapCameraState,
    private val featureFlags: RemoteConfig,
    private val settingsRepository: LocationStatus,
    private val preferences: PreferencesStore,
    private val connectivity: ProviderHolder,
    private val recommendationUseCase: TariffEventBus,
    private val stationRepository: ChargingSessionHolder,
    private val navigator: RouteDistanceLoader,
    val eventSender: TerminationEventBus,
    private val mapController: FilterManagerHolder,
    private val routeService: TypedHolder,
    private val cacheStore: ChargingStationLookup,
    private val dismissHandler: ProviderHolder,
) : ScopedWorker() {

    private val timeoutMillis = 30_000L
    /**
     * Read only by updateVisibility. True leads to ShowRecommendation and false to
     * HideRecommendation.
     */
    private var showDottedLine = false
    var recommendationJob: Job? = null

    /**
     * Starts empty. A MarkersEvent replaces the whole list, and loadState or a ClearEvent empties
     * it again.
     */
    private val recommendationFlow = MutableStateFlow<List<ChargingLocationMarker>>(emptyList())
    val recommendationState = recommendationFlow.asStateFlow()


    /**
     * Resets analytics, clears the markers and cancels any running job, then waits 300 ms, so
     * callers resume only after that pause.
     */
    override suspend fun loadState() {
        analytics.reset()
        recommendationFlow.emit(emptyList())
        recommendationJob?.cancel()
        delay(300)
    }

    override suspend fun updateFilter(marker: ChargingLocationMarker) {
        // With the flag off, nothing happens: no route is loaded and no event is logged.
        if (featureFlags.showRecommendationRoute) {
            // When no location is available, fetchOrCache returns null and the route load is
            // skipped, but the event is still logged.
            routeService.fetchOrCache()?.let { userLocation ->
                loadRoute(userLocation, marker)
            }
            // The same event name is logged through the provider's service and again through
            // Tracking.
            val provider = AnalyticsProvider.FIREBASE
            provider.service.logEvent(null, "dottedline_recommendation")
            Tracking.recordEvent("dottedline_recommendation", provider, null)
        }
    }

    /**
     * Each call launches one more collector in scope. collectLatest cancels an unfinished
     * handling when a newer event arrives. (The sheet-interaction collectors of stationState are
     * left out: ScopeHolderJ carries no such flows.)
     */
    override fun onStop() {
        analytics.reset()
        scope.launch {
            recommendationUseCase.flow().collectLatest {
                when (it) {
                    // Passing true means a dotted line is shown if the visibility checks pass.
                    ZoomMapEvent2 -> start(true)

                    is ChangeMapType -> {
                        // The map type change only matters while a preview route exists. Otherwise
                        // visibility is left untouched.
                        if (analytics.cameraUpdates.value.previewRoute != null) {
                            showDottedLine = true
                            updateVisibility()
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    override suspend fun handleEvent() {
    }


    /**
     * Selects the marker in analytics first, then sends its id as a PreviewClickedMarker on
     * eventSender.
     */
    override suspend fun reloadWith(marker: ChargingLocationMarker) {
        analytics.select(marker)
        eventSender.update(PreviewClickedMarker(marker.id))
    }

    suspend fun loadRoute(userLocation: GeoLocation, marker: ChargingLocationMarker) {
        // Requests a single route with alternatives off. Origin and destination are "lat,lng"
        // strings, so a user at 52.5, 13.4 gives the origin "52.5,13.4".
        val routeInput = RoutePreviewInput(
            latitude = userLocation.latitude,
            longitude = userLocation.longitude,
            stationId = null,
            params = RoutePreviewParams(
                origin = "${userLocation.latitude},${userLocation.longitude}",
                destination = "${marker.location.latitude},${marker.location.longitude}",
                alternatives = false
            )
        )
        val routeResult = cacheStore.getRoutePreview(routeInput)
        // A failed result, a missing body or an empty route list gives null, and setRoute still
        // receives that null.
        val route = routeResult.getOrNull()?.routes?.firstOrNull()
        analytics.setRoute(route)
    }

    suspend fun updateVisibility() {
        // Decision order: location off leads to CheckFirstUse. With location on, having neither a
        // selected station nor permission leads to ShowNoRoute. Otherwise the recommendation is
        // shown or hidden.
        if (settingsRepository.isLocationEnabled()) {
            val bestLocation = analytics.selectedStation.value?.let {
                GeoLocation(it.location.latitude, it.location.longitude)
            }
            // A selected station is enough even when location permission is missing.
            if (bestLocation != null || connectivity.flow.isLocationPermissionGranted()) {
                // Registers this view model as the map session before the show or hide event is
                // sent.
                stationRepository.replaceSession(this)
                if (showDottedLine) {
                    // This event goes on eventSender, while every other outcome here goes on
                    // recommendationUseCase.
                    eventSender.update(ShowRecommendation)
                } else {
                    recommendationUseCase.update(HideRecommendation)
                }
            } else {
                recommendationUseCase.update(ShowNoRoute)
            }
        } else {
            recommendationUseCase.update(CheckFirstUse)
        }
    }

    suspend fun onUiEvent(event: UiEvent) {
        when (event) {
            is MarkersEvent -> {
                // The collectors of recommendationState see the new list as it arrives.
                recommendationFlow.emit(event.markers)
            }

            is ClearEvent -> {
                recommendationFlow.emit(emptyList())
                // RefreshRecommendation is sent only after the markers have been cleared.
                eventSender.update(RefreshRecommendation)
            }

            else -> {}
        }
    }

    suspend fun start(showDotLineEnabled: Boolean) {
        // The flag is stored first, so a later updateVisibility reads it even when the first-use
        // prompt is shown now.
        showDottedLine = showDotLineEnabled
        // A missing key counts as true, so on first use ShowFirstUse is sent and visibility is not
        // evaluated.
        val showRecommendationFirstUse = preferences.getPreferences()
            .getBoolean("k_show_recommendation_first_use", true)
        if (showRecommendationFirstUse) {
            recommendationUseCase.update(ShowFirstUse)
        } else {
            updateVisibility()
        }
    }
}
