/*
 * Turns the recommended markers from the recommendation model into sorted station cards in the
 * preview state, and passes termination events through that model's event sender. At start it
 * reads an optional address from the navigation route and mirrors the connectivity flow into a
 * no-connection flag. It also sorts by distance each time the recommendation list changes. Swiping
 * a card moves the map to that station and logs an analytics event, and sorting logs one too.
 * Every state change goes through stateHolder.update, which copies the previous state.
 */
package com.bravara.lib.mobile_ui.sellator.recommendation

import app.analytics.AnalyticsProvider
import app.analytics.Tracking
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import app.charginglocation.ChargingLocationFormatter
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.charging.ChargingLocationDetails
import app.charging.Provider2
import app.chargingstation.ui.StateViewModel
import app.chargingstations.map.RecommendationViewModel2
import app.checkout2.ProfileSyncManager
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.sellator.recommendation.navigation.RecommendationNavRoute
import app.coroutines4.NoticeEvents
import app.torsavik.events.RouteEventBus
import app.torsavik.events.TerminationEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.locationpreview.LocationError
import app.locationpreview.LocationPreviewState
import app.sellator.actions.UpdateMap
import com.google.android.gms.maps.model.LatLng
import app.locationpreview.RecommendationType
import charging.map.SellaTorViewModel2
import app.resources.StringResources
import app.station.ui.StationUiState
import app.charging.status.ChargingStatusFlow

