/*
 * Loads a charging location by the id in the navigation route and fills one gallery state flow
 * with its address as title, its images and the index of the image the user tapped. All the work
 * happens once in init: the route is read from the SavedStateHandle, the location is fetched
 * synchronously from the loader, and a single update writes the result.
 */
package com.bravara.lib.mobile_ui.features.map.stationimagegallery

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.navigation.toRoute
import app.charging.ChargingLocationDetails
import sellator.MarkerLoader
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.sellator.chargingflow.navigation.ChargingFlowNavRoute
import app.chargingstation2.ChargingStationGalleryUiState as GalleryUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import app.resources.StringResources
import app.chargingstations.model.ChargingStationImagePerspective
import app.uistate.UiState

class ChargingLocationGalleryViewModel(
    private val resourcesProvider: StringResources,
    chargingStationsService: MarkerLoader,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    val uiState = MutableStateFlow(UiState(GalleryUiState()))

    init {
        val arguments = savedStateHandle.toRoute<ChargingFlowNavRoute.ChargingLocationImageGallery>()
        val location: ChargingLocationDetails? = chargingStationsService.getLocation(arguments.locationId)

        val images = location?.images

        // A missing location or a null image list gives a null title and an empty image list
        // rather than an error.
        uiState.update { state ->
            state.copy(
                dataState = state.dataState.copy(
                    title = location?.address,
                    images = images?.map { image ->
                        image.apply {
                            // apply changes each image object in place and returns it, so the list
                            // holds the location's own instances; only entrance-perspective images
                            // get the localized label, and the others keep their labelText
                            // unchanged.
                            if (image.perspective == ChargingStationImagePerspective.LOCATION_ENTRANCE) {
                                labelText = resourcesProvider.getString(R.string.charge_map_details_gallery_image_label)
                            }
                        }
                    } ?: emptyList(),
                    imagePosition = arguments.sliderImageClickedIndex,
                ),
            )
        }
    }
}
