package com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.navigation

import kotlinx.serialization.Serializable

/**
 * Route for the list of car brands of the car selection.
 *
 * This is a parameterized route that requires a `selectedCarId` argument (the car chosen so far).
 *
 * @property selectedCarId The identifier of the car the brand list starts from.
 */
@Serializable
data class CarBrandListRoute(val selectedCarId: String) : AldeViaNavRoute()
