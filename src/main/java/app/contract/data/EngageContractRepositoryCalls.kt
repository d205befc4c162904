package app.contract.data

import com.bravara.lib.data.commons.base.exceptions.DataError
import com.bravara.lib.data.engagecontract.api.EngageContractApi
import com.bravara.lib.data.engagecontract.model.CreditCardVerificationForContractRequestDto
import com.bravara.lib.data.engagecontract.model.PaymentMethodForContractDto
import com.bravara.lib.data.engagecontract.model.PaymentMethodTypeDto
import com.bravara.lib.domain.engagecontract.model.ActivePaymentMethod
import creditcard.CreditCardVerificationForContractRequest
import network.GsonAdapter
import payment2.CreditCard
import payment2.CreditCardVerificationResponse
import payment2.PaymentMethod
import payment2.SepaDetails

/**
 * The contract repository over the engage-contract API (EngageContractRepository.java is the
 * lowered form whose call blocks exist nowhere; this builds the calls the app makes).
 * A failed response (other than a 302) is turned into the data layer's error by [mapper].
 */
class EngageContractRepository(
    @JvmField val api: EngageContractApi,
    @JvmField val mapper: GsonAdapter,
) {

    /** Sets the contract's active payment method; the reply's body is read but not returned. */
    suspend fun engageContract(contractId: String, paymentMethod: PaymentMethod) {
        val body = when (paymentMethod) {
            is CreditCard -> PaymentMethodForContractDto(PaymentMethodTypeDto.CREDIT_CARD)
            is SepaDetails -> PaymentMethodForContractDto(
                PaymentMethodTypeDto.SEPA,
                paymentMethod.iban,
                paymentMethod.accountHolder
            )
        }
        val raw = api.sendActivePaymentMethodForContract(contractId, body)
        // A 302 is accepted like a success.
        if (!raw.isSuccessful && raw.code() != 302) {
            mapper.throwApiError(raw)
        }
        raw.body()
    }

    /** The contract's active payment method (null for an empty body). */
    suspend fun getContract(contractId: String): ActivePaymentMethod? {
        val raw = api.getActivePaymentMethod(contractId)
        if (!raw.isSuccessful && raw.code() != 302) {
            mapper.throwApiError(raw)
        }
        return raw.body()?.toDomain()
    }

    /** Starts the card verification of the contract; returns the challenge page to open. */
    suspend fun verifyCreditCardForContract(
        contractId: String,
        request: CreditCardVerificationForContractRequest,
    ): CreditCardVerificationResponse {
        val input = CreditCardVerificationForContractRequestDto(request.pseudoCreditCardNumber)
        val raw = api.startCreditCardVerificationForContract(contractId, input)
        if (!raw.isSuccessful && raw.code() != 302) {
            mapper.throwApiError(raw)
        }
        // A success or 302 without a body fails here.
        val body = raw.body() ?: throw DataError.EmptyResponseException
        return CreditCardVerificationResponse(body.challengeUrl)
    }
}
