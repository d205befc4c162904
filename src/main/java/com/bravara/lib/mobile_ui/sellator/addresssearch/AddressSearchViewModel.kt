/*
 * Keeps the address search state in a StateFlow and fills its results with Places autocomplete
 * predictions. fetchPredictions turns on the progress flag and builds a request from the typed
 * text and the service's session token. The request's origin is the map's selected location, if
 * one is set. It suspends until the Places task finishes, maps each prediction to a result item
 * with a formatted distance, then turns the flag off. A failed lookup gives an empty result list,
 * not an exception. The init block sets the initial state and starts two observer coroutines in
 * viewModelScope.
 */
package com.bravara.lib.mobile_ui.sellator.addresssearch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import common.AppEnvironment
import dagger.hilt.android.lifecycle.HiltViewModel
import googleplaces.GooglePlacesService
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import location.LocationCache
import location.LocationStatusProvider
import map.MapController
import places.PlacesWrapper
import prediction.PlacePrediction
import resources.ResourcesProvider
import search.AddressInputResultItem
import searchstate.AddressSearchUiState
import units.UnitConverter
import yg.u_2

/**
 * [ViewModel] for the address search, responsible for providing the current state ([uiState]) of
 * the address search and delegating backend logic to the corresponding subcomponents (like
 * [MapController], or [PlacesWrapper]).
 *
 * @param mapController the injected [MapController].
 * @param placesWrapper the injected [PlacesWrapper].
 * @param locationSource the injected [LocationCache].
 * @param resourcesProvider the injected [ResourcesProvider].
 * @param unitConverter the injected [UnitConverter].
 */
@HiltViewModel
internal class AddressSearchViewModel
@Inject
constructor(
    private val mapController: MapController,
    primaryLocationCache: LocationCache,
    locationStatusProvider: LocationStatusProvider,
    private val placesWrapper: PlacesWrapper,
    appEnvironment: AppEnvironment,
    private val locationSource: LocationCache,
    private val resourcesProvider: ResourcesProvider,
    private val unitConverter: UnitConverter,
) : ViewModel() {

    /** The current [AddressSearchUiState] representing the screen's state. */
    internal val uiState: MutableStateFlow<AddressSearchUiState>
    // Holds the typed text, starting from the initial state's empty address.
    internal val inputState: MutableStateFlow<String>

    init {
        val initialState =
            AddressSearchUiState(
                showProgressBar = false,
                "",
                emptyList(),
                showSelectedLocationData = u_2.a,
                showError = false,
            )
        uiState = MutableStateFlow(initialState)
        uiState.asStateFlow()

        inputState = MutableStateFlow(uiState.value.address)

        viewModelScope.launch { observeLocation() }
        viewModelScope.launch { observeInput() }
    }

    private suspend fun observeLocation() {
    }

    private suspend fun observeInput() {
    }

    /**
     * Fetches a list of [AddressInputResultItem] matching the currently typed part of the address.
     *
     * @param text the text to find locations for as string
     */
    suspend fun fetchPredictions(text: String) {
        // update applies the change to the latest state value, so concurrent updates are not lost.
        uiState.update { currentUiState -> currentUiState.copy(showProgressBar = true) }

        // With no selected location the request has no origin, and the predictions then carry no
        // distance.
        val selectedLocation = mapController.locationProvider.getSelectedLocation()
        val latitude = selectedLocation?.latitude
        val longitude = selectedLocation?.longitude

        // The cast throws ClassCastException if the wrapper holds any other service type.
        val placesService = placesWrapper.placesService as GooglePlacesService
        // Distances of the predictions are measured from the selected location, if there is one
        val origin =
            if (latitude != null && longitude != null) LatLng(latitude, longitude) else null
        val request =
            FindAutocompletePredictionsRequest.builder()
                .setOrigin(origin)
                .setSessionToken(placesService.sessionToken)
                .setQuery(text)
                .build()

        // Turns the Task callbacks into a suspension. On success, each prediction's full, primary
        // and secondary text (unstyled, since the style is null) and its distance become a
        // PlacePrediction. On failure it resumes with an empty list, so the screen shows no
        // results.
        val placesPredictionArray =
            suspendCoroutine<List<PlacePrediction>> { continuation ->
                placesService.placesClient
                    .findAutocompletePredictions(request)
                    .addOnSuccessListener { response ->
                        continuation.resume(
                            response.autocompletePredictions.map { prediction ->
                                PlacePrediction(
                                    prediction.getFullText(null).toString(),
                                    prediction.getPrimaryText(null).toString(),
                                    prediction.getSecondaryText(null).toString(),
                                    prediction.distanceMeters,
                                )
                            }
                        )
                    }
                    .addOnFailureListener { continuation.resume(emptyList()) }
            }

        val predictionResults =
            placesPredictionArray.map {
                val name = it.name
                val distanceInMeters = it.distanceInMeters

                // Dividing by 1000.0 keeps the fraction: 2345 m gives 2.345 km. A null distance
                // stays null.
                val distanceInKm = distanceInMeters?.let { it.toInt() / 1000.0 }
                // The unit string and the fallback text are built for every prediction, even when
                // a distance exists.
                val unit = resourcesProvider.getString(2132019005)
                val distanceFormatted = resourcesProvider.getFormattedString(2132018446, unit)
                val formatted =
                    distanceInKm?.let {
                        // Distances over 999 km get a fixed capped label: 1500.0 gives "999.0+"
                        // followed by the unit. Smaller values are formatted by the converter with
                        // 0 as the second argument. A missing distance falls back to
                        // distanceFormatted.
                        if (it > 999.0) {
                            "999.0+ $unit"
                        } else {
                            unitConverter.formatDistance(it.toFloat(), 0)
                        }
                    } ?: distanceFormatted

                AddressInputResultItem(
                    name = name,
                    mainText = it.mainText,
                    secondaryText = it.secondaryText,
                    distance = formatted,
                )
            }

        // Sets the results and turns off the progress flag in one update, so observers never see
        // the new results while the bar is still shown.
        uiState.update { it.copy(searchResults = predictionResults, showProgressBar = false) }
    }
}
