package actions

import app.bridge2.ProfileParams
import hilt.EditProfileNameViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Saves the edited profile name: renames profile [profileId] to [name] through the view model's
 * use case, which also publishes the updated profiles. Success closes the screen; a failure
 * enables the form again and reports it. [kind] is the save's variant as the binding passes it.
 */
class ProfileNameSaveAction(
    private val viewModel: EditProfileNameViewModel,
    private val profileId: Long,
    private val name: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.isLoading.set(true)
        val result = viewModel.updateProfileNameAndPublishUseCase.runCatchingSuspend(ProfileParams(profileId, name))
        viewModel.isLoading.set(false)
        if (result.isSuccess) {
            viewModel.onSuccess()
        } else {
            viewModel.isEnabled.set(true)
            viewModel.onFailed()
        }
    }
}
