package com.bravara.lib.mobile_ui.user.permissions.presentation.settingsscreen

import app.permissions5.FetchError
import kotlinx.coroutines.flow.update
import permissions.EcoPermissions

/**
 * Fills the settings screen from the stored eco permissions. A topic shows as enabled only when
 * the user agreed to it and agreed to the text version the screen shows now; a newer text version
 * shows it as off until it is confirmed again.
 */
object PermissionsSettingsStateMachine {

    suspend fun create(viewModel: PermissionsSettingsViewModel) {
        val state = viewModel.state
        state.update { it.copy(isLoading = true, fetchError = null) }
        // Mode 2 of the worker reads the eco permissions; true asks for a token refresh and one
        // retry when the backend rejects the session.
        val result = viewModel.settingsRepository(true)
        val permissions = result.getOrNull() as EcoPermissions?
        if (permissions == null) {
            state.update { it.copy(isLoading = false, fetchError = FetchError(result.exceptionOrNull())) }
            return
        }
        state.update { current ->
            val offers = permissions.offersTopic
            val channelsConfirmed = current.channelTextVersion == offers.channelTextVersion
            current.copy(
                isLoading = false,
                fetchError = null,
                profilingEnabled = permissions.profilingTopic.enabled &&
                    permissions.profilingTopic.label == current.profilingTextVersion,
                commercialDataSharingEnabled = permissions.commercialDataSharingTopic.enabled &&
                    permissions.commercialDataSharingTopic.label == current.commercialDataSharingTextVersion,
                offersEnabled = offers.enabled && offers.label == current.offersTextVersion,
                isPhoneChannelEnabled = channelsConfirmed && offers.phoneChannel,
                isEmailChannelEnabled = channelsConfirmed && offers.emailChannel,
                isSmsChannelEnabled = channelsConfirmed && offers.smsChannel,
                newEcoProviderEnabled = permissions.newEcoProviderTopic.enabled &&
                    permissions.newEcoProviderTopic.label == current.newEcoProviderTextVersion,
            )
        }
    }
}
