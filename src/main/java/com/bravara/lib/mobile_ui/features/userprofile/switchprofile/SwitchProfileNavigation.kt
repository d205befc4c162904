package com.bravara.lib.mobile_ui.features.userprofile.switchprofile

/**
 * The navigation events that the switch-profile screen receives from its view model
 * (SwitchProfileViewModel.navigationEvents).
 */
sealed interface SwitchProfileNavigation {
    /** The profile switch is done (or the active profile was picked again): the sheet closes. */
    data object CloseSheet : SwitchProfileNavigation
}
