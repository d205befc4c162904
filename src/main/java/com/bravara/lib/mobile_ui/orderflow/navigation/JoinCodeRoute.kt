/*
 * Serializable route with a tariff management context and an optional join code that defaults to
 * null.
 */
package com.bravara.lib.mobile_ui.orderflow.navigation

import kotlinx.serialization.Serializable

@Serializable
data class JoinCodeRoute(
    val tariffManagementContext: String,
    val joinCode: String? = null,
) : NavRoute
