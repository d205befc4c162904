package domain

import checkout.AddAddressToOrder
import checkout.AddCommodityContractNumberRequest
import checkout.AddPersonalDataToOrder
import checkout.CheckResult
import checkout.ConfirmOrderRequest
import checkout.CreateOrder
import checkout.CreditCardVerification
import checkout.CreditCheckResult
import checkout.EnterSepa
import checkout.HtmlForm
import checkout.OrderFlowSummary
import checkout.StartCreditCardVerification
import checkout.VerificationStatus

/**
 * The order service of the order flow: one call for each step of the charging contract order
 * (app.order.OrderRepository implements it over the backend's OrderApi).
 */
interface OrderUseCases {

    /** The order as it stands: tariff, personal data, address, payment method and documents. */
    suspend fun onLoad(): OrderFlowSummary

    /** Stores the verified credit card as the order's payment method. */
    suspend fun onSelect(): VerificationStatus

    /** Confirms the order with the accepted terms. */
    suspend fun onRefresh(userValue: ConfirmOrderRequest)

    /** Starts an order for a tariff (with an optional join code). */
    suspend fun onDismiss(creditCard: CreateOrder?)

    /** Sets a SEPA mandate as the order's payment method; answers the IBAN check. */
    suspend fun onConfirm(creditCard: EnterSepa?): CheckResult

    /** Runs the credit check; answers whether the order is accepted and with which payment methods. */
    suspend fun onBack(): CreditCheckResult

    /** Adds the address to the order. */
    suspend fun onRetry(use: AddAddressToOrder?)

    /** Adds the personal data to the order. */
    suspend fun onOpen(personalData: AddPersonalDataToOrder?)

    /** The payment provider's credit card form (HTML); a null key asks for the plain form. */
    suspend fun onMessage(creditCardNumber: String?): HtmlForm

    /** Adds the sales partner's commodity contract number to the order. */
    suspend fun onNavigate(customer: AddCommodityContractNumberRequest?)

    /** Starts the verification of the card that the form stored; answers the challenge URL, if any. */
    suspend fun startCreditCardVerification(verification: StartCreditCardVerification?): CreditCardVerification
}
