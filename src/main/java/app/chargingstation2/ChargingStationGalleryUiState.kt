/*
 * Holds the gallery screen's optional title, its list of images and the selected image position.
 */
package app.chargingstation2

import app.chargingstations.model.ChargingStationImage

data class ChargingStationGalleryUiState(
    val title: String? = null,
    val images: List<ChargingStationImage> = emptyList(),
    val imagePosition: Int = 0
)
