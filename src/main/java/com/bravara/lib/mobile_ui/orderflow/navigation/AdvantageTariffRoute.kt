/*
 * Serializable data holding a product id, a tariff id and name, an optional partner key and an
 * order flow flag.
 */
package com.bravara.lib.mobile_ui.orderflow.navigation

import kotlinx.serialization.Serializable

@Serializable
data class AdvantageTariffRoute(
    val isInOrderFlow: Boolean,
    val productId: Int,
    val tariffId: Int,
    val tariffName: String,
    val partnerKey: String?
)
