package banner

import app.ui.helpers.ScreenComposables
import telvovan.TelvoVanSwitchRepository

/**
 * The branded sales partner switch behind the map's and the profile's migration banners (and the
 * profile's expiring charging card banner). [kind] picks the call:
 * 0 loads the switch details for a [BannerRequest], or null when the user dismissed that banner;
 * 1 loads the switch details as they are;
 * 2 dismisses the profile banner for the e-mail given, 3 dismisses the map's banner.
 */
class BrandedTelvoVanSwitchUseCase(
    val repository: TelvoVanSwitchRepository,
    private val kind: Int,
) : ScreenComposables() {

    override suspend fun executeSuspend(params: Any?): Any? = when (kind) {
        0 -> {
            val request = params as BannerRequest
            val email = request.email
            // The dismissal is stored per e-mail and place; without an e-mail nothing was dismissed.
            val dismissed = email != null && when (request.type) {
                BannerType.MAIN_BANNER -> repository.isPartnerAllowed(email)
                BannerType.PROFILE_BANNER -> repository.isPartnerActive(email)
            }
            if (dismissed) null else repository.getBrandedTelvoVanSwitchDetails()
        }
        1 -> repository.getBrandedTelvoVanSwitchDetails()
        2 -> repository.savePartner(params as String)
        else -> repository.clearPartner(params as String)
    }
}
