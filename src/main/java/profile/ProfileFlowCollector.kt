/*
 * Pushes values collected from a flow into ProfileViewModel, reading each one either as a list of
 * profiles or as one current profile, depending on kind. Each emission first updates observable
 * fields on the shared view model. It then starts follow-up loaders in viewModelScope, so their
 * work runs on after emit returns and can overlap the next emission. The cast in emit must match
 * kind: a value of the other shape throws ClassCastException.
 */
package profile

import app.profile.model.ParticipantRole
import app.profile.model.Profile
import hint.HintState
import androidx.lifecycle.viewModelScope
import com.bravara.lib.mobile_ui.features.userprofile.ProfileViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

class ProfileFlowCollector(
    profileViewModel: ProfileViewModel,
    val kind: Int
) : FlowCollector<Any?> {

    val viewModel: ProfileViewModel = profileViewModel

    /**
     * kind picks how the value is read: 0 means a list of profiles, any other value a single
     * nullable profile.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val profiles = value as List<*>
                viewModel.hasProfiles.set(!profiles.isEmpty())
                // An empty list gives hasProfiles false and hasMultipleProfiles false, one profile
                // gives true and false, and two or more give true for both.
                viewModel.hasMultipleProfiles.value = profiles.size > 1
                viewModel.viewModelScope.launch(block = ProfileDataLoader(viewModel, null, 7))
                viewModel.viewModelScope.launch(block = ProfileDataLoader(viewModel, null, 8))
                // handleEmptyProfiles runs right after the two loaders are launched, not after
                // they finish, because launch returns at once.
                if (profiles.isEmpty()) {
                    viewModel.handleEmptyProfiles()
                }
            }
            else -> {
                val profile = value as Profile?
                viewModel.currentProfile = profile
                viewModel.profileObservable.set(profile)
                viewModel.sectionVisibility.value = HintState(true, true, true, true)
                viewModel.viewModelScope.launch(block = TariffBannerLoader(true, viewModel, null, 0))
                // The role is read back from currentProfile as set above, so a null profile fails
                // the check and takes the non-owner path.
                if (viewModel.currentProfile?.profileRole == ParticipantRole.OWNER) {
                    viewModel.viewModelScope.launch(block = ProfileDataLoader(viewModel, null, 4))
                } else {
                    ProfileViewModel.handleNonOwnerProfile(viewModel)
                }
            }
        }
    }
}
