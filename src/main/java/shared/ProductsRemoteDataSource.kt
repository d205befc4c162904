package shared

import app.misc.TaggedHolder
import com.bravara.lib.data.commons.base.exceptions.DataError
import com.bravara.lib.data.products.remote.api.ProductsApi
import com.bravara.lib.data.products.remote.model.BookOrChangeTariffDataDto
import com.bravara.lib.domain.tariffs.model.BookTariffResponse
import app.charging6.toDomainError

/**
 * Books a tariff through the products API. The DI assigns [api] and [executor] right after
 * construction, before the tariffs repository gets this source.
 */
class ProductsRemoteDataSource {
    lateinit var api: ProductsApi
    lateinit var executor: TaggedHolder

    /**
     * Sends the booking (the backend books the tariff, or changes the product [data]'s id names to
     * it) and returns the reply's body. Auth errors are mapped to the domain's; others propagate.
     */
    suspend fun bookOrChangeTariff(data: BookOrChangeTariffDataDto): BookTariffResponse? {
        try {
            return executor.parseResponse(api.bookTariff(data), false)
        } catch (error: DataError.AuthException) {
            throw error.toDomainError()
        }
    }
}
