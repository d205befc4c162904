package com.bravara.lib.mobile_ui.auth.accessmanagement.aldevia.navigation

import kotlinx.serialization.Serializable

/**
 * The car selection (brand, model and edition pickers), opened for the car [selectedCarId] the
 * user has chosen so far.
 */
@Serializable
data class CarSelectionRoute(val selectedCarId: String) : AldeViaNavRoute()

/**
 * The list of car brands of the car selection, opened for the car [selectedCarId] the user has
 * chosen so far.
 */
@Serializable
data class CarBrandListRoute(val selectedCarId: String) : AldeViaNavRoute()
