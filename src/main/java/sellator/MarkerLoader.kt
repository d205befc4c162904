/*
 * Loads charging locations and their markers from the repository and turns them into lists, flows
 * and domain models for display. getMarkers takes one snapshot of the repository's markers,
 * filters it through MarkerFilter using the published filter or Filter.defaultFilter, and limits
 * it to repository.batchSize. It then passes the ids to rankChargingLocations inside a cold flow.
 * observeFiltered feeds observeLocations into ChargingMarkerTransform. getLocation and getIxvaVel
 * convert one location's stored data, mapping unrecognised enum names to UNKNOWN.
 */
package sellator

import app.charging.ChargerStatus
import app.charging.ChargingLocationDetails
import app.charging.ChargingPoint
import app.charging.ParkingFeature
import app.charging.PaymentMethod
import app.charging.Plug
import app.charging.PlugType
import app.checkout2.ProfileSyncManager
import app.filter.FilterStateHolder
import app.flow6.PublishMarkers
import app.sellator.ChargingLocationRepository
import app.sellator.FavoriteChargingLocationRepository

import com.bravara.lib.domain.commons.filtering.Filter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest

//Das ist der Loader der Marker

//beinhaltet alles relevante zum Anzeigen der Marker
class MarkerLoader(
    @JvmField val repository: ChargingLocationRepository,
    val markerSource: FavoriteChargingLocationRepository,
    @JvmField val settings: FilterStateHolder,
    profileSyncManager: ProfileSyncManager,
) {
    /**
     * A single MarkerFilter serves the loader's whole life and shares the profile manager passed
     * to the constructor.
     */
    val markerFilter = MarkerFilter(profileSyncManager)

    suspend fun getMarkers(publishMarkers: PublishMarkers): Flow<List<String>> {
        // first() suspends until the repository emits and takes only that value. Later changes to
        // the markers don't reach this result.
        val markers = repository.observeMarkers().first()
        //Hier wird der Filter genutzt
        return markerFilter.filterMarkers(
            markers,
            filter = publishMarkers.currentFilter ?: Filter.defaultFilter,
            repository.batchSize,
        ).map { it.id }.let {
            // The flow is cold, so ranking runs only when it is collected and runs again on each
            // collection. Without a reference location, the centre of the viewport bounds is used.
            flow {
                rankChargingLocations(
                    it,
                    publishMarkers.referenceLocation ?: publishMarkers.viewPort.boundsCenter(),
                    repository,
                )
            }
        }
    }

    /**
     * Looks up the static data cache only and returns null when getById finds nothing for the id.
     */
    fun getLocation(id: String): ChargingLocationDetails? {
        val staticDataCache = repository.staticDataCache
        return staticDataCache.getById(id)?.let { staticData ->
            repository.toDomainModel(staticData)
        }
    }

    /**
     * The charging points of one location: its static points with each point's real-time
     * availability and update time. Properties that are no ParkingFeature are dropped; unknown plug
     * types and availabilities become UNKNOWN.
     */
    suspend fun getIxvaVel(chargingLocationId: String, refresh: Boolean): List<ChargingPoint> {
        // Only the first emission is used. When realTimeData is null, every point gets
        // ChargerStatus.UNKNOWN and a null update time.
        val (details, realTimeData) = repository.observeDetails(chargingLocationId).first()
        // A null ixvaVel gives an empty list. Each point receives the location-wide properties,
        // not properties of its own.
        return details.ixvaVel?.map { point ->
            ChargingPoint(
                point.pointId,
                point.evseId,
                details.chargingLocationProperties?.map { property ->
                    runCatching { ParkingFeature.valueOf(property) }.getOrDefault(ParkingFeature.UNKNOWN)
                }?.filter { it != ParkingFeature.UNKNOWN } ?: emptyList(),
                point.chargingPoleNumber,
                point.plugs.map { plug ->
                    val plugType = runCatching { PlugType.valueOf(plug.plugType) }.getOrDefault(PlugType.UNKNOWN)
                    // The two trailing arguments are 1 for every plug.
                    Plug(plug.maxPowerInKw, plugType, 1, 1)
                },
                point.authenticationMethods?.map { method ->
                    runCatching { PaymentMethod.valueOf(method) }.getOrDefault(PaymentMethod.UNKNOWN)
                },
                realTimeData?.get(point.pointId)?.availability?.let { availability ->
                    runCatching { ChargerStatus.valueOf(availability) }.getOrDefault(ChargerStatus.UNKNOWN)
                } ?: ChargerStatus.UNKNOWN,
                realTimeData?.get(point.pointId)?.updatedAt?.time,
            )
        } ?: emptyList()
    }

    /**
     * transformLatest cancels the transform still running for an older upstream value as soon as a
     * new one arrives. flowOn moves the upstream work to Dispatchers.IO.
     */
    suspend fun observeFiltered(publishMarkers: PublishMarkers) =
        observeLocations(publishMarkers)
            .transformLatest(ChargingMarkerTransform(this@MarkerLoader, publishMarkers))
            .flowOn(Dispatchers.IO)

    /**
     * availability runs in the channelFlow's producer scope, so each collector starts its own
     * call.
     */
    suspend fun observeLocations(publishMarkers: PublishMarkers) =
        channelFlow {
            availability(
                chargingLocationRepository = repository,
                viewPort = publishMarkers.viewPort,
                zoomLevel = publishMarkers.zoomLevel,
                filter = publishMarkers.currentFilter ?: Filter.defaultFilter,
            )
        }.flowOn(Dispatchers.IO)

    /**
     * chargingLocationsForPolygon runs inside the flow builder on Dispatchers.IO, once for each
     * collection.
     */
    suspend fun observeSelection(publishMarkers: PublishMarkers) =
        flow {
            chargingLocationsForPolygon(
                chargingLocationRepository = repository,
                polygon = publishMarkers.polygon,
                viewPort = publishMarkers.viewPort,
            )
        }.flowOn(Dispatchers.IO)
}
