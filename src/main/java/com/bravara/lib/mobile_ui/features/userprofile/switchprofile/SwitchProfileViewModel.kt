/*
 * Backs the profile-switch sheet: it loads the user's profiles, marks the active one as selected
 * and switches to a tapped profile. Four flows carry the state: the list, the selected item,
 * whether a switch is running, and the load state (Loading, Loaded or Error). A channel carries
 * one-off navigation such as closing the sheet. Loading starts on construction and again on retry,
 * and a failed switch reuses the Error state of the load.
 */
package com.bravara.lib.mobile_ui.features.userprofile.switchprofile

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import app.bridge2.ProfileListLoader
import model.ProfileSwitcherItem
import app.booking.ProfileActions
import app.resources.StringResources
import app.profile.model.ParticipantRole
import belnolin.CollectorMode
import belnolin.CollectorModes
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
     * Starts as a placeholder with a null profileId, which never equals a tapped id, so a tap
     * before the first load goes on to a switch.
     */
    val profileFormStateFlow = profileFormState.asStateFlow()

    private val profileListState = MutableStateFlow<List<ProfileSwitcherItem>>(emptyList())
    val profileListStateFlow = profileListState.asStateFlow()

    private val switchState = MutableStateFlow<CollectorMode>(Default)
    val switchStateFlow = switchState.asStateFlow()

    /**
     * A rendezvous channel: send suspends until a collector takes the event, and each event
     * reaches one collector only, so a close request is not replayed.
     */
    private val navigationChannel = Channel<SwitchProfileNavigation?>()
    val navigationEvents = navigationChannel.receiveAsFlow()

    private val loadState = MutableStateFlow<SwitchProfileState>(SwitchProfileState.Loading)
    val loadStateFlow = loadState.asStateFlow()

    init {
        loadProfiles()
    }

    /**
     * Loads the user's profiles for the sheet; the active one becomes the selected item. Also the
     * retry of the error view.
     */
    fun loadProfiles() {
        loadState.value = SwitchProfileState.Loading
        viewModelScope.launch {
            profileRepository.runCatchingSuspend(null)
                .onSuccess { result ->
                    @Suppress("UNCHECKED_CAST")
                    val profiles = result as List<ProfileSwitcherItem>
                    profileListState.value = profiles
                    // If no profile is active, the selected item keeps its previous value.
                    profiles.firstOrNull { it.isProfileActive }?.let { profileFormState.value = it }
                    loadState.value = SwitchProfileState.Loaded
                }
                .onFailure { error -> loadState.value = SwitchProfileState.Error(error) }
        }
    }

    /**
     * Makes the tapped profile the active one and closes the sheet. A tap on the active profile
     * only closes the sheet; a switch already running ignores further taps. A failed switch shows
     * the error view (its retry reloads the list).
     */
    suspend fun onSwitchClicked(profileId: Long) {
        if (profileFormState.value.profileId == profileId) {
            navigationChannel.send(SwitchProfileNavigation.CloseSheet)
            return
        }
        // Nothing suspends between this check and the set below, so while one switch waits on the
        // backend, later taps return here.
        if (switchState.value == CollectorModes.Alternate) return
        switchState.value = CollectorModes.Alternate
        val result = profileMapper.runCatchingSuspend(profileId)
        // The busy flag is cleared before the outcome is handled, on success and failure alike.
        switchState.value = Default
        result
            .onSuccess { navigationChannel.send(SwitchProfileNavigation.CloseSheet) }
            .onFailure { error -> loadState.value = SwitchProfileState.Error(error) }
    }
}
