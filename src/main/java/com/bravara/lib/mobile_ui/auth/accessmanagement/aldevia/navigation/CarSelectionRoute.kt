package com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.navigation

import kotlinx.serialization.Serializable

/**
 * Route for the car selection screen.
 *
 * This is a parameterized route that requires a `selectedCarId` argument (the car chosen so far).
 *
 * @property selectedCarId The identifier of the car the selection starts from.
 */
@Serializable
data class CarSelectionRoute(val selectedCarId: String) : AldeViaNavRoute()
