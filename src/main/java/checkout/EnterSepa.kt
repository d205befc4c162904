/*
 * Holds an IBAN, an account holder name and a boolean mandate flag.
 */
package checkout

data class EnterSepa(
    val iban: String,
    val accountHolder: String,
    val mandate: Boolean
)
