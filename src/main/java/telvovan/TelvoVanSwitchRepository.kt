/*
 * Loads branded switch details from the remote API and keeps per-email banner dismissal flags in
 * shared preferences.
 */
package telvovan

import android.content.Context
import app.preferences.SharedPreferencesStore
import app.misc.TaggedHolder
import app.partner.BrandedTelvoVanStore
import app.sales.BrandedTelvoVanSwitchDetails
import com.bravara.lib.data.brandedsalespartner.api.BrandedTelvoVanApi
import com.bravara.lib.data.commons.base.exceptions.DataError
import voucher.CreditMapper

class TelvoVanSwitchRepository(
    context: Context,
    private val telvoVanApi: BrandedTelvoVanApi,
    private val telvoVanSwitchDetailsResponseConverter: TaggedHolder
) : SharedPreferencesStore(context, 5),
    BrandedTelvoVanStore {

    private val creditMapper = CreditMapper()

    /**
     * The raw API response is parsed and copied into a domain details object. The result is null
     * when the parser returns null.
     */
    override suspend fun getBrandedTelvoVanSwitchDetails(): BrandedTelvoVanSwitchDetails? =
        runCatching {
            telvoVanSwitchDetailsResponseConverter.parseResponse(
                telvoVanApi.getBrandedTelvoVanSwitchDetails(),
                false
            )?.let {
                BrandedTelvoVanSwitchDetails(
                    it.hasBrandedTelvoVanMigration,
                    it.partnerProgramOld,
                    it.zendaVoWillExpire
                )
            }
        }.getOrElse {
            // runCatching captures every throwable, so each one is rethrown here. Auth errors are
            // first converted into domain auth errors; all others propagate unchanged.
            when (it) {
                is DataError.AuthException -> throw run {
                    creditMapper.toDomainError(it)
                }

                else -> throw it
            }
        }

    /**
     * Reads the main-banner dismissal flag stored for this email, defaulting to false when none
     * has been written.
     */
    override fun isPartnerAllowed(email: String): Boolean {
        return getBoolean(
            "SP.BSP_SWITCH.MAIN_BANNER.DISMISSED_$email",
            false
        )
    }

    /**
     * Sets the same main-banner key that isPartnerAllowed reads, so that method returns true for
     * this email afterwards.
     */
    override fun clearPartner(email: String) {
        putBoolean(
            "SP.BSP_SWITCH.MAIN_BANNER.DISMISSED_$email",
            true
        )
    }

    /**
     * Reads the profile-banner dismissal flag for this email, which savePartner sets to true.
     */
    override fun isPartnerActive(email: String): Boolean {
        return getBoolean(
            "SP.BSP_SWITCH.PROFILE_BANNER.DISMISSED_$email",
            false
        )
    }

    override fun savePartner(email: String) {
        putBoolean(
            "SP.BSP_SWITCH.PROFILE_BANNER.DISMISSED_$email",
            true
        )
    }
}
