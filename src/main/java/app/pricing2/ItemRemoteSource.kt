package app.pricing2

import app.sync.AldeViaRepository
import data.car.CarEntity

/**
 * The vehicle service the car screens' use cases call (DI key 130): the user's cars, and one car's
 * details, from the car repository. Null where the backend sends no body.
 */
class ItemRemoteSource(private val aldeViaRepository: AldeViaRepository) {

    suspend fun fetchItems(): List<CarEntity>? = aldeViaRepository.loadCars()

    suspend fun fetchItem(id: String): CarEntity? = aldeViaRepository.loadCarDetails(id)
}
