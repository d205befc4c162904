/*
 * Carries a single pseudo credit card number as a string.
 */
package checkout

data class StartCreditCardVerification(
    val pseudoCreditCardNumber: String
)
