package com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.navigation

import kotlinx.serialization.Serializable

/**
 * Route for the car details info screen.
 *
 * This is a parameterized route that requires a `chargingCableReleaseInformation` argument.
 *
 * @property chargingCableReleaseInformation The charging cable release information to display.
 */
@Serializable
data class CarDetailsInfoRoute(val chargingCableReleaseInformation: String) : AldeViaNavRoute()
