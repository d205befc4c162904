package com.bravara.lib.mobile_ui.finder.routeplanning

import app.usecase.SuspendUseCaseRunner
import app.charge.NearbyStationLoader
import app.finder.FinderMapFragment
import app.finder.FinderSheetStateHandler
import app.finder.ShowRouteEvent
import app.finder.FinderLoadingFailedEvent
import app.finder.RouteLoadingCompletedEvent
import app.base.LoadState
import app.chargingstations.model.RouteRequest
import android.location.LocationListener
import app.flow4.ColorSkinUseCases
import app.pricing4.PriceFormatter
import app.preferences.PreferencesStore
import app.resources.StringResources
import app.scope.DateConverter
import app.session2.ThemeStore
import app.ui5.ColorSkinViewModel
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableField
import androidx.databinding.ObservableBoolean
import com.google.android.gms.maps.model.LatLng

class RoutePlanningViewModel(
    val mapManager: FinderMapFragment,
    @JvmField val routeService: NearbyStationLoader,
    private val mobilityService: SuspendUseCaseRunner?,
    private val unitConverter: PriceFormatter,
    private val resourcesProvider: StringResources,
    private val dateConverter: DateConverter,

    val mobCoreSettings: PreferencesStore,
    colorSkinUseCases: ColorSkinUseCases?
) : ColorSkinViewModel(colorSkinUseCases) {


    val routeCallback = FinderSheetStateHandler(this, 1)

    // UI_STATE
    val routeState = routeService.loadingFlow
    /**
     * Options start visible until toggleOptions first runs.
     */
    val optionsVisible = ObservableBoolean(true)

    @JvmField val originAddress = ObservableField("")
    @JvmField val destinationAddress = ObservableField("")

    val viaAddress = ObservableField("")
    val searchText = ObservableField("")
    val isLoading = ObservableBoolean(false)

    val primaryMetric = ObservableInt()
    val secondaryMetric = ObservableInt()
    val tertiaryMetric = ObservableInt()

    val pendingRequest = ObservableField<String>()

    /**
     * Whether the route panel shows its expand caret: hidden while a station's details sheet
     * covers the panel or a search is open.
     */
    val caretState = ObservableBoolean(true)

    /**
     * True once a planned route is drawn between the origin and the destination.
     */
    val hasRoute = ObservableBoolean(false)

    /**
     * The loading state of the route and of the stations along it.
     */
    val loadingState = ObservableField(LoadState.COMPLETED)

    /**
     * Registered in ScreenCallbacks while the finder is resumed. While the origin is the user's
     * position (no other origin chosen), a new fix moves the origin with the user.
     */
    val locationListener = LocationListener { location ->
        if (originAddress.get() == getLabel(com.bravara.ev.R.string.charge_map_station_along_route_search_bar_my_location_placeholder)) {
            routeService.lastPosition = LatLng(location.latitude, location.longitude)
        }
    }

    /**
     * Loads the charging stations along the planned route into the station store. The finder
     * hears of the outcome through an event: completed, or the loading failure.
     */
    suspend fun loadStationsAlongRoute(request: RouteRequest) {
        loadingState.set(LoadState.LOADING)
        val outcome = runCatching { routeService.loadStations(request) }
        if (outcome.isSuccess) {
            loadingState.set(LoadState.COMPLETED)
            hasRoute.set(true)
            sendEvent(RouteLoadingCompletedEvent)
        } else {
            loadingState.set(LoadState.FAILED)
            sendEvent(FinderLoadingFailedEvent())
        }
    }


    fun setDestination(location: LatLng, shortAddress: String) {
        // --- UI Update ---
        destinationAddress.set(shortAddress)
        // The camera target moves even when no last position is known.
        routeService.cameraTarget = location
        // Without a last position the address and camera target are still updated, but no route
        // event is sent.
        val pos = routeService.lastPosition ?: return

        // Route von der letzten Position zum Ziel per Event anfordern
        sendEvent(
            ShowRouteEvent(pos, location)
        )
    }


    /**
     * Any mode other than 2 or 4 uses the input surface and the button's onSurface color.
     */
    fun updateMetrics(metric: Int) {
        // Modi 2 und 4 nutzen die Palette bzw. den Button-Hintergrund
        val sPColorNumber: Number? = if (metric == 2 || metric == 4) {
            ThemeStore.currentThemeColors?.paletteColors?.onSurface
        } else {
            ThemeStore.currentThemeColors?.inputColors?.surface
        }

        val sBColorNumber: Number? = if (metric == 2 || metric == 4) {
            ThemeStore.currentThemeColors?.buttonColors?.background
        } else {
            ThemeStore.currentThemeColors?.buttonColors?.onSurface
        }

        // Conversion von Number zu Int und Zuweisung
        sPColorNumber?.let { primaryMetric.set(it.toInt()) }
        // A null color leaves the previous metric value unchanged, so a missing theme keeps the
        // old colors.
        sBColorNumber?.let { secondaryMetric.set(it.toInt()) }
        // The muted color is stored as is, whatever the mode.
        ThemeStore.currentThemeColors?.buttonColors?.muted?.let { tertiaryMetric.set(it) }
    }

    /**
     * Visibility is set to the inverse of the loading flag, not of the previous visibility:
     * options show while nothing is loading, and repeated calls give the same result.
     */
    fun toggleOptions() {
        val isRouteActive = routeService.loadingFlow.value
        optionsVisible.set(!isRouteActive)
    }


    fun getLabel(id: Int): String = resourcesProvider.getString2(id)
}
