package app.support3

import app.misc.TaggedHolder
import com.bravara.lib.data.commons.base.exceptions.DataError
import com.bravara.lib.data.products.remote.api.ProductsApi
import com.bravara.lib.data.products.remote.model.BookOrChangeTariffDataDto
import com.bravara.lib.domain.tariffs.model.BookTariffResponse
import voucher.CreditMapper

/**
 * The products endpoint that books a tariff (or changes to it): the products data source of the
 * tariff repository.
 */
class TariffService(
    private val api: ProductsApi,
    private val responseHandler: TaggedHolder,
) {
    suspend fun bookOrChangeTariff(dto: BookOrChangeTariffDataDto): BookTariffResponse? {
        try {
            return responseHandler.parseResponse(api.bookTariff(dto), false)
        } catch (error: DataError.AuthException) {
            // Only auth errors are remapped; any other exception propagates unchanged.
            throw CreditMapper().toDomainError(error)
        }
    }
}
