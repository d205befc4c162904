package com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Route for the car selector overview (main) screen.
 */
@Serializable
@SerialName("com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.navigation.c")
object AldeViaOverviewRoute : AldeViaNavRoute()