class RecommendationViewModel(
    private val profileProvider: ProfileSyncManager,
    private val recommendationMode: RecommendationViewModel2,
    private val mapController: SellaTorViewModel2,
    private val formatter: ChargingLocationFormatter,
    private val bottomSheetScaffoldEventBus: RouteEventBus,
    savedStateHandle: SavedStateHandle,
    private val hinterEventQueue: NoticeEvents,
    private val resourcesProvider: StringResources,
    private val networkConnectivityService: ChargingStatusFlow,
) : StateViewModel<LocationPreviewState, TerminationEvent>(LocationPreviewState()) {

    /**
     * Set by sortBy to the smallest price among the current recommendations; it is null when the
     * list is empty or no location has a price.
     */
    var lowestPrice: Double? = null

    /**
     * update() writes to the same eventSender, and flow() returns this property.
     */
    val events: SharedFlow<TerminationEvent> = recommendationMode.eventSender.flow() as SharedFlow<TerminationEvent>
    // The recommended markers with their details (from the static data the marker loader caches);
    // markers without cached details are left out.
    val recommendations: StateFlow<List<ChargingLocationDetails>> = recommendationMode.recommendationState
        .map { markers -> markers.mapNotNull { recommendationMode.stationState.scope.getLocation(it.id) } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    init {
        // Decodes the Recommendation route arguments from the saved state; the address goes into
        // state only when shortAddress is present, even if longAddress is set.
        val recommendation = savedStateHandle.toRoute<RecommendationNavRoute.Recommendation>()
        if (recommendation.shortAddress != null) {
            stateHolder.update { state -> state.copy(address = recommendation) }
        }

        // Each emission sets the flag to the negation of the connection status, e.g. false
        // (offline) shows the error.
        viewModelScope.launch {
            (networkConnectivityService.statusFlow as Flow<Boolean>).collect { isConnected ->
                stateHolder.update { it.copy(showNoInternetConnectionError = !isConnected) }
            }
        }

        // Because recommendations starts eagerly with an empty list, the first value collected may
        // be empty, which clears loading with no cards. Every later list is sorted by distance
        // again, replacing a price sort the user chose, and selectedIndex is left as it was.
        viewModelScope.launch {
            recommendations.collect { sortBy(RecommendationType.BY_DISTANCE, null) }
        }
    }


    override suspend fun update(event: TerminationEvent) {
        recommendationMode.eventSender.update(event)
    }

    override fun flow(): Flow<TerminationEvent> = events

    fun onCardSwiped(position: Int) {
        // A negative position or one at or past the end of the list returns before indexing.
        if (position < 0 || position >= recommendations.value.size) return
        val currentList = recommendations.value
        val newRecommendation = currentList[position]

        stateHolder.update { it.copy(selectedIndex = position) }

        // The map move runs in a coroutine, so selectedIndex is already updated before it starts.
        viewModelScope.launch {
            mapController.send(UpdateMap(location = LatLng(newRecommendation.location.latitude, newRecommendation.location.longitude)))
        }

        // Only the ENBW operator type is tagged "Enbw"; any other value is logged as "NonEnbw".
        val provider = if (newRecommendation.operatorType == Provider2.ENBW) {
            "Enbw"
        } else {
            "NonEnbw"
        }

        val bundle = Bundle().apply {
            putString("position", position.toString())
            putString("provider", provider)
        }

        // The same bundle, with position as text (e.g. "2"), goes to both the Firebase service and
        // Tracking.
        val analyticsProvider = AnalyticsProvider.FIREBASE
        analyticsProvider.service.logEvent(bundle, "swipeNearby")
        Tracking.recordEvent("swipeNearby", analyticsProvider, bundle)
    }


    fun showError(errorType: LocationError) {
        // Every error type except NO_RECOMMENDED_LOCATIONS also publishes the no-connection title
        // through the notice queue.
        stateHolder.update { it.copy(isLoading = false, showErrorScreen = errorType) }
        if(errorType != LocationError.NO_RECOMMENDED_LOCATIONS)
            hinterEventQueue.publishError(resourcesProvider.getString(R.string.charge_map_dialog_recommendation_no_connection_title))
    }

    fun sortBy(selection: RecommendationType, selectedStationIndex :Int?) {
        val locations = recommendations.value
        // A missing price counts as Double.MAX_VALUE, so priced stations win: prices [null, 0.45,
        // 0.39] give 0.39. If none is priced, the first element is picked and its null price
        // yields null.
        lowestPrice = locations.minByOrNull { it.pricingInfo?.price ?: Double.MAX_VALUE }?.pricingInfo?.price

        val sortedLocations = when (selection) {
            // sortedBy is stable, so unpriced or unknown-distance stations stay last in their
            // original order.
            RecommendationType.BY_PRICE -> recommendations.value.sortedBy { it.pricingInfo?.price ?: Double.MAX_VALUE }
            RecommendationType.BY_DISTANCE -> recommendations.value.sortedBy { it.distanceInKm ?: Float.MAX_VALUE }
        }
        val list = sortedLocations.map { details ->
            StationUiState(
                stationId = details.id,
                isEnbw = details.operatorType == Provider2.ENBW,
                stationTitle = formatter.title(details),
                maxPowerText = formatter.powerInfo(details.maxPowerInKw),

                distance = details.distanceInKm?.takeIf { it != 0.0f }?.let { distance ->
                    val isUnder10km = distance < 10.0f
                    formatter.unitConverter.formatDistance(distance, true, if (isUnder10km) 1 else 0)
                } ?: formatter.resources.getFormattedString(R.string.prefix_unknown_symbol, formatter.unitConverter.kilometerUnit()),
                address = details.address,
                price = formatter.priceInfo(details),
                plugTypes = formatter.plugInfo(details.plugs).take(3),
                lat = details.location.latitude,
                lon = details.location.longitude,
                isBestPrice =  lowestPrice != null && details.pricingInfo?.price == lowestPrice  &&  profileProvider.currentProfile != null && profileProvider.currentProfile?.hasTariff == true,
                pointOfInterests = details.pointsOfInterest.map { it.category }.distinct()
            )
        }

        stateHolder.update {
            it.copy(
                locations = list,
                sort = selection,
                isLoading = false
            )
        }

        // When selectedStationIndex is null, the previous selectedIndex is kept; otherwise it is
        // set by a second update after the list.
        if (selectedStationIndex != null) {
            stateHolder.update {
                it.copy(selectedIndex = selectedStationIndex)
            }
        }

        // The analytics key follows the chosen sort, e.g. BY_PRICE logs "price".
        val sortKey = when (selection) {
            RecommendationType.BY_PRICE -> "price"
            RecommendationType.BY_DISTANCE -> "distance"
        }
        val sortBundle = Bundle().apply {
            putString("sortby", sortKey)
        }
        val analyticsProvider = AnalyticsProvider.FIREBASE
        analyticsProvider.service.logEvent(sortBundle, "sort")
        Tracking.recordEvent("sort", analyticsProvider, sortBundle)
    }
}
