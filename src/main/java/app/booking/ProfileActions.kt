package app.booking

import app.bridge2.ProfileParams
import app.bridge2.ProfileSelection
import app.checkout2.ProfileSyncManager
import app.ui.helpers.ScreenComposables
import model.TariffTerminationInformation

class ProfileActions(
  private val profileProvider: ProfileSyncManager,
  private val kind: Int,
) : ScreenComposables() {
  /**
   * Kinds 1, 3 and 4 need a Long argument; updateProfile and resetProfile branch on kind again to
   * pick the call.
   */
  override suspend fun executeSuspend(argument: Any?): Any? = when (kind) {
    0 -> {
      argument as Unit
      // Without a current profile or contract info this still returns an object, with every field
      // null.
      profileProvider.getCurrentProfile().let { it?.contractInfo }.let {
        TariffTerminationInformation(
          contractState = it?.contractState, lastContractDate = it?.lastContractDate,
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
      profileProvider.profilesRepository.runWithDomainErrorMapping {
        it.isProfileActionRunning = true
      }
    }
    7 -> updateSelection(argument as ProfileSelection)
    else -> renameProfile(argument as ProfileParams)
  }

  /**
   * Deletion and payment data update pass true; activation, for kind 4, passes false.
   */
  private suspend fun updateProfile(id: Long) = when (kind) {
    1 -> profileProvider.updateProfiles({ profileProvider.profileService.deleteProfile(id) }, true)
    3 -> profileProvider.updateProfiles({ profileProvider.profileService.updatePaymentData(id) }, true)
    else -> profileProvider.updateProfiles({ profileProvider.profileService.activateProfile(id) }, false)
  }

  /**
   * Kind 2 cancels the deletion; kind 5 cancels the payment data update.
   */
  private suspend fun resetProfile() = when (kind) {
    2 -> profileProvider.updateProfiles({ profileProvider.profileService.cancelProfileDeletion() }, true)
    else -> profileProvider.updateProfiles({ profileProvider.profileService.cancelPaymentDataUpdate() }, true)
  }

  private suspend fun updateSelection(selection: ProfileSelection) {
    profileProvider.updateProfiles({
      profileProvider.profileService.selectProfile(selection.profileId, selection.selected)
    }, false)
  }

  private suspend fun renameProfile(params: ProfileParams) = profileProvider.updateProfiles({
    profileProvider.profileService.renameProfile(params.profileId, params.name)
  }, false)

}
