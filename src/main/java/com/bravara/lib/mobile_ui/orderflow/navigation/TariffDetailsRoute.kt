/*
 * Serializable navigation destination carrying tariff context and id; the last three arguments
 * accept null.
 */
package com.bravara.lib.mobile_ui.orderflow.navigation

import kotlinx.serialization.Serializable

@Serializable
data class TariffDetailsRoute(
    val isFromProfile: Boolean,
    val tariffManagementContext: String,
    val tariffId: String,
    val joinCode: String?,
    val partnerProgram: String?,
    val initialTariffIndex: String?,
)
