/*
 * Serializable navigation destination whose only argument is a comparison URL string.
 */
package com.bravara.lib.mobile_ui.orderflow.navigation

import kotlinx.serialization.Serializable

@Serializable
data class TariffComparisonRoute(
    val comparisonUrl: String,
)
