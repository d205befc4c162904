package charging

import sellator.MarkerLoader
import operatorfilter.OperatorFilterV2
import identity.IdentityRepository
import timber.log.Timber
import mobility.MobilityPlusIdentity
import operator.OperatorFilterRepository
import app.connection.PermissionSync
import app.charging9.ChargingStationRepository
import app.ui.helpers.ScreenComposables
import app.bridge2.ProfileCarParams
import app.checkout2.ProfileSyncManager
import app.preferences.PreferencesStore
import service.EngageContractService

/**
 * Runs one of several suspending operations; the constructor used decides which one.
 *
 * Built from charging/ChargingSyncRunner.kt (an R8 merge of several use cases): only the
 * operations the app constructs are kept here, saving the operator filter (0), the contract's active
 * payment method (1), the profile's car (3), loading a station's points of interest (4) and
 * synchronizing the identity (5); case 2 of that file calls a member that exists nowhere and
 * nothing constructs it.
 */
class ChargingSyncRunner private constructor(
    val mode: Int,
    val primaryDependency: Any,
    val secondaryDependency: Any,
) : ScreenComposables() {

    override suspend fun executeSuspend(params: Any?): Any? {
        // The constructor fixes mode together with the dependency types each branch casts to.
        // params must match the cast of the chosen branch.
        return when (mode) {
            0 -> saveFilterAndClearMarkers(params as OperatorFilterV2)
            // Null, without calling the API, when there is no current profile, contract or contract id.
            1 -> (secondaryDependency as ProfileSyncManager).currentProfile?.contractInfo?.contractId
                ?.let { (primaryDependency as EngageContractService).api.getContract(it) }
            3 -> updateCar(params as ProfileCarParams)
            // A station's points of interest: a cached entry first, else the repository's load.
            4 -> (secondaryDependency as Map<*, *>)[(params as Number).toInt()] ?: (primaryDependency as ChargingStationRepository).loadPointsOfInterest(params.toInt())
            else -> synchronizeIdentity()
        }
    }

    /**
     * Marker tables are cleared only after the filter is saved; if saving throws, the cached
     * markers are kept.
     */
    suspend fun saveFilterAndClearMarkers(filter: OperatorFilterV2) {
        (primaryDependency as OperatorFilterRepository).updateOperatorFilterV2(filter)
        (secondaryDependency as MarkerLoader).repository.collector.database
            .clearAllTables()
        Timber.d(">>> ChargingLocationAndGeoHashDatabase cleared")
    }

    suspend fun updateCar(params: ProfileCarParams) {
        val carId = params.car.id
        // Throws IllegalArgumentException for a car without an id, before the profile or settings
        // change.
        require(carId != null)
        (primaryDependency as ProfileSyncManager).assignCar(params.profileId, carId)
        (secondaryDependency as PreferencesStore).saveActiveCar(params.car)
    }

    suspend fun synchronizeIdentity(): MobilityPlusIdentity {
        // The identity is fetched before synchronize runs; if synchronize throws, it is not
        // returned.
        val identity = MobilityPlusIdentity((primaryDependency as IdentityRepository).fetchMobilityPlusId())
        (secondaryDependency as PermissionSync).syncPermission()
        return identity
    }

    constructor(
        engageContractService: EngageContractService,
        profileProvider: ProfileSyncManager,
    ) : this(1, engageContractService, profileProvider)

    constructor(
        profileProvider: ProfileSyncManager,
        mobCoreSettings: PreferencesStore,
    ) : this(3, profileProvider, mobCoreSettings)

    internal constructor(
        identityRepository: IdentityRepository,
        pmsConnectionSynchronizer: PermissionSync,
    ) : this(5, identityRepository, pmsConnectionSynchronizer)

    internal constructor(
        operatorRepository: OperatorFilterRepository,
        markerLoader: MarkerLoader,
    ) : this(0, operatorRepository, markerLoader)

    // Cache of points of interest by site id.
    constructor(chargingStationRepository: ChargingStationRepository) : this(4, chargingStationRepository, LinkedHashMap<Int, Any>())
}
