package com.bravara.lib.mobile_ui.settings.presentation.overview

/**
 * What the settings overview shows: whether a car manufacturer, a registration number (VRN) and a
 * TAN-code company are set, and the car's icon. Empty until the settings have been read.
 */
data class SettingsOverviewUiState(
    val hasCarManufacturer: Boolean = false,
    val hasCarVrn: Boolean = false,
    val carIcon: Any? = null,
    val hasTancodeCompany: Boolean = false,
)
