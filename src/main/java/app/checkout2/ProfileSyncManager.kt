/*
 * Keeps the account's profile list in memory and, whenever a fetched list differs from the stored
 * one, brings dependent state in line with the new active profile. That state covers permissions
 * in statusFlow, tariff price limits and the active car in preferences, partner keys and the
 * sessions page, the charging account id, favorites, cached charging locations, a payment notice
 * store and analytics attributes. updateProfiles does all of this and writes profilesFlow only at
 * the end, and assignCar goes through it. The active profile is whatever AppUtils.findFirstActive
 * picks from profilesFlow, so it changes only when updateProfiles writes that flow.
 */
package app.checkout2

import app.analytics.AnalyticsParam
import app.analytics.ProfileTracker
import app.analytics.TrackingUtils
import app.charge.ui.ActionContinuation
import app.charging.data.SessionRepository
import app.sellator.ChargingLocationRepository
import app.sellator.FavoriteChargingLocationRepository
import app.payment2.paymentNoticeDataStore
import app.permissions2.PermissionsRepository
import app.preferences.PreferencesStore
import app.profile.model.CustomerType
import app.profile.model.Profile
import app.profile2.ProfileMapper
import app.profiles.ProfileRepository
import app.profiles.UpdateProfileRequest
import app.session.SessionSource
import app.startup.PricePreferencesHolder
import app.startup.StartupSync
import app.ui.screens2.AppUtils
import javax.inject.Provider
import com.urbanairship.Airship
import ev.permissions.Permissions
import kotlinx.coroutines.flow.MutableStateFlow
import tariff.TariffRepository
import androidx.datastore.preferences.core.edit
import kotlin.coroutines.cancellation.CancellationException

/**
 * The provider is untyped; updateProfiles casts what it returns to ChargingLocationRepository, so
 * it must supply that type or the cast throws.
 */
