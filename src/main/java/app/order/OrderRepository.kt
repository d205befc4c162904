package app.order

import checkout.AddAddressToOrder
import checkout.AddCommodityContractNumberRequest
import checkout.AddPersonalDataToOrder
import checkout.ConfirmOrderRequest
import checkout.CreateOrder
import checkout.EnterSepa
import checkout.CreditCardVerification
import checkout.HtmlForm
import checkout.StartCreditCardVerification
import com.bravara.lib.data.commons.base.exceptions.DataError
import com.bravara.lib.data.order.api.OrderApi
import com.bravara.lib.data.order.model.AddAddressToOrderRequestDto
import com.bravara.lib.data.order.model.AddCommodityContractNumberRequestDto
import com.bravara.lib.data.order.model.AddPersonalDataToOrderRequestDto
import com.bravara.lib.data.order.model.ConfirmOrderRequestDto
import com.bravara.lib.data.order.model.CreateOrderRequestDto
import com.bravara.lib.data.order.model.EnterSepaRequestDto
import com.bravara.lib.data.order.model.StartCreditCardVerificationRequestDto
import data.DataRepository
import domain.OrderUseCases
import network.GsonAdapter

class OrderRepository(
    private val api: OrderApi,
    private val errorHandler: GsonAdapter
) : DataRepository(), OrderUseCases {

    override suspend fun onLoad() = runWithDomainErrorMapping {
        val response = api.getOrderSummary()
        // A 302 redirect is not treated as an error.
        if (!response.isSuccessful && response.code() != 302) {
            errorHandler.throwApiError(response)
        }
        val body = response.body() ?: throw DataError.EmptyResponseException
        body.toDomain()
    }

    /**
     * Same status check and body rule as onLoad, but the request is api.addCreditCard and its
     * converted body becomes the result.
     */
    override suspend fun onSelect() = runWithDomainErrorMapping {
        val response = api.addCreditCard()
        if (!response.isSuccessful && response.code() != 302) {
            errorHandler.throwApiError(response)
        }
        val body = response.body() ?: throw DataError.EmptyResponseException
        body.toDomain()
    }

    /**
     * This call is wrapped in runWithDomainErrorMapping, like the other calls in this class.
     */
    override suspend fun onRefresh(userValue: ConfirmOrderRequest) {
        // onRefresh has a block body, so the value of response.body() is discarded and the
        // function returns Unit. Unlike onLoad, an empty body is not an error here.
        runWithDomainErrorMapping {
            val response = api.confirmOrder(
                ConfirmOrderRequestDto(
                    userValue.termsAndConditionsAccepted,
                    userValue.valueReplacementWaiverAccepted
                )
            )
            if (!response.isSuccessful && response.code() != 302) {
                errorHandler.throwApiError(response)
            }
            response.body()
        }
    }

    override suspend fun onDismiss(creditCard: CreateOrder?) {
        runWithDomainErrorMapping {
            // creditCard must not be null: the !! in the DTO throws NullPointerException inside
            // the runWithDomainErrorMapping block before any request is sent.
            val response = api.createOrder(
                CreateOrderRequestDto(creditCard!!.tariffId, creditCard.joinCode)
            )
            if (!response.isSuccessful && response.code() != 302) {
                errorHandler.throwApiError(response)
            }
            response.body()
        }
    }

    override suspend fun onConfirm(creditCard: EnterSepa?) = runWithDomainErrorMapping {
        val response = api.enterSepa(
            EnterSepaRequestDto(
                creditCard!!.iban,
                creditCard.accountHolder,
                creditCard.mandate
            )
        )
        if (!response.isSuccessful && response.code() != 302) {
            errorHandler.throwApiError(response)
        }
        val body = response.body() ?: throw DataError.EmptyResponseException
        body.toDomain()
    }

    override suspend fun onBack() = runWithDomainErrorMapping {
        val response = api.creditCheck()
        if (!response.isSuccessful && response.code() != 302) {
            errorHandler.throwApiError(response)
        }
        val body = response.body() ?: throw DataError.EmptyResponseException
        body.toDomain()
    }

    override suspend fun onRetry(use: AddAddressToOrder?) {
        runWithDomainErrorMapping {
            // Address fields go into the DTO in the order street, houseNumber, postCode, city,
            // countryCode, and the validation status is sent as its name.
            val response = api.addAddressToOrder(
                AddAddressToOrderRequestDto(
                    use!!.street, use.houseNumber, use.postCode, use.city, use.countryCode,
                    use.addressValidationStatus.name
                )
            )
            if (!response.isSuccessful && response.code() != 302) {
                errorHandler.throwApiError(response)
            }
            response.body()
        }
    }

    override suspend fun onOpen(personalData: AddPersonalDataToOrder?) {
        runWithDomainErrorMapping {
            // The salutation is sent as its value property; the other personal fields are sent as
            // they are.
            val response = api.addPersonalDataToOrder(
                AddPersonalDataToOrderRequestDto(
                    personalData!!.salutation.value, personalData.firstName, personalData.lastName,
                    personalData.birthday, personalData.emailAddress, personalData.phoneNumber
                )
            )
            if (!response.isSuccessful && response.code() != 302) {
                errorHandler.throwApiError(response)
            }
            response.body()
        }
    }

    /**
     * The payment provider's card form as HTML. A null creditCardNumber leaves the query
     * parameter out.
     */
    override suspend fun onMessage(creditCardNumber: String?) = runWithDomainErrorMapping {
        val response = api.getCreditCardVerificationForm(creditCardNumber)
        if (!response.isSuccessful && response.code() != 302) {
            errorHandler.throwApiError(response)
        }
        val body = response.body() ?: throw DataError.EmptyResponseException
        // use closes the body once string() has read all of it, even when reading throws, and the
        // whole text becomes the HtmlForm.
        body.use { HtmlForm(it.string()) }
    }

    override suspend fun onNavigate(customer: AddCommodityContractNumberRequest?) {
        runWithDomainErrorMapping {
            // run makes customer the receiver, so commodityContractNumber below is read from it; a
            // null customer throws at the !! before any request.
            customer!!.run {
                val response = api.addCommodityContractNumber(
                    AddCommodityContractNumberRequestDto(commodityContractNumber)
                )
                if (!response.isSuccessful && response.code() != 302) {
                    errorHandler.throwApiError(response)
                }
                response.body()
            }
        }
    }

    /**
     * Answers the challenge URL that the card's verification asks the user to open.
     */
    override suspend fun startCreditCardVerification(verification: StartCreditCardVerification?) =
        runWithDomainErrorMapping {
            // Only pseudoCreditCardNumber is sent, and only challengeUrl from the reply is kept in
            // the returned CreditCardVerification.
            val response = api.startCreditCardVerification(
                StartCreditCardVerificationRequestDto(verification!!.pseudoCreditCardNumber)
            )
            if (!response.isSuccessful && response.code() != 302) {
                errorHandler.throwApiError(response)
            }
            val body = response.body() ?: throw DataError.EmptyResponseException
            CreditCardVerification(body.challengeUrl)
        }
}
