package com.bravara.lib.mobile_ui.features.userprofile.switchprofile

/**
 * What the switch-profile sheet shows (SwitchProfileViewModel.loadStateFlow): a progress indicator
 * while the profiles load, the list once they are there, or the error with a retry.
 */
sealed interface SwitchProfileState {
    data object Loading : SwitchProfileState

    data object Loaded : SwitchProfileState

    data class Error(val error: Throwable) : SwitchProfileState
}