class ProfileSyncManager(
    val profilesRepository: ProfileRepository,
    private val profileRepository: ProfileMapper,
    private val b2bRepository: PermissionsRepository,
    private val velvoVexRepository: SessionRepository,
    private val themeRepository: SessionSource,
    private val filterConfigRepository: PricePreferencesHolder,
    private val tariffsRepository: TariffRepository,
    private val mobCoreSettings: PreferencesStore,
    private val profileTracker: ProfileTracker,
    private val commonRepository: StartupSync,
    private val favoritesRepository: FavoriteChargingLocationRepository,
    private val chargingLocationRepositoryProvider: Provider<*>
) {

    /**
     * Holds the last accepted list. Only updateProfiles writes it, after its other side effects,
     * so collectors see a new list only once status and preferences were already updated.
     */
    @get:JvmName("getProfilesFlow")
    val profilesFlow = MutableStateFlow<List<Profile>>(emptyList())

    /** Set once a profile list was fetched: before that the empty [profilesFlow] means "not loaded yet", not "no profiles". */
    val profilesLoaded = MutableStateFlow(false)

    /**
     * Starts at Permissions.DEFAULT and goes back to it when there is no active profile or
     * fetching permissions fails.
     */
    @get:JvmName("getStatusFlow")
    val statusFlow = MutableStateFlow(Permissions.DEFAULT)

    // Evaluated on each read, from the current profile list
    val hasActiveProfile: Boolean
        get() = currentProfile != null

    val profiles: List<Profile>
        get() = profilesFlow.value

    /**
     * Re-derived on each read, so inside updateProfiles it still reflects the old list until
     * profilesFlow is written; wasChanged relies on that.
     */
    val currentProfile: Profile?
        get() = AppUtils.findFirstActive(profiles)

    /**
     * fetchStatus only lets cancellation escape, so any other failure sets the status to DEFAULT
     * rather than keeping the old value.
     */
    suspend fun refreshStatus(selectedProfile: Profile?) {
        statusFlow.value = fetchStatus(selectedProfile)
    }

    /**
     * Uses the first active tariff. With no tariff, no active one or no contract parameters it
     * returns early, and the previously stored limits stay as they were.
     */
    suspend fun savePriceLimits() {
        val tariff = (tariffsRepository.loadTariffs())
            ?.firstOrNull { it.isActive() }

        val contractParameters = tariff?.contractParameters ?: return
        val applicationPreferences = filterConfigRepository.pricePreferences

        // Takes the higher of the AC and DC maximum; for example, AC 45 and DC 59 cents store
        // 59.0.
        val maxLimit = arrayOf(
            contractParameters.acPricing.maxKwhPriceInCents,
            contractParameters.dcPricing.maxKwhPriceInCents
        ).maxOrNull()
        if (maxLimit != null) {
            val editor = applicationPreferences.sharedPreferences.edit()
            editor.putFloat("k_max_price_limit_for_active_tariff", maxLimit.toFloat())
            editor.apply()
            editor.apply()
        }

        // A null lowest price skips only the minimum write, so the maximum can be updated while
        // the old minimum remains.
        val minLimit = contractParameters.lowestPrice()
        if (minLimit != null) {
            val editor = applicationPreferences.sharedPreferences.edit()
            editor.putFloat("k_min_price_limit_for_active_tariff", minLimit.toFloat())
            editor.apply()
            editor.apply()
        }
    }

    /**
     * Runs the fetcher and compares its result with the current list by list equality. A null
     * result never equals the non-null current list, so it takes the branch with no profiles even
     * when the list is already empty.
     */
    suspend fun updateProfiles(profileFetcher: suspend () -> List<Profile>?, updatePartnerSession: Boolean) {
        val newProfiles = profileFetcher()
        if (newProfiles == profiles) {
            if (profiles.isEmpty()) {
                // An identical empty result resets the partner keys to the default and reloads the
                // sessions page on every call.
                profileRepository.setPartnerKey("ENBW")
                profileRepository.setPartnerProgramKey("ENBW")
                velvoVexRepository.loadSessionsPage("ENBW", themeRepository.repository)
            }
            profilesLoaded.value = true
            return
        } else {
            val hasProfiles: Boolean = !newProfiles.isNullOrEmpty()
            val newActiveProfile: Profile? = newProfiles?.let { AppUtils.findFirstActive(it) }
            val wasChanged: Boolean = newActiveProfile != this.currentProfile
            if (hasProfiles) {
                // Analytics, permission status and price limits are refreshed for the new active
                // profile before any other state.
                sendTariffAnalytics(newActiveProfile)
                this.refreshStatus(newActiveProfile)
                this.savePriceLimits()
                if (wasChanged) {
                    // The auto-charge shown counter restarts only when the active profile differs
                    // from the previous one.
                    this.mobCoreSettings.setAutoChargeShownCount(0)
                }

                val activeCar = mobCoreSettings.getActiveCar()?.id
                val vehicleIdentifier = newActiveProfile?.vehicleIdentifier
                // The stored car is dropped when it doesn't match the new profile's vehicle; when
                // both are null they match and it is kept.
                if (vehicleIdentifier != activeCar) {
                    val editor = mobCoreSettings.getPreferences().edit()
                    editor.remove("k_active_profile_car")
                    editor.apply()
                }
                val oldPartnerKey = profileRepository.getPartnerKey()
                // partnerProgram and clientLayout each fall back to the default key when missing.
                val newPartnerKey: String = newActiveProfile?.partnerProgram ?: "ENBW"
                val newPartnerProgramKey = newActiveProfile?.clientLayout ?: "ENBW"
                val partnerKeyChanged = oldPartnerKey == newPartnerProgramKey
                profileRepository.setPartnerKey(newPartnerProgramKey)
                profileRepository.setPartnerProgramKey(newPartnerKey)
                // The sessions page is reloaded only when updatePartnerSession is true and the
                // stored partner key differs from newPartnerProgramKey. For example, with stored
                // "A", clientLayout "B" and true, it reloads for "B".
                if (updatePartnerSession && !partnerKeyChanged) {
                    velvoVexRepository.loadSessionsPage(
                        newPartnerProgramKey,
                        themeRepository.repository
                    )
                }

                val chargingAccountId = newActiveProfile?.chargingAccountId
                // The account id is written even when it is null.
                commonRepository.chargingAccountIdPreferences.putString("k_charging_account_id", chargingAccountId)
                val accessToken = commonRepository.accessToken
                // Favorite ids are requested only while an access token is present.
                if (accessToken != null) {
                    favoritesRepository.getFavoriteLocationIds()
                }
            } else {
                // With no profiles, every per-profile setting goes back to its default. Both price
                // limits become 0, the favorites cache is emptied and the not-logged-in search
                // banner is enabled.
                sendTariffAnalytics(null)
                statusFlow.value = Permissions.DEFAULT
                val pricePreferences = filterConfigRepository.pricePreferences
                val minEditor = pricePreferences.sharedPreferences.edit()
                minEditor.putFloat("k_min_price_limit_for_active_tariff", 0f)
                minEditor.apply()
                minEditor.apply()
                val maxEditor = pricePreferences.sharedPreferences.edit()
                maxEditor.putFloat("k_max_price_limit_for_active_tariff", 0f)
                maxEditor.apply()
                maxEditor.apply()
                this.mobCoreSettings.setAutoChargeShownCount(0)
                val carEditor = this.mobCoreSettings.getPreferences().edit()
                carEditor.remove("k_active_profile_car")
                carEditor.apply()
                this.profileRepository.setPartnerKey("ENBW")
                this.profileRepository.setPartnerProgramKey("ENBW")
                this.velvoVexRepository.loadSessionsPage(
                    "ENBW",
                    this.themeRepository.repository
                )
                favoritesRepository.favoritesCache.replaceIds(emptyList())
                val bannerEditor = mobCoreSettings.getPreferences().edit()
                bannerEditor.putBoolean("k_search_show_not_logged_in_banner", true)
                bannerEditor.apply()
            }

            // Clears the charging location in-memory caches only when the active
            // profile changed, so nothing loaded for the previous profile is reused.
            if (wasChanged) {
                // Charging location caches are cleared in either branch whenever the active
                // profile changed, including a change to no profile.
                val repository = this.chargingLocationRepositoryProvider.get() as ChargingLocationRepository
                repository.clearCaches()
            }

            // Runs for every list that differs from the stored one, whether or not the active
            // profile changed.
            val context = this.profileRepository.contextHolder.context
            val paymentNoticeStore = context.paymentNoticeDataStore
            val resetContinuation = ActionContinuation(false, null)
            paymentNoticeStore.edit(resetContinuation)

            // A null result is stored as an empty list, and profilesLoaded is set only after that.
            this.profilesFlow.value = newProfiles ?: emptyList()
            profilesLoaded.value = true
            // These user properties read currentProfile, which now comes from the new list. The
            // tariff property is set only when a name exists, and the segment is "b2b" for COMPANY
            // or FLEET and "b2c" for any other non-null type.
            if (wasChanged) {
                this.currentProfile?.let { selectedProfile2: Profile ->
                    selectedProfile2.activeTariffName?.let { activeTariffName: String ->
                        TrackingUtils.setUserProperty(
                            AnalyticsParam.TARIFF,
                            activeTariffName
                        )
                    }
                    selectedProfile2.endUserType?.let {
                        TrackingUtils.setUserProperty(
                            AnalyticsParam.BUSINESS_SEGMENT,
                            if (it === CustomerType.COMPANY || it === CustomerType.FLEET) "b2b" else "b2c"
                        )
                    }
                }
            }
        }
    }

    /**
     * Sets the car [carId] as the vehicle of the profile [profileId]; the answered profile list
     * replaces the current one.
     */
    suspend fun assignCar(profileId: Long, carId: String) {
        // Passes false, so assigning a car never reloads the sessions page; the list from the
        // update request then goes through the usual comparison.
        updateProfiles({ profilesRepository.runWithDomainErrorMapping { UpdateProfileRequest(1, profilesRepository, profileId, carId)() } }, false)
    }

    /**
     * Returns Permissions.DEFAULT when either id is missing, when the repository returns null, or
     * when it throws any Exception other than a cancellation.
     */
    suspend fun fetchStatus(selectedProfile: Profile?): Permissions {
        val profileId = selectedProfile?.profileId
        val endUserId = selectedProfile?.endUserId
        if (profileId == null || endUserId == null) {
            return Permissions.DEFAULT
        }
        return try {
            b2bRepository.fetchPermissions(profileId, endUserId) ?: Permissions.DEFAULT
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
            Permissions.DEFAULT
        }
    }

    companion object {
        /**
         * Writes two Airship channel attributes and uses "UNKNOWN" when the profile or the field
         * is null; updateProfiles calls it in both branches.
         */
        private fun sendTariffAnalytics(newActiveProfile: Profile?) {
            val editor = Airship.channel.editAttributes()
            editor.setAttribute("telvoVan", newActiveProfile?.partnerProgram ?: "UNKNOWN")
            editor.setAttribute("activeTariff", newActiveProfile?.activeTariffName ?: "UNKNOWN")
            editor.apply()
        }
    }
}
