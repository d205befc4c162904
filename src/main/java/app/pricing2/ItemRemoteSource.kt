package app.pricing2

import app.sync.AldeViaRepository
import data.car.CarEntity

/**
 * The user's cars from the backend (DI key 130): the whole list, or one car by its id. A null
 * answer means the backend sent no body.
 */
class ItemRemoteSource(private val repository: AldeViaRepository) {

    suspend fun fetchItems(): List<CarEntity>? = repository.loadCars()

    suspend fun fetchItem(id: String): CarEntity? = repository.loadCarDetails(id)
}
