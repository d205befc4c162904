/*
 * Runs one suspending operation picked by the mode each constructor fixes, keeping two
 * dependencies whose real types differ per mode and are cast back inside executeSuspend. Modes 0,
 * 3 and 5 delegate to public suspend methods that can also be called on their own, and the
 * single-argument constructor puts an empty LinkedHashMap in the second slot as a lookup by site
 * id.
 */
package charging

import app.bridge2.ProfileCarParams
import sellator.MarkerLoader
import app.charging9.ChargingStationRepository
import checkout.NoContractResult
import com.bravara.lib.data.charginglocation.cache.marker.database.ChargingLocationAndGeoHashDatabase
import app.scope.DateConverter
import service.EngageContractService
import operatorfilter.OperatorFilterV2
import identity.IdentityRepository
import timber.log.Timber
import app.preferences.PreferencesStore
import mobility.MobilityPlusIdentity
import operator.OperatorFilterRepository
import app.connection.PermissionSync
import app.chargingstations.model.PointsOfInterestBySubCategories
import app.checkout2.ProfileSyncManager
import app.profile.model.ContractState
import app.ui.helpers.ScreenComposables
import java.util.LinkedHashMap

/**
 * Runs one of several suspending operations; the constructor used decides which one.
 */
class ChargingSyncRunner private constructor(
    val mode: Int,
    val primaryDependency: Any,
    val secondaryDependency: Any,
) : ScreenComposables() {

    constructor(
        engageContractService: EngageContractService,
        profileProvider: ProfileSyncManager,
    ) : this(1, engageContractService, profileProvider)

    override suspend fun executeSuspend(params: Any?): Any? {
        return when (mode) {
            0 -> saveFilterAndClearMarkers(params as OperatorFilterV2)
            1 -> {
                // A null profile, contract info or contract id all end in a null result without
                // calling the contract API.
                val contractId = (secondaryDependency as ProfileSyncManager).currentProfile
                    ?.contractInfo
                    ?.contractId
                if (contractId != null) {
                    (primaryDependency as EngageContractService).api.getContract(contractId)
                } else {
                    null
                }
            }
            2 -> {
                val profile = (primaryDependency as ProfileSyncManager).currentProfile
                // A missing profile or a TERMINATED state yields NoContractResult; a profile whose
                // contractInfo is null passes, since its null state is not TERMINATED.
                if (profile != null && profile.contractInfo?.contractState != ContractState.TERMINATED) {
                    profile.getNonTerminatedPaymentStatus(secondaryDependency as DateConverter)
                } else {
                    NoContractResult
                }
            }
            3 -> updateCar(params as ProfileCarParams)
            4 -> {
                // Any Number is accepted and narrowed with toInt, so 42L looks up site 42; a site
                // found in the map skips the repository call.
                val siteId = (params as Number).toInt()
                @Suppress("UNCHECKED_CAST")
                val pois = secondaryDependency as LinkedHashMap<Int, List<PointsOfInterestBySubCategories>>
                pois[siteId] ?: (primaryDependency as ChargingStationRepository).loadPointsOfInterest(siteId)
            }
            else -> synchronizeIdentity()
        }
    }

    /**
     * Stores the filter first, then clears every table of the marker loader's database; the
     * database cast throws if that store holds another type.
     */
    suspend fun saveFilterAndClearMarkers(filter: OperatorFilterV2) {
        (primaryDependency as OperatorFilterRepository).updateOperatorFilterV2(filter)
        ((secondaryDependency as MarkerLoader).cache.store.database as ChargingLocationAndGeoHashDatabase)
            .clearAllTables()
        Timber.d(">>> ChargingLocationAndGeoHashDatabase cleared")
    }

    suspend fun updateCar(params: ProfileCarParams) {
        val carId = params.car.id
        // A car without an id throws IllegalArgumentException here, before the profile or
        // preferences are touched.
        require(carId != null)
        (primaryDependency as ProfileSyncManager).assignCar(params.profileId, carId)
        (secondaryDependency as PreferencesStore).saveActiveCar(params.car)
    }

    /**
     * The id is fetched before permissions are synced; if the sync throws, the fetched identity is
     * not returned.
     */
    suspend fun synchronizeIdentity(): MobilityPlusIdentity {
        val identity = MobilityPlusIdentity((primaryDependency as IdentityRepository).fetchMobilityPlusId())
        (secondaryDependency as PermissionSync).syncPermission()
        return identity
    }

    internal constructor(
        identityRepository: IdentityRepository,
        pmsConnectionSynchronizer: PermissionSync,
    ) : this(5, identityRepository, pmsConnectionSynchronizer)

    /**
     * This and the next constructor both take ProfileSyncManager first, so the second argument's
     * type picks mode 3 or mode 2.
     */
    constructor(
        profileProvider: ProfileSyncManager,
        mobCoreSettings: PreferencesStore,
    ) : this(3, profileProvider, mobCoreSettings)

    constructor(
        profileProvider: ProfileSyncManager,
        dateConverter: DateConverter,
    ) : this(2, profileProvider, dateConverter)

    internal constructor(
        operatorRepository: OperatorFilterRepository,
        markerLoader: MarkerLoader,
    ) : this(0, operatorRepository, markerLoader)

    // Cache of points of interest by site id.
    constructor(
        chargingStationRepository: ChargingStationRepository,
    ) : this(4, chargingStationRepository, LinkedHashMap<Int, List<PointsOfInterestBySubCategories>>())
}
