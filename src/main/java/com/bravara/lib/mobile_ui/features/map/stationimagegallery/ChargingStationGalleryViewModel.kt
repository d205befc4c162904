/*
 * Builds the state for the station image gallery and its favourite footer from the navigation
 * route held in the SavedStateHandle. Init does all the loading: it deserializes the image list
 * from the route, looks the station up in the locations store and takes its favourite flag from
 * the favourites selector's current list. It writes the title, images and starting position into
 * uiState, and the address, coordinates, favourite flag, login flag and logged-out dialog texts
 * into favoriteState. The station and its id are kept so that refreshFavorite can later re-read
 * the flag from the same selector list.
 */
package com.bravara.lib.mobile_ui.features.map.stationimagegallery

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import app.ui5.ColorSkinViewModel
import app.charge.ChargingLocationSelector
import app.charge.ChargingLocationsStore
import app.flow4.ColorSkinUseCases
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.features.map.navigation.ChargingStationNavRoute
import app.chargingstation.AuthDialogUi
import app.chargingstation.ChargingStationFooterUiState
import app.chargingstation2.ChargingStationGalleryUiState as GalleryUiState
import app.ui.charging.ChargingStationImages
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import app.connection.LoginState
import app.connection.LoginSupport
import app.resources.StringResources
import app.chargingstations.FavoritesFunction
import app.chargingstations.model.ChargingStationImagePerspective
import app.chargingstations.model.Location2
import app.uistate.UiState

class ChargingStationGalleryViewModel(
    resourcesProvider: StringResources,
    private val stationDetailsService: FavoritesFunction,
    private val stationFavoritesService: FavoritesFunction,
    private val favoritesService: ChargingLocationSelector,
    private val chargingStationsService: ChargingLocationsStore,
    savedStateHandle: SavedStateHandle,
    colorSkinUseCases: ColorSkinUseCases
) :
    ColorSkinViewModel(colorSkinUseCases) {

    val uiState = MutableStateFlow(UiState(GalleryUiState(), {}))
    /**
     * Set only in init when the route passes its check; it stays null otherwise, which makes
     * refreshFavorite do nothing.
     */
    private var station: Location2? = null
    private var stationId = 0
    val favoriteState = MutableStateFlow(
        UiState(
            ChargingStationFooterUiState(
                shortAddress = null,
                lat = 0.0,
                lon = 0.0,
                isFavourite = false,
                showLoading = false,
                isUserLoggedIn = false,
                dialogUi = null,
            ),
            {},
        ),
    )

    init {
        val stationScreenRoute: ChargingStationNavRoute.ChargingStationGalleryRoute =
            savedStateHandle.toRoute<ChargingStationNavRoute.ChargingStationGalleryRoute>()
        // A station id of 0 or an empty image string skips all loading. Both flows then keep their
        // defaults: no images, no title, and a footer with zero coordinates and no favourite.
        if (stationScreenRoute.stationId != 0 && stationScreenRoute.imagesString.isNotEmpty()) {
            val stationImages = ChargingStationImages.deserialize(stationScreenRoute.imagesString).images
            uiState.update { state ->
                state.copy(
                    dataState = state.dataState.copy(
                        images = stationImages.map { image ->
                            image.apply {
                                // apply changes each deserialized image in place; only
                                // entrance-perspective images receive the localized label.
                                if (image.perspective == ChargingStationImagePerspective.LOCATION_ENTRANCE) {
                                    labelText = resourcesProvider.getString(R.string.charge_map_details_gallery_image_label)
                                }
                            }
                        },
                    ),
                )
            }

            // Reads a snapshot of the selector's list. The station counts as favourite only when a
            // matching entry exists and its flag is true, so no match gives false.
            val favoritedStation = favoritesService.locationsFlow.value.firstOrNull {
                it.stationId == stationScreenRoute.stationId
            }

            // The stored location's own favourite flag is replaced by the selector's. If the store
            // has no such id, station stays null, so the title, address and coordinates become
            // null and isFavourite is false.
            val retrievedStation = chargingStationsService.findLocationById(stationScreenRoute.stationId)
                ?.copy(isFavorite = favoritedStation?.isFavorite == true)

            station = retrievedStation
            stationId = stationScreenRoute.stationId

            uiState.update { state ->
                state.copy(
                    dataState = state.dataState.copy(
                        title = station?.getLocationPreview()?.address,
                    ),
                )
            }

            // The login flag is read once here, so a later login does not change isUserLoggedIn;
            // the dialog texts are filled whether or not the user is logged in.
            favoriteState.update { state ->
                state.copy(
                    dataState = state.dataState.copy(
                        shortAddress = station?.getLocationPreview()?.address,
                        lat = station?.getLocationPreview()?.location?.latitude,
                        lon = station?.getLocationPreview()?.location?.longitude,
                        isFavourite = station?.isFavorite == true,
                        isUserLoggedIn = LoginSupport.sharedState.loginState == LoginState.LOGGED_IN,
                        dialogUi = AuthDialogUi(
                            dialogTitle = resourcesProvider.getString(R.string.charge_map_details_dialog_disabled_favorite_logged_out_user_title),
                            dialogMessage = resourcesProvider.getString(R.string.charge_map_details_dialog_disabled_favorite_logged_out_user_message),
                            dialogButton = resourcesProvider.getString(R.string.charge_map_details_dialog_disabled_favorite_logged_out_user_accept),
                        ),
                    ),
                )
            }

            uiState.update { state ->
                state.copy(dataState = state.dataState.copy(imagePosition = stationScreenRoute.sliderImageClickedIndex))
            }
        }
    }

    /**
     * Reads the station's current favourite flag into the footer and always clears the loading
     * indicator.
     */
    fun refreshFavorite() {
        // With no station from init nothing is updated, so showLoading keeps its current value.
        if (station != null) {
            val isFavourite = favoritesService.locationsFlow.value.firstOrNull { it.stationId == stationId }?.isFavorite == true
            favoriteState.update { state ->
                state.copy(dataState = state.dataState.copy(isFavourite = isFavourite, showLoading = false))
            }
        }
    }
}
