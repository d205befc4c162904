package app.charging4

import app.misc.TaggedHolder
import charging.card.ZendaVo
import charging.card.ZendaVoVoucher
import com.bravara.lib.data.zendavo.api.ZendaVoApi
import com.bravara.lib.data.zendavo.model.ZendaVoVoucherDto
import com.bravara.lib.data.commons.base.exceptions.DataError
import app.charging4.toChargingCardDto
import repository.ChargingCardRepository
import app.charging6.toDomainError

/**
 * Every method here converts only DataError.AuthException to its domain error; any other failure,
 * including other DataError kinds, reaches the caller unchanged.
 */
class ZendaVoRepositoryImpl(
    private val api: ZendaVoApi,
    private val responseHandler: TaggedHolder
) : ChargingCardRepository {

    override suspend fun getChargingCards(enabledOnly: Boolean): List<ZendaVo>? {
        return try {
            val list = responseHandler.parseResponse(api.getChargingCards(enabledOnly), false)
            // A null parse result returns null rather than an empty list, while an empty list maps
            // to an empty list.
            list?.map { it.toDomain() }
        } catch (e: DataError.AuthException) {
            throw e.toDomainError()
        }
    }

    override suspend fun postOrderZendaVo() {
        try {
            // The parsed value is ignored, so the method ends normally unless the API call or
            // parseResponse throws.
            responseHandler.parseResponse(api.postOrderZendaVo(), false)
        } catch (e: DataError.AuthException) {
            throw e.toDomainError()
        }
    }

    override suspend fun checkVoucher(voucher: ZendaVoVoucher): ZendaVoVoucher? {
        return try {
            // Only the voucher code and the price in cents are copied into the request DTO.
            val dto = ZendaVoVoucherDto(
                zendaVoVoucherCode = voucher.zendaVoVoucherCode,
                newPriceInCent = voucher.newPriceInCent
            )
            responseHandler.parseResponse(api.postCheckVoucher(dto), false)?.toDomain()
        } catch (e: DataError.AuthException) {
            throw e.toDomainError()
        }
    }

    override suspend fun orderWithVoucher(voucher: ZendaVoVoucher) {
        try {
            val dto = ZendaVoVoucherDto(
                zendaVoVoucherCode = voucher.zendaVoVoucherCode,
                newPriceInCent = voucher.newPriceInCent
            )
            // This is the overload of postOrderZendaVo that takes the voucher DTO, unlike the
            // argument-less call in postOrderZendaVo().
            responseHandler.parseResponse(api.postOrderZendaVo(dto), false)
        } catch (e: DataError.AuthException) {
            throw e.toDomainError()
        }
    }

    /**
     * The declared List<*> return type hides the element type of the mapped orders from callers.
     */
    override suspend fun getZendaVoOrders(
        onlyEnabled: Boolean, 
        type: String, 
        state: String
    ): List<*>? {
        return try {
            val list = responseHandler.parseResponse(
                api.getZendaVoOrders(onlyEnabled, type, state),
                false
            )

            // Like getChargingCards, a null list stays null and each element is converted
            // separately.
            list?.map { it.toDomain() }

        } catch (e: DataError.AuthException) {
            throw e.toDomainError()
        }
    }

    /**
     * createCard, disableCard and enableCard share the same toChargingCardDto conversion and
     * differ only in the endpoint they call.
     */
    override suspend fun createCard(card: ZendaVo) {
        try {
            val dto = toChargingCardDto(card)
            responseHandler.parseResponse(api.postZendaVo(dto), false)
        } catch (e: DataError.AuthException) {
            throw e.toDomainError()
        }
    }

    override suspend fun disableCard(card: ZendaVo) {
        try {
            val dto = toChargingCardDto(card)
            responseHandler.parseResponse(api.disableZendaVo(dto), false)
        } catch (e: DataError.AuthException) {
            throw e.toDomainError()
        }
    }

    override suspend fun enableCard(card: ZendaVo) {
        try {
            val dto = toChargingCardDto(card)
            responseHandler.parseResponse(api.enableZendaVo(dto), false)
        } catch (e: DataError.AuthException) {
            throw e.toDomainError()
        }
    }
}
