/*
 * Builds the profile switcher list. It fetches partner session data for the current theme, sorts
 * the profiles by name, and turns each one into an item with a partner logo and a car name. Car
 * names are looked up one profile at a time, in sorted order, inside the same suspend call. A
 * failed car lookup gives an empty name instead of failing the whole list.
 */
package app.bridge2

import app.checkout2.ProfileSyncManager
import app.pricing2.ItemRemoteSource
import app.profile.model.ContractState
import app.profile.model.Profile
import app.settings.theme.ThemeSettingsDelegate
import app.ui.helpers.ScreenComposables
import model.ProfileSwitcherItem
import app.charging.data.SessionRepository
import app.repository.DelegatingDataSource
import kotlin.coroutines.cancellation.CancellationException

class ProfileListLoader(
   val profileProvider: ProfileSyncManager,
   val aldeViaRepository: ItemRemoteSource,
   val prineNoService: DelegatingDataSource,
   val themeService: ThemeSettingsDelegate
) : ScreenComposables() {
   /**
    * params is ignored; every call reloads the full list.
    */
   override suspend fun executeSuspend(params: Any?): List<ProfileSwitcherItem> {
      return loadAllCarProfiles()
   }

   suspend fun loadAllCarProfiles(): List<ProfileSwitcherItem> {
      val theme = themeService.repository
      // This cast requires the injected data source to be a SessionRepository; a null result
      // leaves every logo null.
      val partnerImages = (prineNoService as SessionRepository).syncSessions(theme)

      return profileProvider.profiles
         // The R8 comparator (coordinatorlayout i_2 case 10) isn't in the tree: ordered by profile name.
         .sortedWith(compareBy { it.profileName })
         .map { profile ->
            val logoUrl = if (partnerImages != null) partnerImages.firstOrNull { it.partnerKey == profile.partnerProgram }?.logoUrl else null
            toCarProfile(profile, logoUrl)
         }
   }

   /**
    * The terminated flag is true only when contract info exists and its state is TERMINATED;
    * missing contract info counts as not terminated.
    */
   suspend fun toCarProfile(profile: Profile, logoUrl: String?): ProfileSwitcherItem {
      return ProfileSwitcherItem(
         profile.profileId,
         profile.profileName,
         profile.paymentProfileName,
         profile.profileRole,
         profile.clientLayout,
         profile.isProfileActive,
         this.resolveCarName(profile.vehicleIdentifier),
         logoUrl,
         profile.contractInfo?.contractState == ContractState.TERMINATED
      )
   }

   /**
    * A null identifier or a null car gives "". Missing parts collapse through trim: manufacturer
    * "X" with no model gives "X", and both missing gives "".
    */
   suspend fun resolveCarName(vehicleIdentifier: String?): String {
      if (vehicleIdentifier == null) {
         return ""
      }
      try {
         val car = aldeViaRepository.fetchItem(vehicleIdentifier)
         val name = if (car != null) ((car.manufacturer ?: "") + " " + (car.model ?: "")).trim() else null
         if (name != null) {
            return name
         }
      } catch (e: CancellationException) {
         throw e
      } catch (e: Exception) {
         // A failed lookup falls back to an empty name.
      }
      return ""
   }
}
