package creditcard

/**
 * Request to verify the credit card of a contract: the pseudo card number that the card form
 * returned.
 */
data class CreditCardVerificationForContractRequest(
    val pseudoCreditCardNumber: String
)
