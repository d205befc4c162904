/*
 * Turns the first chunkSize pending ids into location-state messages sent on a producer channel.
 * Cache hits are sent at once. Misses are fetched from the static API in one request and stored in
 * the cache. The chunk is then partitioned again, so the final LoadedLocations covers whatever the
 * cache now holds. Auth failures during the fetch are rethrown after conversion by CreditMapper.
 */
package app.sellator

import com.bravara.lib.data.charginglocation.api.StaticChargingLocationBody
import com.bravara.lib.data.charginglocation.dto.detail.ChargingLocationDetailsStaticResponse
import com.bravara.lib.data.commons.base.exceptions.DataError.AuthException
import kotlinx.coroutines.channels.ProducerScope
import locationstate.CachedLocations
import locationstate.LoadedLocations
import locationstate.LoadingLocations
import locationstate.NoLocations
import voucher.CreditMapper

/**
 * Emits charging location details: cached entries first, then the fully loaded list
 * after the missing static data has been fetched.
 */
class ChargingLocationDetailsProducer(
    private val repository: ChargingLocationRepository,
    private val chunkSize: Int
) {
    suspend fun ProducerScope<Any>.emitChargingLocationDetails() {
        val cache = repository.staticDataCache
        // Reads the pending ids once, so ids added later are not seen in this run; with chunkSize
        // 20 and 50 pending, only the first 20 are handled.
        val idsToFetch = repository.pendingIds.flow.value.take(chunkSize)
        if (idsToFetch.isEmpty()) {
            send(NoLocations)
            return
        }
        // The first part is used as the cached entries and the second as the ids still lacking
        // static data.
        val result = cache.partitionByIds(idsToFetch)
        if (result.first.isNotEmpty()) {
            send(
                CachedLocations(
                    result.first.map {
                        repository.toDomainModel(it)
                    }
                )
            )
        }
        val stillMissing = result.second
        if (stillMissing.isEmpty()) {
            val refreshed = repository.refreshChargingLocations(result.first, false)
            send(LoadedLocations(refreshed))
            return
        }
        // Sends the whole chunk size, not the missing count: 20 ids with 5 cached still sends 20.
        send(LoadingLocations(idsToFetch.size))
        try {
            val response = repository.staticApi.fetchChargingLocationsStaticData(StaticChargingLocationBody(stillMissing))
            val newData = repository.errorHandler.parseResponse<ChargingLocationDetailsStaticResponse>(response, false)
            newData?.locationDetails?.let { cache.putAll(it) }
        } catch (e: AuthException) {
            throw CreditMapper.toDomainError(e)
        }
        // Ids the response did not return stay missing and are left out of the final list.
        val updatedResult = cache.partitionByIds(idsToFetch)
        send(LoadedLocations(repository.refreshChargingLocations(updatedResult.first, false)))
    }
}
