package com.bravara.lib.mobile_ui.features.userprofile.switchprofile

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import app.bridge2.ProfileListLoader
import model.ProfileSwitcherItem
import app.booking.ProfileActions
import app.resources.StringResources
import app.profile.model.ParticipantRole
import belnolin.CollectorModes.Default
import app.flow4.ColorSkinUseCases
import app.ui5.ColorSkinViewModel

class SwitchProfileViewModel(
    useCases: ColorSkinUseCases,
    private val profileRepository: ProfileListLoader,
    private val profileMapper: ProfileActions,
    resourcesProvider: StringResources,
) : ColorSkinViewModel(useCases) {

    // Default profile form state
    private val profileFormState = MutableStateFlow(
        ProfileSwitcherItem(
            profileId = null,
            profileName = null,
            paymentProfileName = null,
            profileRole = ParticipantRole.OWNER,
            clientLayout = "",
            isProfileActive = true,
            carName = "",
            partnerImageUrl = null,
            isTariffCancelled = false,
        )
    )
    /**
     * Read-only views, so only this class changes the state.
     */
    val profileFormStateFlow = profileFormState.asStateFlow()

    /**
     * Empty until profiles are loaded.
     */
    private val profileListState = MutableStateFlow<List<ProfileSwitcherItem>>(emptyList())
    val profileListStateFlow = profileListState.asStateFlow()

    private val switchState = MutableStateFlow(Default)
    val switchStateFlow = switchState.asStateFlow()

    /**
     * Default capacity is rendezvous, so send suspends until the screen receives. With
     * receiveAsFlow each event reaches one collector and is not replayed.
     */
    private val navigationChannel = Channel<SwitchProfileNavigation?>()
    val navigationEvents = navigationChannel.receiveAsFlow()
}
