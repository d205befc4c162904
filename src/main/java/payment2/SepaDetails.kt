/*
 * Account holder and IBAN as a PaymentMethod; toString prints both under the name Sepa.
 */
package payment2

data class SepaDetails(val accountHolder: String, val iban: String) : PaymentMethod {
    override fun toString(): String {
        return "Sepa(accountHolder=$accountHolder, iban=$iban)"
    }
}
