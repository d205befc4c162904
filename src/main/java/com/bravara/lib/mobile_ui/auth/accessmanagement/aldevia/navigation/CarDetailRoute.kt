package com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.navigation

import kotlinx.serialization.Serializable

/**
 * Route for the car's detail view.
 *
 * This is a parameterized route that requires a `selectedCarId` argument.
 *
 * @property selectedCarId The identifier of the car to display details for.
 */
@Serializable
data class CarDetailRoute(val selectedCarId: String?) : AldeViaNavRoute()
