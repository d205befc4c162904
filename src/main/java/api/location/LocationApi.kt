package api.location

import address.City
import address.Street

/**
 * Suspending calls: each takes a continuation and may return a suspension marker instead of the
 * result.
 */
interface LocationApi {
    suspend fun getCities(id: Int): List<City>

    suspend fun getStreets(id: Int, search: String): List<Street>
}
