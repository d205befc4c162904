/*
 * Describes a payment method type; the card brand, card number, expiry, IBAN and holder fields may
 * each be null.
 */
package checkout

data class OrderFlowPaymentMethod(
    val paymentMethodType: PaymentMethod,
    val creditCardType: CardBrand?,
    val creditCardNumber: String?,
    val creditCardExpiryDate: String?,
    val iban: String?,
    val accountHolder: String?
)
