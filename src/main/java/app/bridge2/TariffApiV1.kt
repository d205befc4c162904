package app.bridge2

import app.misc.TaggedHolder
import com.bravara.lib.data.tariffs.remote.api.TariffsApi
import com.bravara.lib.data.tariffs.remote.model.TariffDto
import com.bravara.lib.data.tariffs.remote.model.TariffsAndPaymentMethodsDto

/**
 * The backend's tariff endpoints: each answers the parsed body (null when the backend sent none);
 * a failed call throws through the response handler.
 */
class TariffApiV1(
    private val api: TariffsApi,
    private val responseHandler: TaggedHolder,
) {
    /** The user's tariffs (v1). */
    suspend fun fetchTariffs(): List<TariffDto>? =
        responseHandler.parseResponse(api.getAllTariffsV1(), false)

    /** The tariffs of a partner program with its payment methods (v2); null asks for all. */
    suspend fun fetchAllTariffs(partnerProgram: String?): TariffsAndPaymentMethodsDto? =
        responseHandler.parseResponse(api.getAllTariffsAndPaymentMethods(partnerProgram), false)
}
