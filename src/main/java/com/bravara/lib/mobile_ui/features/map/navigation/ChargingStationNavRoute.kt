package com.bravara.lib.mobile_ui.features.map.navigation

import kotlinx.serialization.Serializable

class ChargingStationNavRoute {

    @Serializable
    object ChargingStationModuleRoute

    @Serializable
    data class ChargingStationDetailsRoute(val stationId: Int)

    /**
     * Every argument has a default, so this route can be built without any.
     */
    @Serializable
    data class ChargingStationGalleryRoute(
        val stationId: Int = 0,
        val imagesString: String = "",
        val sliderImageClickedIndex: Int = 0
    )
}
