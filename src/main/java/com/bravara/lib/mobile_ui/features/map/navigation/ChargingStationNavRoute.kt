package com.bravara.lib.mobile_ui.features.map.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class ChargingStationNavRoute {

    @Serializable
    object ChargingStationModuleRoute

    @Serializable
    data class ChargingStationDetailsRoute(val stationId: Int)

    /**
     * Every argument has a default, so this route can be built without any. Its arguments go by
     * the gallery activity's extras' names, so the gallery opened with them reads them as its route.
     */
    @Serializable
    data class ChargingStationGalleryRoute(
        @SerialName("station_id") val stationId: Int = 0,
        @SerialName("station_images") val imagesString: String = "",
        @SerialName("slider_image_clicked_index") val sliderImageClickedIndex: Int = 0
    )
}
