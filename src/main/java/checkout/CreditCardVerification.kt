/*
 * Carries one challenge URL string; equality compares only that string.
 */
package checkout

data class CreditCardVerification(
    val challengeUrl: String
)
