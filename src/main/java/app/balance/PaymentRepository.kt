/*
 * Loads the user's payment methods and supported payment types through PaymentApi. Each raw
 * response goes through responseMapper.parseResponse with false, is cast to the expected DTO, and
 * is mapped to a domain model, with auth failures turned into domain errors.
 */
package app.balance

import com.bravara.lib.data.commons.base.exceptions.DataError.AuthException
import com.bravara.lib.data.payment.api.PaymentApi
import com.bravara.lib.data.payment.model.PaymentMethodsDto
import com.bravara.lib.data.payment.model.SupportedPaymentsDto
import app.misc.TaggedHolder
import app.charging6.toDomainError
import payment.PaymentDataSource
import app.checkout.AvailableCredit
import com.bravara.lib.domain.payment.model.SupportedPayments

class PaymentRepository(
    private val paymentApi: PaymentApi,
    private val responseMapper: TaggedHolder
) : PaymentDataSource {
    override suspend fun fetchAvailableCredit(): AvailableCredit? {
        try {
            // A null parse result makes the whole call return null. A result of another type fails
            // the cast with ClassCastException, which is not caught here.
            return paymentApi.getPaymentMethods()
                .let { responseMapper.parseResponse(it, false) as PaymentMethodsDto? }
                ?.toAvailableCredit()

        } catch (ex: AuthException) {
            // Only AuthException is converted; every other exception reaches the caller unchanged.
            throw ex.toDomainError()
        }
    }

    override suspend fun fetchSupportedPayments(): SupportedPayments? {
        try {
            return paymentApi.fetchSupportedPayments()
                .let { responseMapper.parseResponse(it, false) as SupportedPaymentsDto? }
                ?.toDomain()
        } catch (ex: AuthException) {
            throw ex.toDomainError()
        }
    }
}
