/*
 * Serializable route for the tariff overview screen.
 */
package com.bravara.lib.mobile_ui.orderflow.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This explicit serial name, not the class name, is the discriminator value written through
 * OrderFlowRouteSerializer.
 */
@Serializable
@SerialName("com.bravara.lib.mobile_ui.orderflow.navigation.l0")
data class TariffOverviewRoute(
    val isFromProfile: Boolean,
    val tariffManagementContext: String,
    val tariffDetailId: String?,
    val isFromDrawer: Boolean,
    val openDetail: Boolean
) : NavRoute
