/*
 * Runs profile operations by kind against the sync manager, most of them by passing a request
 * lambda to updateProfiles so the manager applies the outcome. Kind 0 reads contract termination
 * details, kinds 1, 3 and 4 update by profile id, and kinds 2 and 5 reset. Kind 6 reloads and
 * returns the profile list, kind 7 changes an interest selection, and any other kind renames a
 * profile.
 */
package app.booking

import app.bridge2.ProfileParams
import app.bridge2.ProfileSelection
import app.checkout2.ProfileSyncManager
import app.profiles.ProfileRequest
import app.profiles.UpdateInterestRequest
import app.profiles.UpdateProfileRequest
import app.ui.helpers.ScreenComposables
import model.TariffTerminationInformation

class ProfileActions(
  private val profileProvider: ProfileSyncManager,
  private val kind: Int,
) : ScreenComposables() {
  override suspend fun executeSuspend(argument: Any?): Any? = when (kind) {
    0 -> {
      argument as Unit
      // With no current profile or no contract info, every field of the result is null.
      profileProvider.currentProfile.let { it?.contractInfo }.let {
        TariffTerminationInformation(
          contractState = it?.contractState, expirationDate = it?.lastContractDate,
          terminationReason = it?.terminationInfo?.terminationReason,
          terminationTrigger = it?.terminationInfo?.terminationTrigger
        )
      }
    }
    1 -> updateProfile(argument as Long)
    2 -> resetProfile()
    3 -> updateProfile(argument as Long)
    4 -> updateProfile(argument as Long)
    5 -> resetProfile()
    6 -> {
      argument as Unit
      // Reloads the profile list from the backend; the sync manager applies the new active profile.
      // The list now held is returned (empty when the backend has none).
      profileProvider.updateProfiles({
        profileProvider.profilesRepository.let { repository ->
          repository.responseMapper.parseResponse(repository.profilesApi.fetchProfiles(), false)?.map { it.toDomain() }
        }
      }, false)
      profileProvider.profiles
    }
    7 -> updateSelection(argument as ProfileSelection)
    else -> renameProfile(argument as ProfileParams)
  }

  /**
   * Kinds 1 and 3 send request types 1 and 2 with true; kind 4 reaches the else branch and sends
   * type 0 with false.
   */
  private suspend fun updateProfile(id: Long) = when (kind) {
    1 -> profileProvider.updateProfiles({ ProfileRequest(1, profileProvider.profilesRepository, id)() }, true)
    3 -> profileProvider.updateProfiles({ ProfileRequest(2, profileProvider.profilesRepository, id)() }, true)
    else -> profileProvider.updateProfiles({ ProfileRequest(0, profileProvider.profilesRepository, id)() }, false)
  }

  /**
   * For both kinds 2 and 5, a lambda returning null is passed with true.
   */
  private suspend fun resetProfile() = when (kind) {
    2 -> profileProvider.updateProfiles({ null }, true)
    else -> profileProvider.updateProfiles({ null }, true)
  }

  private suspend fun updateSelection(selection: ProfileSelection) {
    profileProvider.updateProfiles({
      UpdateInterestRequest(profileProvider.profilesRepository, selection.profileId, selection.selected)()
    }, false)
  }

  /**
   * Reached for every kind not matched above; sends the new name for the given profile id.
   */
  private suspend fun renameProfile(params: ProfileParams) = profileProvider.updateProfiles({
    UpdateProfileRequest(0, profileProvider.profilesRepository, params.profileId, params.profileName)()
  }, false)

}
