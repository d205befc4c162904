/*
 * Serializable data classes nested in one holder class describe charging-flow destinations and the
 * arguments each destination needs, such as a location or station id.
 */
package com.bravara.lib.mobile_ui.sellator.chargingflow.navigation

import app.chargingstations.model.PointOfInterestCategory
import kotlinx.serialization.Serializable

class ChargingFlowNavRoute {

    @Serializable
    data class ChargingLocationDetail(val locationId: String)

    @Serializable
    data class ChargingLocationImageGallery(val locationId: String, val sliderImageClickedIndex: Int)

    @Serializable
    data class ChargingPointOverview(val stationId: String)

    /**
     * The category is nullable but has no default, so every caller must pass it, even when it is
     * null.
     */
    @Serializable
    data class PointOfInterest(
        val locationId: String,
        val category: PointOfInterestCategory?
    )

    /**
     * The three contact fields default to null and may be left out, while isEnbw has no default
     * and must always be given.
     */
    @Serializable
    data class OperatorSupport(
        val operator: String? = null,
        val supportHotLine: String? = null,
        val supportEmail: String? = null,
        val isEnbw: Boolean
    )

}
