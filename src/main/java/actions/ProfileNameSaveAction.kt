package actions

import app.bridge2.ProfileParams
import hilt.EditProfileNameViewModel

/**
 * The save of the edit-profile-name screen, launched by its binding when the save button is
 * clicked: renames the profile through the view model's use case, then reports success, or gives
 * the form back (progress off, input enabled) and reports the failure.
 */
class ProfileNameSaveAction(
    private val viewModel: EditProfileNameViewModel,
    private val profileId: Long,
    private val name: String
) {

    suspend fun run() {
        val result = viewModel.updateProfileNameAndPublishUseCase(ProfileParams(profileId, name))
        if (result.isSuccess) {
            viewModel.onSuccess()
        } else {
            viewModel.hasError.set(false)
            viewModel.isEnabled.set(true)
            viewModel.onFailed()
        }
    }
}
