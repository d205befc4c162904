/*
 * Declares the serializable route arguments: optional addresses for the recommendation screen and
 * a location id for charging.
 */
package com.bravara.lib.mobile_ui.sellator.recommendation.navigation

import kotlinx.serialization.Serializable

class RecommendationNavRoute {
    @Serializable
    data class Recommendation(
        val shortAddress: String? = null,
        val longAddress: String? = null,
    )
    @Serializable
    data class ChargingFlow(val locationId: String)
}
