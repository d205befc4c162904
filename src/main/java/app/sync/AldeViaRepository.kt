/*
 * Loads all cars or one car's details from the remote API, parses each response into nullable DTOs
 * and maps them to entities. Only auth failures are translated into domain errors; other
 * exceptions propagate unchanged.
 */
package app.sync

import com.bravara.lib.data.commons.base.exceptions.DataError
import com.bravara.lib.data.datasource.aldevia.remote.api.AldeViaApi
import com.bravara.lib.data.datasource.aldevia.remote.dto.CarDto
import app.misc.TaggedHolder
import data.car.CarEntity
import voucher.CreditMapper

class AldeViaRepository(
	private val api: AldeViaApi,
	private val responseHandler: TaggedHolder,
) {
	suspend fun loadCars(): List<CarEntity>? {
		return try {
			val response = api.fetchCars()
			val carsDto = responseHandler.parseResponse<List<CarDto>?>(response, false)
			// A null parsed list gives null, not an empty list.
			carsDto?.map { it.toEntity() }
		} catch (e: DataError.AuthException) {
			throw CreditMapper().toDomainError(e)
		}
	}

	suspend fun loadCarDetails(id: String): CarEntity? {
		return try {
			val response = api.getCarDetails(id)
			val carDto = responseHandler.parseResponse<CarDto?>(response, false)
			carDto?.toEntity()
		} catch (e: DataError.AuthException) {
			throw CreditMapper().toDomainError(e)
		}
	}
}
